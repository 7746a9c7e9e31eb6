package obtevia;

public final class R {
	public static final class drawable {
		public static final int ic_star_filled=0x7f08014d;
		public static final int ic_star_unfilled=0x7f08014e;
		public static final int user_rating_stars=0x7f0801b0;
	}
	public static final class layout {
		public static final int developer_dlg=0x7f0c0033;
		public static final int rate_dialog=0x7f0c0061;
	}
	public static final class id {
		public static final int btnCancel=0x7f090031;
		public static final int btnRate=0x7f090032;
		public static final int btnSend=0x7f090033;
		public static final int ratingBar=0x7f09014f;
		public static final int tvTitle=0x7f0901a7;
	}
	public static final class dimen {
		public static final int text_size_small_medium=0x7f0700ca;
	}
	public static final class string {
		public static final int cancel=0x7f0f0024;
		public static final int rate=0x7f0f00b8;
		public static final int send_feedback=0x7f0f00c2;
		public static final int send_feedback_title=0x7f0f00c3;
		public static final int send_via=0x7f0f00c4;
		public static final int title_rating_pref=0x7f0f00d4;
		public static final int title_rating_suf=0x7f0f00d5;
		public static final int whould_you_like_to_rate_app=0x7f0f00dd;
	}
	public static final class style {
		public static final int TextSmallMedium=0x7f10012f;
		public static final int myRatingBar=0x7f1001b8;
	}
}

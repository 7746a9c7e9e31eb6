/*
 * Caches the device's primary locale when init is called. isRuRegion then reports whether its
 * language code starts with ru, uk, be or kk. It returns false until init has run.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocalHelper {

    public static Locale curLocale;

    public static void init(Context context) {
        curLocale = resolveLocale(context);
    }

    private static Locale resolveLocale(Context context) {
        // From API 24 the configuration holds a locale list whose first entry is the primary one.
        // Older versions expose a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    public static boolean isRuRegion() {
        return curLocale != null && curLocale.getLanguage() != null &&
                (
                        curLocale.getLanguage().startsWith("ru")
                                || curLocale.getLanguage().startsWith("uk")
                                || curLocale.getLanguage().startsWith("be")
                                || curLocale.getLanguage().startsWith("kk")
                );
    }
}

/*
 * Stores web-view offers through the app's shared DAO session: a save replaces the whole table,
 * update upserts one row, getAll reads all rows, and findByUrl looks one up by its URL.
 */
package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

public class WebViewOffersHelper{

    public static void saveBackground(final List<WebViewOffer> result){
        AwsApp.getDaoSession().getWebViewOfferDao().deleteAll();
        AwsApp.getDaoSession().getWebViewOfferDao().insertOrReplaceInTx(result);
    }

    public static void update(WebViewOffer offer){
        AwsApp.getDaoSession().getWebViewOfferDao().insertOrReplace(offer);
    }

    public static List<WebViewOffer> getAll(){
        return AwsApp.getDaoSession().getWebViewOfferDao().queryBuilder().list();
    }

    public static WebViewOffer findByUrl(String url) {
        WebViewOffer result = null;
        WebViewOfferDao dao = AwsApp.getDaoSession().getWebViewOfferDao();
        try {
            // Any Throwable from the query is swallowed, so a failed lookup returns null just as
            // no match does.
            result = dao.queryBuilder().where(WebViewOfferDao.Properties.Url.eq(url)).unique();
        } catch (Throwable ignored) {}
        return result;
    }
}

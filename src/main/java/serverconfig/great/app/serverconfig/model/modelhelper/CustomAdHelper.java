/*
 * Replaces the stored custom ads with a new list and reads them back, through the CustomAd table
 * of the app-wide DAO session.
 */
package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;

public class CustomAdHelper{

    public static void saveBackground(final List<CustomAd> result){
        // Clearing first drops any ad missing from result instead of keeping it beside the new
        // ones.
        AwsApp.getDaoSession().getCustomAdDao().deleteAll();
        AwsApp.getDaoSession().getCustomAdDao().insertOrReplaceInTx(result);
    }

    public static List<CustomAd> getAll(){
        return AwsApp.getDaoSession().getCustomAdDao().queryBuilder().list();
    }

}

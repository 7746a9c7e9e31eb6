/*
 * Stores the offer list through the app's shared DAO session: a save wipes the table and writes
 * the new list, update upserts one row, and getAll reads every row.
 */
package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.Offer;

public class OffersHelper{

    public static void saveBackground(final List<Offer> result){
        AwsApp.getDaoSession().getOfferDao().deleteAll();
        AwsApp.getDaoSession().getOfferDao().insertOrReplaceInTx(result);
    }

    public static void update(Offer offer){
        AwsApp.getDaoSession().getOfferDao().insertOrReplace(offer);
    }

    public static List<Offer> getAll(){
        return AwsApp.getDaoSession().getOfferDao().queryBuilder().list();
    }

}

package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.Location;
import serverconfig.great.app.serverconfig.model.LocationDao;

public class LocationHelper{

    /**
     * The url's rows become locations; null leaves the url with none, so its offer is shown in
     * every country.
     */
    public static void update(List<Location> locations, String url){
        LocationDao dao = AwsApp.getDaoSession().getLocationDao();
        dao.queryBuilder().where(LocationDao.Properties.Url.eq(url)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        if (locations != null)
            dao.insertOrReplaceInTx(locations);
    }

    public static List<Location> findByUrl(String url){
        return AwsApp.getDaoSession().getLocationDao().queryBuilder()
                .where(LocationDao.Properties.Url.eq(url)).list();
    }

}

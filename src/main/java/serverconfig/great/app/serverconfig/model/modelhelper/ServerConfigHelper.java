/*
 * Keeps one server configuration, with its ad rule and ad-space list, in local tables and
 * publishes it to the app. save picks the current ad space, replaces all three tables and sets the
 * config on the app; get rebuilds a config from the tables, with defaults where rows are absent.
 * The fixed ad-rule id 99 links save to get.
 */
package serverconfig.great.app.serverconfig.model.modelhelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Random;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.AdRule;
import serverconfig.great.app.serverconfig.model.AdRuleDao;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.ServerConfig;

public class ServerConfigHelper{

    public static void save(ServerConfig config){
        // Fixing both ids at 99 lets get() find the rule by that id.
        config.setAdRuleId(99L);
        if(config.adRules != null)
            config.adRules.setId(99L);
        // Runs before the insert and setServerConfig, so both see the chosen currentFbAdSpace.
        chooseFbAdSpace(config);
        // Clearing first keeps at most one config row, which get() reads with unique().
        AwsApp.getDaoSession().getServerConfigDao().deleteAll();
        AwsApp.getDaoSession().getServerConfigDao().insert(config);
        AwsApp.getDaoSession().getAdRuleDao().deleteAll();
        if(config.adRules != null)
            AwsApp.getDaoSession().getAdRuleDao().insert(config.adRules);
        AwsApp.getDaoSession().getFbAdSpaceDao().deleteAll();
        if (config.fbAdSpaces != null)
            AwsApp.getDaoSession().getFbAdSpaceDao().insertInTx(config.fbAdSpaces);
        AwsApp.setServerConfig(config);
    }

    // Picks an ad space at random, weighted by each space's percentage; falls back to the default.
    private static void chooseFbAdSpace(ServerConfig config) {
        String currentFbAdSpace = config.fb_ad_space;
        int randomPercent = new Random().nextInt(100);
        List<FbAdSpace> fbAdSpaces = config.fbAdSpaces;
        if (fbAdSpaces != null && fbAdSpaces.size() >0) {
            int percent = 0;
            for(FbAdSpace fbAdSpace : fbAdSpaces) {
                // Each space owns the band [percent, percent + percentage*100); with percentages
                // 0.3 and 0.7 the bands are 0–29 and 30–99, so a draw of 45 picks the second
                // space.
                if (randomPercent >= percent && randomPercent < percent + fbAdSpace.getPercentage() * 100) {
                    currentFbAdSpace = fbAdSpace.getSpace();
                }
                // The compound assignment truncates to int, so 0.333 adds 33; if the bands sum
                // below 100, a high draw matches none and fb_ad_space is kept.
                percent += fbAdSpace.getPercentage() * 100;
            }
        }
        if (currentFbAdSpace != null && currentFbAdSpace.length() > 0){
            config.currentFbAdSpace = currentFbAdSpace;
        } else {
            config.currentFbAdSpace = AwsApp.getLibConfigs().getDefFbAdSpace();
        }
    }

    public static ServerConfig get(){
        ServerConfig con;
        DaoSession daoSession = AwsApp.getDaoSession();
        con = daoSession.getServerConfigDao().queryBuilder().unique();
        // With no stored row, a fresh config shows interstitial ads.
        if(con == null){
            con = new ServerConfig();
            con.showInterstitialAds = true;
        }
        AdRule rule =  daoSession.getAdRuleDao().queryBuilder().where(AdRuleDao.Properties.Id.eq(99L)).unique();
        // A missing rule becomes an empty one, so adRules is never null here.
        con.adRules = rule == null ? new AdRule() : rule;
        con.fbAdSpaces = daoSession.getFbAdSpaceDao().queryBuilder().list();
        return con;
    }

    /**
     * Returns null when the text is not valid JSON for ServerConfig.
     */
    public static ServerConfig parseJSON(String jsonResponse) {
        Gson gson = new GsonBuilder().create();
        ServerConfig serverConfig = null;
        try {
            serverConfig = gson.fromJson(jsonResponse, ServerConfig.class);
        } catch (JsonSyntaxException e) {
        }

        return serverConfig;
    }

}

/*
 * Holds the settings the serverconfig library reads, and is built only through the nested Builder
 * because the constructor is private. The Builder setters write straight into one LibConfigs
 * instance and return the builder for chaining. build() rejects that instance if the domain,
 * config name or defFbAdSpace is empty, and otherwise hands out the same instance. Fields that are
 * not set keep their defaults. AwsApp.initialize takes the result and passes its event logger on
 * to AwsLogger. Setters on LibConfigs itself let the domain, config name, file path and logger
 * change after build.
 */
package serverconfig.great.app.serverconfig;

import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.helper.TextUtil;

public class LibConfigs {

    private String domain;
    private String configName;
    /**
     * Default tag, replaced by Builder.setDebugTag.
     */
    private String tag = "ApiTag"; //API tag;
    private String defFbAdSpace;
    private boolean downloadOffers = false;
    private boolean downloadWebViewOffers = false;
    private boolean showLogs = false;
    /**
     * The default file names start with a slash, and filePath defaults to "/files"; each can be
     * replaced through the Builder.
     */
    private String customAdsName = "/customads.json";
    private String offersName = "/offers.json";
    public String webViewOffersName = "/webviewoffers.json";
    private String filePath = "/files";
    /**
     * Null unless set; AwsApp.initialize passes whatever is here, null included, to
     * AwsLogger.setIEventLogger.
     */
    private AwsLogger.IEventLogger iEventLogger = null;

    /**
     * Private, so instances come only from the Builder or from code inside this class.
     */
    private LibConfigs() {

    }

    public boolean isShowLogs() {
        return showLogs;
    }

    public boolean isDownloadOffers() {
        return downloadOffers;
    }

    public boolean isDownloadWebViewOffers() {
        return downloadWebViewOffers;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTag() {
        return tag;
    }

    public String getDefFbAdSpace() {
        return defFbAdSpace;
    }

    public String getCustomAdsName() {
        return customAdsName;
    }

    public String getOffersName() {
        return offersName;
    }

    public String getWebViewOffersName() {
        return webViewOffersName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public AwsLogger.IEventLogger getiEventLogger() {
        return iEventLogger;
    }

    public void setiEventLogger(AwsLogger.IEventLogger iEventLogger) {
        this.iEventLogger = iEventLogger;
    }


    public static class Builder {
        /**
         * This is the one instance that every setter mutates and that build() returns. Calling
         * build() twice returns the same object, and setters called after build() change the
         * config that was already returned.
         */
        private LibConfigs config;

        public Builder() {
            config = new LibConfigs();
        }

        public Builder setDomain(String domain) {
            config.domain = domain;
            return this;
        }

        public Builder setConfigFileName(String configname) {
            config.configName = configname;
            return this;
        }

        public Builder setShowLogs(boolean showLogs) {
            config.showLogs = showLogs;
            return this;
        }

        public Builder setDownloadOffers(boolean downloadOffers) {
            config.downloadOffers = downloadOffers;
            return this;
        }

        public Builder setDownloadWebViewOffers(boolean downloadWebViewOffers) {
            config.downloadWebViewOffers = downloadWebViewOffers;
            return this;
        }

        public Builder setDebugTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setFileDir(String fileDir) {
            config.filePath = fileDir;
            return this;
        }

        public Builder setCustomAdsName(String customAdsName) {
            config.customAdsName = customAdsName;
            return this;
        }

        public Builder setOffersName(String offersName) {
            config.offersName = offersName;
            return this;
        }

        public Builder setWebViewOffersName(String webViewOffersName) {
            config.webViewOffersName = webViewOffersName;
            return this;
        }

        public Builder setDefFbAdSpace(String fbad) {
            config.defFbAdSpace = fbad;
            return this;
        }

        public Builder setIEventLoggerInterface(AwsLogger.IEventLogger iEventLoggerInterface) {
            config.iEventLogger = iEventLoggerInterface;
            return this;
        }


        /**
         * Checks only the three required strings, in this order, so the exception names the first
         * one that TextUtil.isEmpty reports as empty; no other field is validated.
         */
        public LibConfigs build() throws IllegalArgumentException {
            if (TextUtil.isEmpty(config.domain)) {
                throw new IllegalArgumentException("You must call setDomain()");
            }

            if (TextUtil.isEmpty(config.configName)) {
                throw new IllegalArgumentException("You must call setConfigFileName()");
            }

            if (TextUtil.isEmpty(config.defFbAdSpace)) {
                throw new IllegalArgumentException("You must call setDefFbAdSpace()");
            }
            return config;
        }
    }
}

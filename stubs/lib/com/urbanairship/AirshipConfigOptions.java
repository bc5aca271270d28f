// Stand-in for com.urbanairship.AirshipConfigOptions and its Builder (Airship SDK, not served by
// Maven Central): holds the configuration the app's autopilot builds.
package com.urbanairship;

/**
 * Holds only these eight settings, while the Airship class carries many more, such as whether the
 * app runs in production, which picks the key pair it uses; code that reads other fields of the
 * real class will not compile against this stub.
 */
public class AirshipConfigOptions {

    public static final String SITE_US = "US";
    public static final String SITE_EU = "EU";

    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final String productionAppKey;
    public final String productionAppSecret;
    public final boolean dataCollectionOptInEnabled;
    public final String site;
    public final int notificationAccentColor;
    public final String[] urlAllowList;

    private AirshipConfigOptions(Builder builder) {
        developmentAppKey = builder.developmentAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        productionAppKey = builder.productionAppKey;
        productionAppSecret = builder.productionAppSecret;
        dataCollectionOptInEnabled = builder.dataCollectionOptInEnabled;
        site = builder.site;
        notificationAccentColor = builder.notificationAccentColor;
        urlAllowList = builder.urlAllowList.clone();
    }

    public static class Builder {
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private boolean dataCollectionOptInEnabled;
        private String site = SITE_US;
        private int notificationAccentColor;
        private String[] urlAllowList = new String[0];

        public Builder setDevelopmentAppKey(String appKey) {
            developmentAppKey = appKey;
            return this;
        }

        public Builder setDevelopmentAppSecret(String appSecret) {
            developmentAppSecret = appSecret;
            return this;
        }

        public Builder setProductionAppKey(String appKey) {
            productionAppKey = appKey;
            return this;
        }

        public Builder setProductionAppSecret(String appSecret) {
            productionAppSecret = appSecret;
            return this;
        }

        /** Data collection stays off until the app turns it on (after the user's consent). */
        public Builder setDataCollectionOptInEnabled(boolean enabled) {
            dataCollectionOptInEnabled = enabled;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setNotificationAccentColor(int color) {
            notificationAccentColor = color;
            return this;
        }

        /** URL patterns the SDK's web views and deep links may open. */
        public Builder setUrlAllowList(String[] urlAllowList) {
            this.urlAllowList = urlAllowList == null ? new String[0] : urlAllowList.clone();
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}

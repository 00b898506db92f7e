/*
 * Holds one promoted app's name, icon address and store link, as parsed from an entry of the
 * server's "data" array.
 */
package videoplayer.moviemaker.hdvideoplayer.ads.model;

/**
 * A promoted app from the app-link server.
 */
public class AdItem {
    private String appName;
    /**
     * Taken from the "app_icon" field.
     */
    private String iconUrl;
    private String appLink;

    public AdItem(String appName, String iconUrl, String appLink) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppLink() {
        return appLink;
    }
}

package videoplayer.moviemaker.hdvideoplayer.ads.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.ads.model.AdItem;

/**
 * App-link settings shared by the ad screens, and the answers stored for offline use.
 */
public class AdConfig {
    public static ArrayList<AdItem> appList = new ArrayList<>();
    public static String acLink = "";
    public static String privacyLink = "";

    /**
     * Base address of the app-link server, on this machine.
     */
    public static String serverUrl = "http://localhost:8080";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("ad_config", 0).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("ad_config", 0).edit().putString(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

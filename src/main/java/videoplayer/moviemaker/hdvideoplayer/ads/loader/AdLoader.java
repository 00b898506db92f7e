/*
 * Fetches a JSON answer from AdConfig.serverUrl plus a path on a new thread, updates AdConfig's
 * shared links, and parses the "data" array into AdItems. The result is posted to the main thread,
 * where the listener gets the list and a success flag; on any failure it gets null and false. When
 * the load is for the exit screen and succeeds, the raw JSON is also saved under "exit_json".
 */
package videoplayer.moviemaker.hdvideoplayer.ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.ads.config.AdConfig;
import videoplayer.moviemaker.hdvideoplayer.ads.model.AdItem;

/**
 * Asks the app-link server for the promoted apps off the main thread and answers on it.
 */
public class AdLoader {

    public interface AppLinkListener {
        void onAdsLoaded(ArrayList<AdItem> items, boolean isSuccess);
    }

    /**
     * The listener is the screen that asked; the exit answer is stored in its preferences as
     * "exit_json" for the offline list.
     */
    public void loadAppLinks(final AppLinkListener listener, final String path, final boolean isExit) {
        // Bound to the main looper so the listener runs on the UI thread, not on the worker
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdItem> items = null;
                String json = null;
                try {
                    InputStream input = new URL(AdConfig.serverUrl + path).openStream();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = input.read(buffer)) >= 0) {
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    json = output.toString("UTF-8");
                    JSONObject object = new JSONObject(json);
                    // optString falls back to the current value, so a missing key leaves the
                    // stored link unchanged.
                    AdConfig.acLink = object.optString("ac_link", AdConfig.acLink);
                    AdConfig.privacyLink = object.optString("privacy_link", AdConfig.privacyLink);
                    // getJSONArray throws when "data" is missing, which lands in the catch and
                    // leaves items null; the links above may already have been updated by then.
                    items = parseAppList(object.getJSONArray("data"));
                } catch (Exception e) {
                    Log.e("AdLoader", "loadAppLinks: " + path, e);
                }
                final ArrayList<AdItem> result = items;
                final String answer = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && isExit) {
                            // When isExit is true and the load succeeds, the listener must be a
                            // Context, since it is cast to one to reach its preferences.
                            AdConfig.putString((Context) listener, "exit_json", answer);
                        }
                        listener.onAdsLoaded(result, result != null);
                    }
                });
            }
        }).start();
    }

    public ArrayList<AdItem> parseAppList(JSONArray array) throws JSONException {
        ArrayList<AdItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            // A missing field becomes an empty string rather than failing the whole list.
            items.add(new AdItem(app.optString("app_name"), app.optString("app_icon"), app.optString("app_link")));
        }
        return items;
    }
}

/*
 * Calls initAds on the ExitActivity it was built with for every broadcast it receives, whether or
 * not the network is now connected.
 */
package videoplayer.moviemaker.hdvideoplayer.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import videoplayer.moviemaker.hdvideoplayer.ads.activities.ExitActivity;

/**
 * A connectivity change loads the exit screen's promoted apps again.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Held so that each broadcast can reach the screen.
     */
    ExitActivity activity;

    public NetworkChangeReceiver(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initAds();
    }
}

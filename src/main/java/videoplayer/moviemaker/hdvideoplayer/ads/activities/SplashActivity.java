/*
 * Forwards at once to Main2Activity and finishes, so pressing back on the main screen does not
 * return here.
 */
package videoplayer.moviemaker.hdvideoplayer.ads.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;

/**
 * Launcher screen: opens the main screen and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Main2Activity.class));
        finish();
    }
}

package videoplayer.moviemaker.hdvideoplayer.activity;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The player screen's overlay panels and the surface's layout params, filled by
 * VideoPlayActivity from its layout.
 */
public class PlayerViews {
    public static View controlsLayout;
    public static View volumeLayout;
    public static View brightnessLayout;
    public static View seekLayout;
    public static View infoLayout;
    public static FrameLayout.LayoutParams surfaceParams;

    public static int getSurfaceWidth() {
        return surfaceParams.width;
    }

    public static int getSurfaceHeight() {
        return surfaceParams.height;
    }
}

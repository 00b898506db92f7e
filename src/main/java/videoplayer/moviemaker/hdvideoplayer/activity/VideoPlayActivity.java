/*
 * Plays one video from the intent's "Data" list at "position" (0 when absent) on a
 * ResizeSurfaceView. It also stores the surface's layout params and the overlay panels in
 * PlayerViews' static fields. The MediaPlayer is prepared asynchronously, and once prepared it
 * starts and the surface is resized to the video's ratio. The player is kept in a static field and
 * released when the screen is destroyed.
 */
package videoplayer.moviemaker.hdvideoplayer.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.model.Video;
import videoplayer.moviemaker.hdvideoplayer.views.ResizeSurfaceView;

/**
 * Plays the video at "position" of the "Data" list on the resizable surface.
 */
public class VideoPlayActivity extends Activity {
    public static MediaPlayer player;
    public static FrameLayout.LayoutParams layoutParams;
    ResizeSurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        surfaceView = (ResizeSurfaceView) findViewById(R.id.surface_view);
        // The same params object is stored here and in PlayerViews, so a change made through
        // either is seen by both.
        layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        PlayerViews.surfaceParams = layoutParams;
        PlayerViews.controlsLayout = findViewById(R.id.controls_layout);
        PlayerViews.volumeLayout = findViewById(R.id.volume_layout);
        PlayerViews.brightnessLayout = findViewById(R.id.brightness_layout);
        PlayerViews.seekLayout = findViewById(R.id.seek_layout);
        PlayerViews.infoLayout = findViewById(R.id.info_layout);

        ArrayList<Video> videos = (ArrayList<Video>) getIntent().getSerializableExtra("Data");
        Video video = videos.get(getIntent().getIntExtra("position", 0));

        player = new MediaPlayer();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets its display only once the surface exists.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Mode 1 fits the screen at the video's own width to height ratio.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // The ratio is width over height as a float; for example, 1920 by 1080 gives about
                // 1.78.
                surfaceView.applyAspect(1, (float) mp.getVideoWidth() / mp.getVideoHeight());
                // Setting the params again makes the view lay itself out with them.
                surfaceView.setLayoutParams(layoutParams);
            }
        });
        try {
            player.setDataSource(video.path);
            // prepareAsync returns at once and playback starts in onPrepared; if setDataSource
            // throws, the error is only logged and nothing plays.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}

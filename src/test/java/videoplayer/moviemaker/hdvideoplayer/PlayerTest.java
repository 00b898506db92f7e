/*
 * Robolectric test that walks from the home folder list through the video list to the player. It
 * then checks the surface size in each aspect mode, pinch zoom, the hidden control panels and
 * release of the player. The media player shadow learns the file as 5000 ms long with no
 * preparation delay, and the intent the video list started is fed to an ActivityController so each
 * lifecycle step can be taken separately. touch builds multi-pointer events for the pinch.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.storage;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.activity.PlayerViews;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoListActivity;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoPlayActivity;
import videoplayer.moviemaker.hdvideoplayer.views.ResizeSurfaceView;

/** GUIDE job 5: a video plays on the resizable surface, with aspect modes and pinch zoom. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Pointer i gets id i and the x value xs[i]. All pointers share y = 100, so the span between
     * fingers changes only horizontally. Every call reuses the same down time, so the events read
     * as one gesture.
     */
    private static MotionEvent touch(long down, int action, float... xs) {
        int count = xs.length;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void playsSizesZoomsAndReleases() {
        String path = storage("Movies/a.mp4").getPath();
        TestDevice.addVideos(storage("Movies/a.mp4"));
        TestDevice.grantStorage();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Main2Activity main = TestDevice.startApp();
        TestDevice.items(main.findViewById(R.id.album_recyclerview)).get(0).performClick();
        VideoListActivity list = TestDevice.follow(VideoListActivity.class);
        TestDevice.items(list.findViewById(R.id.video_recyclerview)).get(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Only create runs at first, so an aspect mode can be chosen before the video's size is
        // known.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).create();
        // VideoPlayActivity.player is static; its shadow must hold the same data source the list
        // passed on.
        ShadowMediaPlayer player = shadowOf(VideoPlayActivity.player);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        // the file is a 1920x1080 video
        ReflectionHelpers.setField(player, "videoWidth", 1920);
        ReflectionHelpers.setField(player, "videoHeight", 1080);
        // an aspect mode picked before the video's ratio is known fits the screen's width at 16:9
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        ((ResizeSurfaceView) controller.get().findViewById(R.id.surface_view)).setAspectRatio(1);
        assertEquals((int) (width / (16f / 9)), VideoPlayActivity.layoutParams.height);
        // Start, resume and visible bring up the surface; idling lets playback actually begin.
        VideoPlayActivity activity = controller.start().resume().visible().get();
        TestDevice.idle();
        assertTrue(player.isReallyPlaying());

        // mode 1 fits the screen's width at 16:9
        width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, VideoPlayActivity.layoutParams.width);
        // For example, a width of 1080 gives 1080 / 1.7778 = 607.5, which truncates to 607.
        assertEquals((int) (width / (1920f / 1080)), VideoPlayActivity.layoutParams.height);

        ResizeSurfaceView surface = activity.findViewById(R.id.surface_view);
        // Mode 3 fits the screen's height instead, with width = height × 1920/1080, truncated.
        surface.setAspectRatio(3);
        assertEquals((int) (height * (1920f / 1080)), VideoPlayActivity.layoutParams.width);
        assertEquals(height, VideoPlayActivity.layoutParams.height);
        // Mode 4 fits the parent's width and rounds the height, unlike the truncation in modes 1
        // and 3.
        surface.setAspectRatio(4);
        ViewGroup parent = (ViewGroup) surface.getParent();
        assertEquals(parent.getWidth(), VideoPlayActivity.layoutParams.width);
        assertEquals(Math.round(parent.getWidth() / (1920f / 1080)), VideoPlayActivity.layoutParams.height);

        // The two fingers start 200 px apart, at x 100 and 300, and each moves 20 px outward per
        // step. After five moves they are at 0 and 400, so the span has doubled and the surface
        // must be wider.
        int before = PlayerViews.getSurfaceWidth();
        long down = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100));
        // Shifting index 1 into the action marks the second finger's down as belonging to pointer
        // 1.
        surface.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        for (int step = 1; step <= 5; step++) {
            surface.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 100 - 20 * step, 300 + 20 * step));
        }
        assertTrue(PlayerViews.getSurfaceWidth() > before);
        // After the pinch, all five overlay panels must be GONE.
        for (View panel : new View[]{PlayerViews.controlsLayout, PlayerViews.volumeLayout, PlayerViews.brightnessLayout, PlayerViews.seekLayout, PlayerViews.infoLayout}) {
            assertEquals(View.GONE, panel.getVisibility());
        }

        controller.pause().stop().destroy();
        // Pausing through to destroy must release the player, leaving its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}

/*
 * Robolectric tests of the drawer's Share and More rows and of the ffmpeg setup done at start.
 * Share must start a chooser wrapping a SEND intent that carries the app's store link and a
 * content URI for image.png in the external cache. More must start a VIEW intent, or show a toast
 * when no activity can take it. The ffmpeg test deletes the installed binary and starts the app,
 * which must install it again. It then makes a short clip with the host's own ffmpeg and extracts
 * a frame from it.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

/** GUIDE jobs 8, 9 and 13: Share, More, and the bundled ffmpeg's frame grab. */
@RunWith(RobolectricTestRunner.class)
public class ShareMoreFfmpegTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shareOffersBannerThroughProvider() throws Exception {
        Main2Activity main = TestDevice.startApp();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(4).performClick();

        // Child 4 of the nav view is the Share row, after the header, Home, Directory and Theme;
        // its chooser is the next started intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=videoplayer.moviemaker.hdvideoplayer", share.getStringExtra(Intent.EXTRA_TEXT));
        File banner = new File(main.getExternalCacheDir(), "image.png");
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver shows that the URI leads to the same bytes the app
        // wrote. The decode then checks that the file is a real image.
        try (InputStream in = main.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(banner.toPath()), in.readAllBytes());
        }
        assertNotNull(BitmapFactory.decodeFile(banner.getPath()));
    }

    @Test
    public void moreOpensItsLinkOrSaysNoStore() {
        Main2Activity main = TestDevice.startApp();
        ViewGroup nav = main.findViewById(R.id.nav_view);
        nav.getChildAt(5).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // app must turn that into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        nav.getChildAt(5).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startInstallsFfmpegAndExtractFrameWritesOne() throws Exception {
        File ffmpeg = new File("/data/data/videoplayer.moviemaker.hdvideoplayer/ffmpeg");
        // Deleting the binary first means the check below proves that start installs it, not that
        // an earlier run left it behind.
        ffmpeg.delete();
        TestDevice.startApp();
        assertTrue(ffmpeg.canExecute());

        File dir = Files.createTempDirectory("frames").toFile();
        File video = new File(dir, "made.mp4");
        // The lavfi testsrc input makes a 64x48 pattern at 5 frames per second for 1 s. A nonzero
        // exit fails the test before extraction starts.
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "1", video.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        File frame = new File(dir, "frame.jpg");
        // A 0.4 s position falls inside the one-second clip, so a frame must be written.
        ThemeUtils.extractFrame(video.getPath(), frame.getPath(), "0.4");
        assertTrue(frame.length() > 0);
    }
}

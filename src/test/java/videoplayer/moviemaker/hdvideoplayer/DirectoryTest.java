/*
 * Drives Main2Activity under Robolectric through the drawer's Directory entry. It builds a folder
 * holding two subfolders, a video and a text file, checks the listing and its order, plays the
 * video, opens a subfolder and presses back up to home. A second run recreates the activity while
 * on the directory screen and checks that back still moves DirectoryFragment.currentDirectory to
 * its parent, which the static field makes possible.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.storage;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoPlayActivity;
import videoplayer.moviemaker.hdvideoplayer.fragments.DirectoryFragment;
import videoplayer.moviemaker.hdvideoplayer.fragments.HomeFragment;
import videoplayer.moviemaker.hdvideoplayer.model.Video;

/** GUIDE job 6: the drawer's Directory browses folders, plays a video and walks back up. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * Reads the labels straight from the list's adapter, in display order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void browsesPlaysAndWalksBackHome() throws Exception {
        File movies = storage("Movies");
        new File(movies, "Kids").mkdirs();
        new File(movies, "Trips").mkdirs();
        new File(movies, "clip.mp4").createNewFile();
        // Not a video type, so it must not be listed.
        new File(movies, "notes.txt").createNewFile();
        Main2Activity main = TestDevice.startApp();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(2).performClick();
        TestDevice.idle();

        ListView list = main.findViewById(R.id.directory_list);
        assertTrue(names(list).contains("Movies"));
        // The storage root listing must contain Movies for this tap to open it.
        list.performItemClick(null, names(list).indexOf("Movies"), 0);
        // Capitals sort before lower case, and notes.txt is filtered out.
        assertEquals(Arrays.asList("Kids", "Trips", "clip.mp4"), names(list));

        // Index 2 is clip.mp4 in the order checked above.
        list.performItemClick(null, 2, 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(movies, "clip.mp4").getPath(), ((List<Video>) play.getSerializableExtra("Data")).get(0).path);

        // Index 0 is Kids.
        list.performItemClick(null, 0, 0);
        assertEquals(new File(movies, "Kids"), DirectoryFragment.currentDirectory);
        main.onBackPressed();
        assertEquals(movies, DirectoryFragment.currentDirectory);
        main.onBackPressed();
        assertEquals(movies.getParentFile(), DirectoryFragment.currentDirectory);

        // up to the file system's root, then home
        for (int i = 0; i < 50 && Main2Activity.navIndex == 1; i++) {
            // Capped at 50 presses so the test ends even if navIndex never leaves 1.
            main.onBackPressed();
        }
        TestDevice.idle();
        assertEquals(0, Main2Activity.navIndex);
        assertTrue(main.getFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertTrue(!main.isFinishing());

        // after the screen is recreated on the directory screen, back still walks up
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.nav_view)).getChildAt(2).performClick();
        TestDevice.idle();
        Main2Activity recreated = controller.recreate().get();
        TestDevice.idle();
        // Read after the activity is recreated, since the static field keeps the folder across it.
        File root = DirectoryFragment.currentDirectory;
        recreated.onBackPressed();
        assertEquals(root.getParentFile(), DirectoryFragment.currentDirectory);
    }
}

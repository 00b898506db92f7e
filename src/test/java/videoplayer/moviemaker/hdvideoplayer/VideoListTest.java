/*
 * Tests a folder's video list against two fake videos in one Movies folder. Before each test, the
 * media store is seeded, storage is granted, the app is started and the only album is tapped
 * through into VideoListActivity. One test covers the row text, selection mode started by a long
 * press, the back steps and a tap that plays. The other drives one row's popup menu through Play
 * and Share, reading each started intent as it goes.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.storage;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.text;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoListActivity;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoPlayActivity;

/** GUIDE jobs 3 and 4: a folder's video list, its selection and each video's menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * A fresh folder screen, opened before each test by openFolder.
     */
    private VideoListActivity list;

    @Before
    public void openFolder() {
        // Both files sit in Movies, so they form one album. The extra dot in "a.clip.mp4" checks
        // that only the last extension is dropped from the title.
        TestDevice.addVideos(storage("Movies/a.clip.mp4"), storage("Movies/b.mp4"));
        TestDevice.grantStorage();
        Main2Activity main = TestDevice.startApp();
        // Item 0 is the Movies album, the only one the fake media store reports.
        TestDevice.items(main.findViewById(R.id.album_recyclerview)).get(0).performClick();
        list = TestDevice.follow(VideoListActivity.class);
    }

    private List<View> rows() {
        return TestDevice.items(list.findViewById(R.id.video_recyclerview));
    }

    /**
     * Each call consumes one started intent, so a later check sees only what was started after it.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsSelectionAndBack() {
        // The title is the bucket name that TestDevice.query derives from the parent folder.
        assertEquals("Movies", list.getActionBar().getTitle().toString());
        assertEquals(2, rows().size());
        View first = rows().get(0);
        assertEquals("a.clip", text(first, R.id.video_name));
        // Built from the fake WIDTH and HEIGHT columns, 1920 and 1080.
        assertEquals("1920 x 1080", text(first, R.id.resolution));
        assertEquals("00:00", text(first, R.id._time));

        // a long press starts selection; taps then toggle rows instead of playing
        rows().get(0).performLongClick();
        // During selection, tapping row 1 twice selects it and then deselects it. Neither tap may
        // start an activity, so nextStarted() stays null.
        rows().get(1).performClick();
        rows().get(1).performClick();
        assertNull(nextStarted());

        // The first back only leaves selection mode, so the screen must not be finishing.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        // Outside selection mode a tap plays. Row 1 must start VideoPlayActivity with "position"
        // 1, and the default of -1 shows when that extra is missing.
        rows().get(1).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));

        // The second back, with no selection left, closes the screen.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void menuPlaysAndShares() {
        // Opens the menu on row 1, the b.mp4 video.
        rows().get(1).findViewById(R.id.ic_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals("Play", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        // The shadow gives access to the popup's listener, so items are "clicked" by calling it
        // directly.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(0));
        // Play starts the player at the row's position, the same as tapping the row.
        assertEquals(1, nextStarted().getIntExtra("position", -1));

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Follows FileProvider.getUriForFile in this build: the authority, then the absolute path.
        // The storage path starts with '/', which supplies the separator.
        assertEquals(Uri.parse("content://videoplayer.moviemaker.hdvideoplayer.provider" + storage("Movies/b.mp4")), stream);
    }
}

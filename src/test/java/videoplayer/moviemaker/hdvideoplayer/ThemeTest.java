/*
 * Tests the theme picker from start to end. A tap on the navigation view's child 3 opens it. There
 * it expects six swatches, three per row, with only the first marked. Picking the third should
 * save index 2 under "AppliedTheme", finish the screen and relaunch it with the orange style and
 * the header image theme_2. A later fresh launch must keep the style and mark that swatch.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

/** GUIDE job 7: six swatches, the saved one marked; a pick is saved and the screen comes back in it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Test
    public void pickSavesAndRecreatesInTheme() {
        Main2Activity main = TestDevice.startApp();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(3).performClick();
        // Runs the work the tap queued on the main looper, so rvTheme exists before the grid is
        // looked up.
        TestDevice.idle();

        View grid = main.findViewById(R.id.rvTheme);
        List<View> swatches = TestDevice.items(grid);
        assertEquals(6, swatches.size());
        // The grid's child 0 is its column and that column's child 0 is the first row, so three
        // children here means three swatches per row.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) ((ViewGroup) grid).getChildAt(0)).getChildAt(0);
        assertEquals(3, firstRow.getChildCount());
        // With nothing picked yet, only swatch 0 shows its check mark and the other five are GONE.
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, swatches.get(i).findViewById(R.id.theme_check).getVisibility());
        }

        // Index 2 is the third swatch. Its tap is expected to save the choice and restart the
        // screen.
        swatches.get(2).performClick();
        assertEquals(2, ThemeUtils.getPrefInt(main, "AppliedTheme"));
        // The old screen finishes, and the new Main2Activity it started is what follow() picks up.
        assertTrue(main.isFinishing());
        Main2Activity again = TestDevice.follow(Main2Activity.class);
        // callGetThemeResId gives the style resource the activity applied with setTheme.
        assertEquals(R.style.AppTheme_orange, (int) shadowOf(again).callGetThemeResId());
        ImageView header = again.findViewById(R.id.img_header_bg);
        // getCreatedFromResId shows which drawable resource the header image was loaded from. Here
        // index 2 should give theme_2.
        assertEquals(R.drawable.theme_2, shadowOf(header.getDrawable()).getCreatedFromResId());

        // the app started again keeps it, and the grid marks it
        Main2Activity restarted = TestDevice.startApp();
        // A new launch runs through the splash screen again, so the style must come from the saved
        // preference.
        assertEquals(R.style.AppTheme_orange, (int) shadowOf(restarted).callGetThemeResId());
        ((ViewGroup) restarted.findViewById(R.id.nav_view)).getChildAt(3).performClick();
        TestDevice.idle();
        // Reopens the picker and checks that swatch 2 now carries the visible check mark.
        assertEquals(View.VISIBLE, TestDevice.items(restarted.findViewById(R.id.rvTheme)).get(2).findViewById(R.id.theme_check).getVisibility());
    }
}

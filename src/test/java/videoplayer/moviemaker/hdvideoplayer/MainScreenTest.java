/*
 * Robolectric tests of the main screen. One test checks the start path: the home fragment, the
 * toolbar title, the header name and theme image, and a full-screen render saved as
 * target/main-screen.png. The other checks drawer navigation between fragments, that back closes
 * an open drawer first, and the settings menu item. navButton finds the toolbar's navigation
 * button, so the drawer is opened the way a user would open it.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.activity.SettingActivity;
import videoplayer.moviemaker.hdvideoplayer.fragments.DirectoryFragment;
import videoplayer.moviemaker.hdvideoplayer.fragments.HomeFragment;
import videoplayer.moviemaker.hdvideoplayer.fragments.ThemeFragment;

/** GUIDE job 1: the launcher opens the main screen with its toolbar, drawer and home. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The README's start command: follows the launcher to the main screen and saves a screenshot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsHomeAndSavesScreenshot() throws Exception {
        TestDevice.grantStorage();
        Main2Activity main = TestDevice.startApp();
        assertTrue(main.getFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        assertEquals("HD Video Player", ((TextView) main.findViewById(R.id.name)).getText().toString());
        // The header image is checked by the resource it was created from, theme_0, which is what
        // this start is expected to show.
        assertEquals(R.drawable.theme_0, shadowOf(((ImageView) main.findViewById(R.id.img_header_bg)).getDrawable()).getCreatedFromResId());

        View root = main.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080 by 1920 gives the decor view real bounds before
        // drawing; an unlaid view has zero size and would draw nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 is ignored for lossless PNG; the length check afterwards only
            // proves that bytes were written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    /**
     * The toolbar holds its navigation icon as an ImageButton child. The first such child is
     * returned, and a toolbar without one fails the test.
     */
    private static View navButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void drawerSwapsScreensAndBackClosesItFirst() {
        Main2Activity main = TestDevice.startApp();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ViewGroup nav = main.findViewById(R.id.nav_view);

        // Clicking the navigation button must open the drawer at the start edge.
        navButton(toolbar).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // rows follow the header: Home, Directory, Theme, Share, More
        nav.getChildAt(3).performClick();
        // Idling runs the fragment swap and the drawer close before the checks below.
        TestDevice.idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(main.getFragmentManager().findFragmentByTag("theme") instanceof ThemeFragment);
        assertEquals("Theme", toolbar.getTitle().toString());
        // The selected menu item's checked state must follow the row that was clicked.
        assertTrue(((android.support.design.widget.NavigationView) nav).getMenu().findItem(R.id.nav_theme).isChecked());

        // Given the row order above, child 2 is Directory.
        nav.getChildAt(2).performClick();
        TestDevice.idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("directory") instanceof DirectoryFragment);
        assertEquals("Directory", toolbar.getTitle().toString());

        // back: an open drawer closes first
        navButton(toolbar).performClick();
        // With the drawer open, back only closes it. The screen stays on Directory, with navIndex
        // still at 1.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(1, Main2Activity.navIndex);

        // Selecting the settings item must start SettingActivity, which follow is asked for next.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        TestDevice.follow(SettingActivity.class);
    }
}

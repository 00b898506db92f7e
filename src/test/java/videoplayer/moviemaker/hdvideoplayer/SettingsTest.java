/*
 * Robolectric tests of the settings screen, opened from the main toolbar menu. It has two checkbox
 * rows and a three-choice resume dialog; their values go through PrefUtils and are read back when
 * the screen opens again. Both ways back, the back key and the toolbar button, must finish the
 * screen with RESULT_OK. openSettings starts the app, clicks the settings item and follows the
 * started SettingActivity.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.activity.SettingActivity;
import videoplayer.moviemaker.hdvideoplayer.util.PrefUtils;

/** GUIDE job 10: Settings from the toolbar menu: two toggles that persist and the Resume choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingActivity openSettings() {
        Main2Activity main = TestDevice.startApp();
        shadowOf(main).clickMenuItem(R.id.settings);
        return TestDevice.follow(SettingActivity.class);
    }

    @Test
    public void togglesAndResumePersist() {
        SettingActivity settings = openSettings();
        assertEquals("Settings", settings.titleText.getText().toString());
        CheckBox lastPlayed = settings.findViewById(R.id.last_check);
        CheckBox folders = settings.findViewById(R.id.check_folders);
        // In the initial state, last played is off and folders is on.
        assertFalse(lastPlayed.isChecked());
        assertTrue(folders.isChecked());

        // Both clicking the row and clicking the box itself toggle the setting. Each toggle stores
        // the new state as "1" or "0".
        settings.findViewById(R.id.last_play).performClick();
        assertTrue(lastPlayed.isChecked());
        assertEquals("1", PrefUtils.getPrefString(settings, "last_played"));
        lastPlayed.performClick();
        assertFalse(lastPlayed.isChecked());
        assertEquals("0", PrefUtils.getPrefString(settings, "last_played"));
        // Unchecking folders stores "1", the opposite of last_played's mapping, so the stored
        // value is not simply the box state.
        settings.findViewById(R.id.folder_layout).performClick();
        assertFalse(folders.isChecked());
        assertEquals("1", PrefUtils.getPrefString(settings, "AUTO_ROTATED1"));

        settings.findViewById(R.id.resume_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog has three choices with the first checked. Picking index 2 stores "2" and
        // closes the dialog.
        assertEquals(3, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("2", PrefUtils.getPrefString(settings, "SHOW_RESUME1"));
        assertFalse(dialog.isShowing());

        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Extra a must be present and false; the default of true makes a missing extra fail the
        // check.
        assertFalse(shadowOf(settings).getResultIntent().getBooleanExtra("a", true));

        // opened again, the boxes and the dialog show what was stored
        SettingActivity again = openSettings();
        assertFalse(((CheckBox) again.findViewById(R.id.check_folders)).isChecked());
        again.findViewById(R.id.resume_layout).performClick();
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void toolbarBackReturnsOk() {
        SettingActivity settings = openSettings();
        ViewGroup toolbar = settings.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, and the navigation button is among
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}

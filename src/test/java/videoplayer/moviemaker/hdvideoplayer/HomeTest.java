/*
 * Robolectric tests of the home folder list. Videos are registered on the fake device through
 * TestDevice, storage permission is granted or withheld, and the album rows are read back as a map
 * from folder name to count text. One test covers a start with permission already granted; the
 * other covers the permission request and the load that follows its grant.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.storage;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.text;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.os.Process;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;

/** GUIDE job 2: after the storage permission, one row per folder of the device's videos. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Map<String, String> rows(Main2Activity main) {
        // The keys are folder names, so two rows with the same name would collapse into one. The
        // values are the count text as shown, not numbers.
        Map<String, String> rows = new HashMap<>();
        for (View row : TestDevice.items(main.findViewById(R.id.album_recyclerview))) {
            rows.put(text(row, R.id.album_name), text(row, R.id.album_count));
        }
        return rows;
    }

    @Test
    public void grantedListsOneRowPerSavedFolder() {
        // The file outside storage, /elsewhere/d.mp4, must produce no row, so only Movies with 2
        // and Camera with 1 are expected.
        TestDevice.addVideos(storage("Movies/a.mp4"), storage("Movies/b.mp4"), storage("Camera/c.mp4"), new File("/elsewhere/d.mp4"));
        TestDevice.grantStorage();
        Main2Activity main = TestDevice.startApp();

        Map<String, String> expected = new HashMap<>();
        expected.put("Movies", "2");
        expected.put("Camera", "1");
        assertEquals(expected, rows(main));
        // A hidden loader and a closed video cursor show that the load finished and released its
        // query.
        assertEquals(View.GONE, main.findViewById(R.id.images_loader).getVisibility());
        assertTrue(TestDevice.videoCursor.isClosed());
    }

    @Test
    public void withoutPermissionAsksAndLoadsOnceGranted() {
        TestDevice.addVideos(storage("Movies/a.mp4"));
        Main2Activity main = TestDevice.startApp();
        // Without the grant nothing is listed, and a READ_EXTERNAL_STORAGE request must have been
        // recorded.
        assertTrue(rows(main).isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        TestDevice.grantStorage();
        // the host doesn't let the app write settings
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Passing the recorded request code back simulates the user allowing it. With
        // WRITE_SETTINGS set to errored, the test expects both the Movies row and a showing alert
        // dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestDevice.idle();
        assertEquals("1", rows(main).get("Movies"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}

/*
 * Fakes the device side of the app for Robolectric tests. addVideos fills the shared static paths
 * list and registers this class as the media store's provider, so the app's video queries reach
 * query(), which builds one row per path. grantStorage grants the read-storage permission, and
 * startApp and follow launch activities and follow the app's start requests, running queued
 * main-looper work after each. items and text read what the screens show. VideoListTest calls
 * addVideos and grantStorage before startApp, so the first launch already sees both.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.ads.activities.SplashActivity;

/** The host's side for the tests: the device's media store rows, its permission, the launcher. */
public class TestDevice extends ContentProvider {
    /**
     * Static because the helpers write it and the provider instance Robolectric creates reads it.
     * Its order sets each row's _ID and DATE_TAKEN.
     */
    static final List<String> paths = new ArrayList<>();
    /**
     * The cursor from the latest query on the external video URI, set just before query returns
     * it.
     */
    static Cursor videoCursor;

    /** Puts video rows for these paths into the media store, 1920x1080, mp4. */
    static void addVideos(File... videos) {
        // Cleared first, so a second call replaces the video set instead of adding to it.
        paths.clear();
        for (File video : videos) {
            paths.add(video.getPath());
        }
        // Registers a fresh instance under the media store authority, so the app's ContentResolver
        // queries there are answered by query() below.
        Robolectric.setupContentProvider(TestDevice.class, MediaStore.AUTHORITY);
    }

    /**
     * Resolves a path under Robolectric's external storage directory. For example,
     * storage("Movies/b.mp4") has parent folder "Movies", which query() reports as the bucket
     * name.
     */
    static File storage(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    static void grantStorage() {
        // Granted on the shadow application, so the app's checks for READ_EXTERNAL_STORAGE see it
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted work or committed fragment
        // changes, before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher activity and follows it to the main screen. */
    static Main2Activity startApp() {
        // setup() takes the splash screen through create, start, resume and visible. The start
        // request it makes for Main2Activity is then picked up by follow().
        Robolectric.buildActivity(SplashActivity.class).setup();
        Main2Activity main = follow(Main2Activity.class);
        idle();
        return main;
    }

    /** Starts the activity the app asked for last, which must be of this class. */
    static <T extends Activity> T follow(Class<T> type) {
        // Consumes the intent, so the next call sees a later start or null. If nothing was
        // started, intent is null and the next line throws NullPointerException instead of failing
        // the assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the app's own intent hands the new activity that intent's extras, such as
        // "position".
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The item views a RecyclerView shows, in order. */
    static List<View> items(View recyclerView) {
        List<View> items = new ArrayList<>();
        // Depends on the RecyclerView in this test build: child 0 is a vertical column whose
        // children are horizontal rows of items. For example, six items with span 3 give two rows
        // of three, flattened here to six views in position order.
        ViewGroup column = (ViewGroup) ((ViewGroup) recyclerView).getChildAt(0);
        for (int r = 0; r < column.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) column.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                items.add(row.getChildAt(i));
            }
        }
        return items;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor has exactly the requested columns. A URI other than the external video URI
        // gets it back with no rows.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return cursor;
        }
        // One row per path, in the order addVideos was given them.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            String name = file.getName();
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Video.Media.DATA: row[c] = file.getPath(); break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[c] = name; break;
                    // Drops only the last extension, so "a.clip.mp4" gives "a.clip". A name with
                    // no '.' makes lastIndexOf -1, and substring throws
                    // StringIndexOutOfBoundsException.
                    case MediaStore.Video.Media.TITLE: row[c] = name.substring(0, name.lastIndexOf('.')); break;
                    // The bucket is the parent folder's name, so both "Movies/…" files fall in the
                    // album "Movies".
                    case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: row[c] = file.getParentFile().getName(); break;
                    // The bucket id comes from the parent path's hashCode, so files in one folder
                    // share one id.
                    case MediaStore.Video.Media.BUCKET_ID: row[c] = String.valueOf(file.getParent().hashCode()); break;
                    // Ids are 1-based: the first path gets "1".
                    case MediaStore.Video.Media._ID: row[c] = String.valueOf(i + 1); break;
                    case MediaStore.Video.Media.SIZE: row[c] = "1000"; break;
                    // The dates are 0, 1000, 2000 ms and so on, so later paths count as newer.
                    case MediaStore.Video.Media.DATE_TAKEN: row[c] = 1000L * i; break;
                    case MediaStore.Video.Media.WIDTH: row[c] = 1920; break;
                    case MediaStore.Video.Media.HEIGHT: row[c] = 1080; break;
                    case MediaStore.Video.Media.DURATION: row[c] = 5000; break;
                    case MediaStore.Video.Media.MIME_TYPE: row[c] = "video/mp4"; break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        videoCursor = cursor;
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the framework the provider loaded. The write methods below change
        // nothing and report nothing done.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

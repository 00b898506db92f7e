/*
 * Rule checks that need no screen flow: the clearable field's touch handling, the comparators in
 * HomeFragment and VideoRepository, the duration format, folder grouping and the case-insensitive
 * hash key. The video helper takes the name from the text after the last slash and copies it into
 * the display name. It also copies the date into both dateAdded and timestamp, so comparators on
 * either field see the same order. names maps a sorted list back to names, so each order is one
 * list comparison.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.adapter.VideoGridAdapter;
import videoplayer.moviemaker.hdvideoplayer.cache.FolderIndex;
import videoplayer.moviemaker.hdvideoplayer.fragments.HomeFragment;
import videoplayer.moviemaker.hdvideoplayer.model.Video;
import videoplayer.moviemaker.hdvideoplayer.util.VideoRepository;
import videoplayer.moviemaker.hdvideoplayer.views.ClearableAutoCompleteTextView;

/** GUIDE jobs 14 and 15: the clearable text field, the sort orders and the formats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static Video video(String path, int duration, long date, int width, int height, String size) {
        Video video = new Video();
        video.path = path;
        video.name = path.substring(path.lastIndexOf('/') + 1);
        video.displayName = video.name;
        video.duration = duration;
        video.dateAdded = date;
        video.timestamp = date;
        video.width = width;
        video.height = height;
        video.size = size;
        return video;
    }

    private static List<String> names(List<Video> videos) {
        List<String> names = new ArrayList<>();
        for (Video video : videos) {
            names.add(video.name);
        }
        return names;
    }

    @Test
    public void clearIconClearsTextOnlyWhenLiftedOverIt() {
        ClearableAutoCompleteTextView field = new ClearableAutoCompleteTextView(RuntimeEnvironment.getApplication());
        field.setLayoutParams(new ViewGroup.LayoutParams(600, 100));
        field.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The field needs a real 600 by 100 frame for touch positions to mean anything; the test
        // treats x 595 as over the clear icon and x 10 as away from it.
        field.layout(0, 0, 600, 100);
        field.setText("movie");
        long now = SystemClock.uptimeMillis();
        // An up event away from the icon must leave the text alone.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 50, 0));
        assertEquals("movie", field.getText().toString());
        // A down event over the icon does not clear the text by itself; only the up event that
        // follows it there does.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 595, 50, 0));
        assertEquals("movie", field.getText().toString());
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 595, 50, 0));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void sortOrders() {
        // The videos differ in every key: durations 120, 60 and 90; dates 10, 30 and 20;
        // resolutions from 1920x1080 down to 640x480. Sizes are strings, and a's 3000000000
        // exceeds the int maximum of 2147483647.
        Video a = video("/m/b.mp4", 120, 10, 1920, 1080, "3000000000");
        Video b = video("/m/A.mp4", 60, 30, 1280, 720, "20");
        Video c = video("/m/c.mp4", 90, 20, 640, 480, "100");
        List<Video> list = new ArrayList<>(Arrays.asList(a, b, c));

        Collections.sort(list, HomeFragment.sortByName);
        assertEquals(Arrays.asList("A.mp4", "b.mp4", "c.mp4"), names(list));
        Collections.sort(list, HomeFragment.sortByDuration);
        // Longest first: 120 for b, 90 for c, 60 for A.
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "A.mp4"), names(list));
        Collections.sort(list, HomeFragment.sortByDateAdded);
        // Newest first: dates 30, 20 and 10.
        assertEquals(Arrays.asList("A.mp4", "c.mp4", "b.mp4"), names(list));
        Collections.sort(list, HomeFragment.sortByResolution);
        // Largest frame first: 1920x1080, 1280x720, then 640x480.
        assertEquals(Arrays.asList("b.mp4", "A.mp4", "c.mp4"), names(list));
        Collections.sort(list, HomeFragment.sortByPathDesc);
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "A.mp4"), names(list));

        // Sizes past the int range still sort largest first.
        Collections.sort(list, HomeFragment.sortBySize);
        // Sizes 3000000000, 100 and 20 give b, c, A; a plain int parse could not hold the first
        // value.
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "A.mp4"), names(list));
        Collections.sort(list, VideoRepository.sizeComparator);
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "A.mp4"), names(list));
        Collections.sort(list, VideoRepository.dateComparator);
        // VideoRepository's date comparator also puts the newest first, matching sortByDateAdded.
        assertEquals(Arrays.asList("A.mp4", "c.mp4", "b.mp4"), names(list));
        Collections.sort(list, VideoRepository.displayNameComparator);
        assertEquals(Arrays.asList("A.mp4", "b.mp4", "c.mp4"), names(list));
    }

    @Test
    public void formatDurationUsesHoursOnlyFromAnHour() {
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s. Hours appear without padding, while minutes and
        // seconds are padded to two digits.
        assertEquals("1:02:05", VideoGridAdapter.formatDuration(3725000));
        // 3599999 ms truncates to 3599 s, just under an hour, so no hour field appears.
        assertEquals("59:59", VideoGridAdapter.formatDuration(3599999));
        assertEquals("01:05", VideoGridAdapter.formatDuration(65000));
        // Under a second truncates to zero seconds; a negative duration gives an empty string.
        assertEquals("00:00", VideoGridAdapter.formatDuration(999));
        assertEquals("", VideoGridAdapter.formatDuration(-1500));
    }

    @Test
    public void folderIndexGroupsByParentFolder() {
        HashMap<String, List<Video>> map = new HashMap<>();
        Video first = video("/sdcard/Movies/a.mp4", 0, 0, 0, 0, "0");
        map.put("/sdcard/Movies", new ArrayList<>(Collections.singletonList(first)));
        // groupByFolder adds into the map it is given. b joins the Movies list after the a already
        // there, and /d.mp4, whose parent is the root, goes under an empty key.
        FolderIndex.groupByFolder(new ArrayList<>(Arrays.asList(
                video("/sdcard/Movies/b.mp4", 0, 0, 0, 0, "0"),
                video("/sdcard/VSMP/c.mp4", 0, 0, 0, 0, "0"),
                video("/d.mp4", 0, 0, 0, 0, "0"))), map);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(map.get("/sdcard/Movies")));
        assertEquals(Arrays.asList("d.mp4"), names(map.get("")));
        // findVsmpFolder returns the very list stored under the VSMP folder, and null once that
        // folder is gone.
        assertSame(map.get("/sdcard/VSMP"), FolderIndex.findVsmpFolder(map));
        map.remove("/sdcard/VSMP");
        assertNull(FolderIndex.findVsmpFolder(map));
    }

    @Test
    public void hashKeyIgnoresCase() {
        // hashKey lowercases the path and returns its String hashCode as decimal text. Case
        // variants therefore share a key, while different paths such as /a and /b get different
        // keys.
        assertEquals(String.valueOf("/sdcard/movies".hashCode()), VideoRepository.hashKey("/SDCard/Movies"));
        assertEquals(VideoRepository.hashKey("/sdcard/movies"), VideoRepository.hashKey("/SDCARD/MOVIES"));
        assertTrue(!VideoRepository.hashKey("/a").equals(VideoRepository.hashKey("/b")));
    }
}

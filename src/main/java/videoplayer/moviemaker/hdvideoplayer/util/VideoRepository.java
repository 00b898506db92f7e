/*
 * Builds the list of videos shown to the user from the MediaStore external video table, keeping
 * only files under saved folders that are flagged as included. getAllVideos runs the query and
 * reloads the saved folder list from the default preferences. For each row it copies the columns
 * into a new Video, looks up (or triggers creation of) a micro thumbnail, and formats the file's
 * modification date. The video is kept if its path starts with an included folder. The static
 * comparators offer other sort orders, while the returned list is sorted by display name ignoring
 * case. Instances keep the parsed folder list and the last built Video in fields.
 */
package videoplayer.moviemaker.hdvideoplayer.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.model.Video;

public class VideoRepository {

    Context context;
    VideoLoader helper;
    Boolean hasCache = false;
    Video currentVideo;
    Gson gson = new Gson();
    /**
     * Folder prefixes parsed from PREF_PATHS1. If nothing was ever saved the list stays empty, the
     * filter loop never runs, and getAllVideos returns no videos.
     */
    ArrayList<String> savedPaths = new ArrayList<String>();
    ArrayList<String> extraPaths = new ArrayList<String>();
    /**
     * The anonymous TypeToken subclass captures the generic List<String> type so Gson can
     * deserialize into it.
     */
    Type listType = new TypeToken<List<String>>() {
    }.getType();
    public static final String cutterDir = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";
    /**
     * Computed once, at class load, from the external storage path.
     */
    public static final String cutterDirHash = hashKey(cutterDir);

    /**
     * Returns the decimal string of the lower-cased key's hashCode, so keys that differ only in
     * case give the same result. Distinct keys can still share a hash.
     */
    public static String hashKey(String key) {
        String cacheKey;

        cacheKey = String.valueOf(key.toLowerCase().hashCode());
        return cacheKey;
    }

    public VideoRepository(Context context) {
        this.context = context;
    }

    public static Comparator<Video> displayNameComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            return v1.displayName.compareToIgnoreCase(v2.displayName);
        }
    };

    public static Comparator<Video> bucketComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            return v1.albumName.compareToIgnoreCase(v2.albumName);
        }
    };
    /**
     * Longest first: with v1 at 3000 and v2 at 5000, the result is 2000, which places v2 ahead.
     */
    public static Comparator<Video> durationComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            return v2.duration - v1.duration;
        }
    };
    /**
     * Largest first. size holds the SIZE column as text, so it is parsed on each comparison, and a
     * non-numeric value throws NumberFormatException.
     */
    public static Comparator<Video> sizeComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            return Long.compare(Long.parseLong(v2.size), Long.parseLong(v1.size));
        }
    };
    /**
     * Reverse alphabetical, ignoring case; for example video/x-matroska sorts before video/mp4.
     */
    public static Comparator<Video> mimeTypeComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            return v2.mimeType.compareToIgnoreCase(v1.mimeType);
        }
    };

    /**
     * Largest pixel area first: 1920x1080 (2073600) sorts ahead of 1280x720 (921600) because the
     * result 1152000 is positive.
     */
    public static Comparator<Video> resolutionComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {
            Log.e("sortingresolution",String.valueOf((v2.width * v2.height) - (v1.width * v1.height)));
            return (v2.width * v2.height) - (v1.width * v1.height);

        }
    };
    /**
     * Newest timestamp first; equal timestamps compare as 0.
     */
    public static Comparator<Video> dateComparator = new Comparator<Video>() {

        public int compare(Video v1, Video v2) {

            if (v1.timestamp > v2.timestamp)
                return -1;
            if (v1.timestamp < v2.timestamp)
                return 1;

            return 0;
        }
    };


    /**
     * Returns the DATA path of the video's thumbnail row, or null when the thumbnails table has no
     * row for this id.
     */
    public String getThumbnailPath(long id) {
        Cursor localCursor = null;
        String filePath = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
        ContentResolver crThumb = context.getContentResolver();
        // makes sure the micro thumbnail exists before its path is looked up
        MediaStore.Video.Thumbnails.getThumbnail(
                crThumb, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        try {
            // The id is a long concatenated into the selection, so the clause is always a plain
            // numeric comparison.
            localCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + id, null, null);
            if (localCursor.moveToFirst()) {
                filePath = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            } else {
                localCursor.close();
            }
        } finally {
            localCursor.close();
        }
        return filePath;
    }

    /**
     * Replaces savedPaths only when PREF_PATHS1 is non-empty; otherwise the previous list is kept,
     * which is empty on a new instance.
     */
    public void loadSavedPaths() {
        if (!PrefUtils.getPathsPref(context).equals("")) {
            String jsonSaved = PrefUtils.getPathsPref(context);
            savedPaths = gson.fromJson(jsonSaved, listType);
        }
    }

    public ArrayList<Video> getAllVideos() {

        // A new VideoLoader is created on every call, and its hasCache result is stored in the
        // field.
        helper = new VideoLoader(context);
        hasCache = helper.hasCache();
        ArrayList<Video> videosList = new ArrayList<Video>();
        String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,

                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};

        String orderBy = MediaStore.Video.Media.DISPLAY_NAME + " ASC";

        Cursor currentCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, orderBy);

        // Loaded before the row loop because the filter reads savedPaths for every row.
        loadSavedPaths();
        if (currentCursor != null) {
            boolean gotVideos = currentCursor.moveToFirst();

            if (gotVideos) {

                do {

                    // An exception in one row, such as a null path or album or an id that cannot
                    // be parsed, is swallowed, and only that row is skipped.
                    try {

                        String filePath = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.DATA));

                        String videoName = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = currentCursor.getInt(currentCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucketId = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String album = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String mimeType = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String displayName = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        long currentVideoId = Long.parseLong(currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media._ID)));
                        String videoSize = currentCursor.getString(currentCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // Runs a separate thumbnail query, possibly generating the thumbnail
                        // first, for every row.
                        String thumbPath = getThumbnailPath(currentVideoId);
                        long videoDate = currentCursor.getLong(currentCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int height = currentCursor.getInt(currentCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int width = currentCursor.getInt(currentCursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                        // The field gets a fresh object for each row, so Videos already added to
                        // the list are not changed by later rows.
                        currentVideo = new Video();
                        Log.d("TAG", "getAllVideo: " + filePath);
                        currentVideo.filePath = filePath;
                        currentVideo.path = filePath;
                        currentVideo.displayName = displayName;
                        currentVideo.fileName = displayName;
                        currentVideo.name = videoName;
                        currentVideo.id = currentVideoId;
                        currentVideo.dateAdded = videoDate;
                        // DATE_TAKEN fills both dateAdded and timestamp, so dateComparator orders
                        // videos by date taken.
                        currentVideo.timestamp = videoDate;
                        currentVideo.duration = duration;
                        currentVideo.bucketId = bucketId;

                        currentVideo.thumbPath = thumbPath;
                        currentVideo.size = videoSize;
                        currentVideo.mimeType = mimeType;
                        currentVideo.height = height;
                        currentVideo.width = width;

                        // A bucket display name of "0" is shown as Internal Memory.
                        if (album.equalsIgnoreCase("0")) {
                            album = "Internal Memory";
                        }
                        currentVideo.albumName = album;
                        currentVideo.album = album;


                        File file = new File(filePath);
                        // Formats as abbreviated month and day, for example "Mar 05". For a
                        // missing file, lastModified returns 0, so the shown date is that of epoch
                        // time zero.
                        String dateTime = android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                        Log.e("File last modified : ", android.text.format.DateFormat.format("MMM dd", new Date(file.lastModified())).toString());


                        currentVideo.modifiedDate = dateTime;
                        currentVideo.itemType = 1;
                        // keep the video only if it lies in a saved folder whose flag is "0"
                        for (int l = 0; l < savedPaths.size(); l++) {
                            // A saved folder with no stored flag reads as "0" and is included; any
                            // other stored value excludes that folder.
                            if (PrefUtils.getStringPrefLogged(context, savedPaths.get(l)).equalsIgnoreCase("0")) {
                                // This is a plain prefix test: a saved "/sdcard/Movies" also
                                // matches "/sdcard/Movies2/a.mp4".
                                if (filePath.startsWith(savedPaths.get(l))) {
                                    videosList.add(currentVideo);
                                    // break stops after the first matching folder, so each video
                                    // is added at most once even when several saved folders match.
                                    break;
                                }
                            }

                        }
                    } catch (Exception ex) {
                    }
                } while (currentCursor.moveToNext());
                Log.d("TAG", "getAllVideo: " + videosList.size());
            }
            currentCursor.close();
        }
        // The final order is case-insensitive by displayName, whatever order the query returned.
        Collections.sort(videosList, displayNameComparator);
        return videosList;
    }

}

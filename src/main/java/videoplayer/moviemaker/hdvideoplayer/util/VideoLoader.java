package videoplayer.moviemaker.hdvideoplayer.util;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.cache.FolderIndex;
import videoplayer.moviemaker.hdvideoplayer.model.MediaData;
import videoplayer.moviemaker.hdvideoplayer.model.Video;

/**
 * Loads the videos of the saved folders and groups them by folder.
 */
public class VideoLoader {
    Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    /**
     * True while external storage is mounted, so there is something to load.
     */
    public boolean isReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True once folders to scan are saved in PREF_PATHS1.
     */
    public boolean hasCache() {
        return !PrefUtils.getPathsPref(context).equals("");
    }

    /**
     * A new install has no saved folders, so the external storage root becomes the one folder.
     */
    public MediaData load() {
        if (!hasCache()) {
            PrefUtils.setPathsPref(context, new Gson().toJson(Collections.singletonList(Environment.getExternalStorageDirectory().getAbsolutePath())));
        }
        ArrayList<Video> videos = new VideoRepository(context).getAllVideos();
        HashMap<String, List<Video>> folderMap = new HashMap<>();
        FolderIndex.groupByFolder(videos, folderMap);
        MediaData mediaData = new MediaData(videos, folderMap);
        for (List<Video> folder : folderMap.values()) {
            mediaData.getAllFolderVideos().addAll(folder);
        }
        return mediaData;
    }
}

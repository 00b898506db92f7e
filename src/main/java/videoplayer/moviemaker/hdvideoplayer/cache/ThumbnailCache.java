package videoplayer.moviemaker.hdvideoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * Folder in the app's cache where video thumbnails are kept.
 */
public class ThumbnailCache {
    File dir;

    public ThumbnailCache(Context context) {
        dir = new File(context.getCacheDir(), "thumbnails");
        dir.mkdirs();
    }
}

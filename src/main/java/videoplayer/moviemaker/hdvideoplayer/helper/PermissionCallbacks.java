package videoplayer.moviemaker.hdvideoplayer.helper;

import videoplayer.moviemaker.hdvideoplayer.model.MediaData;

public class PermissionCallbacks {

    /**
     * Told when the media has been loaded after the storage permission was granted.
     */
    public interface PermissionCallback {
        void onDataLoaded(MediaData mediaData);
    }
}

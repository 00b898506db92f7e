package videoplayer.moviemaker.hdvideoplayer.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import videoplayer.moviemaker.hdvideoplayer.util.VideoLoader;

/**
 * Loads the media once READ_EXTERNAL_STORAGE is granted; otherwise asks the activity for it, and
 * the answer reaches the fragments through onRequestPermissionsResult.
 */
public class PermissionHelper {
    Context context;
    int requestCode;

    public PermissionHelper(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    public void requestPermission(PermissionCallbacks.PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onDataLoaded(new VideoLoader(context).load());
        } else {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }
}

/*
 * Groups videos into lists keyed by parent folder and finds the list for a folder ending in /VSMP,
 * reading a map shaped like the one groupByFolder fills.
 */
package videoplayer.moviemaker.hdvideoplayer.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.model.Album;
import videoplayer.moviemaker.hdvideoplayer.model.Video;

public class FolderIndex {
    public static ArrayList<Album> files = new ArrayList<>();

    /**
     * The first key ending in /VSMP wins, in HashMap iteration order; returns null when no key
     * matches.
     */
    public static List<Video> findVsmpFolder(HashMap<String, List<Video>> listHashMap) {
        for (String str : listHashMap.keySet()) {
            if (str.endsWith("/VSMP")) {
                return listHashMap.get(str);
            }
        }
        return null;
    }

    public static void groupByFolder(ArrayList<Video> arrayList, HashMap<String, List<Video>> hashMap) {
        for (int i = 0; i < arrayList.size(); i++) {
            Video video = arrayList.get(i);
            Log.e("TAG", "generateFolderHashMap:>>> " + video.name);
            // For example, /sdcard/VSMP/a.mp4 keys as /sdcard/VSMP; a path with no slash, or only
            // a leading one, gives the empty key.
            String str = video.path.lastIndexOf('/') > 0 ? video.path.substring(0, video.path.lastIndexOf('/')) : "";
            // Existing lists are appended to, so repeat calls with the same videos duplicate
            // entries.
            if (hashMap.get(str) == null) {
                ArrayList<Video> arrayList2 = new ArrayList<>();
                arrayList2.add(video);
                hashMap.put(str, arrayList2);
            } else {
                hashMap.get(str).add(video);
            }
        }
    }
}

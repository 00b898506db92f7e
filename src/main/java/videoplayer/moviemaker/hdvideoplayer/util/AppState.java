/*
 * Holds app-wide static selection state: a selected path, a selecting flag and the selected
 * albums.
 */
package videoplayer.moviemaker.hdvideoplayer.util;

import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.model.Album;

public class AppState {
    public static String selectedPath ="";
    public static boolean isSelecting = false;
    public static ArrayList<Album> selectedVideos = new ArrayList();
}

/*
 * Holds what one load found: the constructor's full video list and folder map, plus working lists
 * and a map that start empty and are filled by other code. The constructor keeps the passed list
 * and map themselves, so later changes to them show here too.
 */
package videoplayer.moviemaker.hdvideoplayer.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What one load found: the "all" lists hold the loaded data, the working lists are refilled from
 * them by the home screen.
 */
public class MediaData {
    private final ArrayList<Video> videos = new ArrayList<>();
    private final ArrayList<Video> allVideos;
    private final HashMap<String, List<Video>> folderMap = new HashMap<>();
    private final HashMap<String, List<Video>> allFolderMap;
    private final ArrayList<Video> folderVideos = new ArrayList<>();
    /**
     * VideoLoader.load appends every folder's videos here, in the map's iteration order.
     */
    private final ArrayList<Video> allFolderVideos = new ArrayList<>();
    private List<Video> vsmpFolder;

    public MediaData(ArrayList<Video> allVideos, HashMap<String, List<Video>> allFolderMap) {
        this.allVideos = allVideos;
        this.allFolderMap = allFolderMap;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public ArrayList<Video> getAllVideos() {
        return allVideos;
    }

    public HashMap<String, List<Video>> getFolderMap() {
        return folderMap;
    }

    public HashMap<String, List<Video>> getAllFolderMap() {
        return allFolderMap;
    }

    public ArrayList<Video> getFolderVideos() {
        return folderVideos;
    }

    public ArrayList<Video> getAllFolderVideos() {
        return allFolderVideos;
    }

    public void setVsmpFolder(List<Video> vsmpFolder) {
        this.vsmpFolder = vsmpFolder;
    }
}

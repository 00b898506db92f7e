/*
 * Holds one folder's name, which is its path, its video list and a ready-to-show count text, plus
 * thumbnail and first-video ids and a first-video name, which have setters only.
 */
package videoplayer.moviemaker.hdvideoplayer.model;

import java.util.ArrayList;

/**
 * One video folder on the home screen; name is the folder's path.
 */
public class Album {
    private String name;
    /**
     * Passed as it is as the "Data" extra when the folder is opened, so it must stay an ArrayList.
     */
    private ArrayList<Video> videos;
    private long thumbnailId;
    private long firstVideoId;
    /**
     * Kept as text rather than a number, since rows show it directly.
     */
    private String videoCount;
    private String firstVideoName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public void setThumbnailId(long thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setFirstVideoId(long firstVideoId) {
        this.firstVideoId = firstVideoId;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public void setFirstVideoName(String firstVideoName) {
        this.firstVideoName = firstVideoName;
    }
}

package videoplayer.moviemaker.hdvideoplayer.model;

import java.io.Serializable;

/**
 * One video row from the media store. itemType is the row view type in the video list.
 */
public class Video implements Serializable {
    public long id;
    public String path;
    public String filePath;
    public String name;
    public String fileName;
    public String displayName;
    public String album;
    public String albumName;
    public String bucketId;
    public String thumbPath;
    public String size;
    public String mimeType;
    public String modifiedDate;
    public String details;
    public int duration;
    public int width;
    public int height;
    public int itemType;
    public long dateAdded;
    public long timestamp;

    public int getType() {
        return itemType;
    }
}

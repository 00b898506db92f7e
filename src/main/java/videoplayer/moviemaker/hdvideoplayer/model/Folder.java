/*
 * Exposes one folder name through a read-only getter.
 */
package videoplayer.moviemaker.hdvideoplayer.model;

public class Folder {
    private String name;

    public String getName() {
        return name;
    }
}

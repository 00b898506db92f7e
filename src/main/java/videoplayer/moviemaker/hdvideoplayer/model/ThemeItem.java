package videoplayer.moviemaker.hdvideoplayer.model;

/**
 * A theme swatch: the colour it shows and the style it stands for.
 */
public class ThemeItem {
    public int color;
    public int style;

    public ThemeItem(int color, int style) {
        this.color = color;
        this.style = style;
    }
}

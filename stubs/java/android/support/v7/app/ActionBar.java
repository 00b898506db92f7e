// Stand-in for the support action bar: forwarded to an android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    /**
     * A null bar is accepted, and every setter then does nothing. The library's
     * getSupportActionBar returns null instead.
     */
    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        if (bar != null) bar.setTitle(title);
    }

    public void setHomeAsUpIndicator(int homeAsUpIndicatorRes) {
        if (bar != null) bar.setHomeAsUpIndicator(homeAsUpIndicatorRes);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (bar != null) bar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (bar != null) bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (bar != null) bar.setDisplayShowHomeEnabled(showHome);
    }
}

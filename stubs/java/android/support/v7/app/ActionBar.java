// Stand-in for the support action bar: short names forwarded to an android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        if (bar != null) bar.setTitle(title);
    }

    public void a(int homeAsUpIndicatorRes) {
        if (bar != null) bar.setHomeAsUpIndicator(homeAsUpIndicatorRes);
    }

    public void a(boolean showHomeAsUp) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean enabled) {
        if (bar != null) bar.setHomeButtonEnabled(enabled);
    }

    public void c(boolean showTitle) {
        if (bar != null) bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void d(boolean showHome) {
        if (bar != null) bar.setDisplayShowHomeEnabled(showHome);
    }
}

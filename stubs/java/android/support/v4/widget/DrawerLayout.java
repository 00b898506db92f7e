// Stand-in for the support DrawerLayout: a FrameLayout whose start-gravity child is shown only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Shows the drawer if it is closed. */
    public void openDrawer() {
        View drawer = findDrawer();
        if (drawer == null || open) return;
        open = true;
        drawer.setVisibility(VISIBLE);
        if (listener != null) listener.onDrawerOpened(drawer);
    }

    /** Hides the drawer if it is open. */
    public void closeDrawers() {
        View drawer = findDrawer();
        if (drawer == null || !open) return;
        open = false;
        drawer.setVisibility(GONE);
        if (listener != null) listener.onDrawerClosed(drawer);
    }

    /** Whether the drawer on that side (start/left) is open. */
    public boolean isDrawerOpen(int gravity) {
        return open && isLeft(gravity);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !open) child.setVisibility(GONE);
    }

    private View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    private boolean isDrawer(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp != null && lp.gravity != LayoutParams.UNSPECIFIED_GRAVITY && isLeft(lp.gravity);
    }

    private boolean isLeft(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }
}

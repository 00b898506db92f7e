// Stand-in for the support ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final CharSequence openDesc;
    private final CharSequence closeDesc;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDesc = activity.getText(openDescRes);
        this.closeDesc = activity.getText(closeDescRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer();
                }
            }
        });
    }

    /** Sets the navigation button's icon and description to match the drawer state. */
    public void syncState() {
        boolean open = drawerLayout.isDrawerOpen(Gravity.START);
        // Two platform icons swap on open and close. The library draws an animated arrow that
        // moves as the drawer slides.
        toolbar.setNavigationIcon(open ? android.R.drawable.ic_menu_close_clear_cancel
                : android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(open ? closeDesc : openDesc);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}

// Stand-in for the design library's NavigationView: a vertical list of a header and one row per menu item.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import videoplayer.moviemaker.hdvideoplayer.R;

public class NavigationView extends LinearLayout {

    /** Told when a menu row is tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private View header;
    private Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView, 0, 0);
        int headerRes = a.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (headerRes != 0) {
            header = LayoutInflater.from(context).inflate(headerRes, this, false);
            addView(header);
        }
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Rows are built once, here, so later changes to the menu's items or visibility don't
        // show. The library's NavigationView refreshes its list when the menu changes.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) addView(createRow(menu.getItem(i)));
        }
    }

    private TextView createRow(final MenuItem item) {
        TextView row = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(item.getTitle());
        row.setClickable(true);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNavigationItemSelected(item);
            }
        });
        return row;
    }

    public Menu getMenu() {
        return menu;
    }

    /** The header view (only one header is inflated, at index 0). */
    public View getHeaderView(int index) {
        // The index is ignored, and any index returns the one header, or null without a
        // headerLayout. In the library, an index past the headers gives null.
        return header;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}

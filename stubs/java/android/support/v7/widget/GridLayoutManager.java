// Stand-in for the support GridLayoutManager: rows of spanCount items in the stand-in RecyclerView (always vertical).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int span;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.span = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this(context, spanCount);
    }

    @Override
    int spanCount() {
        return span;
    }
}

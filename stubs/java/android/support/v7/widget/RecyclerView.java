// Stand-in for the support RecyclerView: a ScrollView that builds one view per adapter position, in rows of the span count.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout column;
    private LayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (adapter != null) populate();
    }

    /**
     * The animator, fixed-size and cache-size settings are accepted and ignored here.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null && this.adapter.host == this) this.adapter.host = null;
        this.adapter = adapter;
        if (adapter != null) adapter.host = this;
        // Builds and binds a view for every position at once and never reuses them. The library
        // creates only the views on screen and recycles them.
        populate();
    }

    /** Drops all rows and builds a fresh, bound view for every position. */
    void populate() {
        column.removeAllViews();
        if (adapter != null) fill(adapter);
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        int span = Math.max(1, layoutManager == null ? 1 : layoutManager.spanCount());
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                column.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            int type = adapter.getItemViewType(position);
            VH holder = adapter.onCreateViewHolder(row, type);
            if (holder == null) continue;
            holder.viewType = type;
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams lp = params instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) params
                    : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each item gets an equal share of its row's width, whatever width it declared. With
            // span 3, each takes a third.
            lp.width = 0;
            lp.weight = 1;
            row.addView(holder.itemView, lp);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView host;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void setHasStableIds(boolean hasStableIds) {
        }

        /** Rebuilds the rows of the RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            // Rebuilds and rebinds every view, even when only one item changed.
            if (host != null) host.populate();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The view type this holder was created for. */
        public int getItemViewType() {
            return viewType;
        }

        /** The adapter position this holder was last bound to. */
        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        /** Views per row. */
        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemAnimator {
    }
}

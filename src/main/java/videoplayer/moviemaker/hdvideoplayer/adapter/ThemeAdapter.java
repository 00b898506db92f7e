/*
 * Shows each ThemeItem as a coloured swatch and marks the one at selectedPosition with a check. A
 * tap only reports the position to the ThemeListener; the check moves when the caller calls
 * setSelectedPosition, which redraws every row.
 */
package videoplayer.moviemaker.hdvideoplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.model.ThemeItem;

/**
 * One colour swatch per theme; the selected one carries a check mark.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private Context context;
    private List<ThemeItem> themes;
    private ThemeListener listener;
    /**
     * -1 matches no position, so no swatch is checked until one is set.
     */
    private int selectedPosition = -1;

    public interface ThemeListener {
        void onThemeSelected(int position);
    }

    public ThemeAdapter(Context context, List<ThemeItem> themes, ThemeListener listener) {
        this.context = context;
        this.themes = themes;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh both hides the old check and shows the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        holder.swatch.setBackgroundColor(themes.get(position).color);
        // GONE rather than INVISIBLE also takes the check out of the row's layout.
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position bound here; the tap itself does not change the adapter's
                // selection.
                listener.onThemeSelected(position);
            }
        });
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        View swatch;
        View check;

        public ThemeViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.theme_swatch);
            check = view.findViewById(R.id.theme_check);
        }
    }
}

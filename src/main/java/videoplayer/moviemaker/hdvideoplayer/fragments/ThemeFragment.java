/*
 * Shows six colored theme swatches in a three-column grid, marks the saved choice and applies a
 * new choice at once. The index of a tapped swatch is saved under the "AppliedTheme" preference
 * and the activity is recreated with that theme. onCreateView reads the same key to mark the
 * current selection, so the order in initThemes decides which theme each saved index means.
 */
package videoplayer.moviemaker.hdvideoplayer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.adapter.ThemeAdapter;
import videoplayer.moviemaker.hdvideoplayer.model.ThemeItem;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

public class ThemeFragment extends Fragment implements ThemeAdapter.ThemeListener {
    private View rootView;
    private RecyclerView recyclerView;
    private ThemeAdapter themeAdapter;
    private List<ThemeItem> themes = new ArrayList<>();

    /**
     * Each item pairs a swatch color with a theme style. Reordering or inserting entries changes
     * which theme an already saved index selects.
     */
    private void initThemes() {
        themes = new ArrayList<>();
        themes.add(new ThemeItem(getResources().getColor(R.color.red), R.style.AppTheme_red));
        themes.add(new ThemeItem(getResources().getColor(R.color.purple), R.style.AppTheme_Purple));
        themes.add(new ThemeItem(getResources().getColor(R.color.orange), R.style.AppTheme_orange));
        themes.add(new ThemeItem(getResources().getColor(R.color.vine), R.style.AppTheme_vine));
        themes.add(new ThemeItem(getResources().getColor(R.color.green), R.style.AppTheme_Green));
         themes.add(new ThemeItem(getResources().getColor(R.color.primary_pink), R.style.AppTheme_pink));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_theme, container, false);
        recyclerView = rootView.findViewById(R.id.rvTheme);

        initThemes();
        themeAdapter = new ThemeAdapter(getActivity(), themes, this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(themeAdapter);

        // The selection is set after the adapter is attached and reads the key that
        // onThemeSelected writes.
        themeAdapter.setSelectedPosition(ThemeUtils.getPrefInt(getActivity(), "AppliedTheme"));
        return rootView;
    }

    /**
     * The index is saved first, so the recreated activity finds the new choice.
     */
    @Override
    public void onThemeSelected(int position) {
        ThemeUtils.putPrefInt(getActivity(), "AppliedTheme", position);
        ThemeUtils.recreateWithTheme(getActivity());
    }
}

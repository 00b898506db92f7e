/*
 * Shows one folder's videos in a single-column RecyclerView and acts on taps that come from the
 * adapter. openVideo starts VideoPlayActivity with the same "Data" bundle plus the tapped
 * position, and showVideoMenu offers Play or Share for a row. The intent's "Data" list is passed
 * on unchanged, so the player's "position" always indexes the same list this screen was given.
 * Back first leaves the adapter's selection mode before it closes the screen.
 */
package videoplayer.moviemaker.hdvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.adapter.VideoGridAdapter;
import videoplayer.moviemaker.hdvideoplayer.model.Video;
import videoplayer.moviemaker.hdvideoplayer.util.ThemeUtils;

/**
 * The videos of one folder, handed over in the "Data" extra and titled with the folder's name.
 */
public class VideoListActivity extends AppCompatActivity {
    /**
     * Kept as a field because onBackPressed asks it about selection mode.
     */
    VideoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme(this);
        setContentView(R.layout.activity_video_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        ArrayList<Video> videos = (ArrayList<Video>) getIntent().getSerializableExtra("Data");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.video_recyclerview);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new VideoGridAdapter(this, this, videos, 0);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Plays the video at position of the list in data's "Data".
     */
    public void openVideo(int position, int displayMode, Bundle data) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // Copying the whole bundle passes the "Data" list on, and the player reads "position"
        // against that same list.
        intent.putExtras(data);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public void showVideoMenu(View anchor, final int position, final int displayMode, final Bundle data) {
        PopupMenu menu = new PopupMenu(this, anchor);
        // Item ids 0 and 1 are what onMenuItemClick tells apart; any id other than 0 shares.
        menu.getMenu().add(0, 0, 0, "Play");
        menu.getMenu().add(0, 1, 1, "Share");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    openVideo(position, displayMode, data);
                } else {
                    Video video = ((ArrayList<Video>) data.getSerializable("Data")).get(position);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(video.mimeType);
                    // A content Uri is built for the file under the package name plus ".provider",
                    // instead of the raw path being handed out; the read grant below lets the
                    // receiving app open it.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(video.path)));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Video"));
                }
                return true;
            }
        });
        menu.show();
    }

    /**
     * Back in selection mode only clears the selection.
     */
    @Override
    public void onBackPressed() {
        if (adapter.isSelectionMode()) {
            adapter.clearSelection();
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Binds Album objects to rows, showing the last path segment of each album's name and its video
 * count text. A tap starts VideoListActivity with that album's video list as "Data" and the same
 * folder name as "title", which becomes that screen's toolbar title. The rows shown come from
 * whatever list setAlbums or the constructor last handed in.
 */
package videoplayer.moviemaker.hdvideoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoListActivity;
import videoplayer.moviemaker.hdvideoplayer.model.Album;

/**
 * One row per video folder: its name and video count. A tap opens the folder's video list.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    /**
     * Starts empty, so the one-argument constructor shows no rows until setAlbums is called.
     */
    private ArrayList<Album> albums = new ArrayList<>();

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * Keeps the given list itself, so a caller that refills it in place is shown as it is.
     */
    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        final Album album = albums.get(position);
        // The name holds a path, so only its last segment shows; for example,
        // "/storage/emulated/0/Movies" becomes "Movies".
        holder.nameText.setText(new File(album.getName()).getName());
        // The count is already text, so it goes to setText as a string.
        holder.countText.setText(album.getVideoCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoListActivity.class);
                // The list is an ArrayList of Serializable videos, which lets it travel in the
                // intent.
                intent.putExtra("Data", album.getVideos());
                intent.putExtra("title", new File(album.getName()).getName());
                context.startActivity(intent);
            }
        });
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;

        public AlbumViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.album_name);
            countText = (TextView) view.findViewById(R.id.album_count);
        }
    }
}

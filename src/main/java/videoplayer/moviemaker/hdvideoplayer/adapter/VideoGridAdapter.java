/*
 * Binds a list of Video records to RecyclerView rows, showing each one's thumbnail, duration,
 * display name and resolution, and tracks a multi-selection keyed by adapter position. A long
 * press toggles selection, which switches the action mode on. While that mode is on, plain taps
 * toggle selection too; otherwise a tap hands the position, the display mode and the whole list to
 * VideoListActivity.openVideo. The menu button goes to VideoListActivity.showVideoMenu in either
 * mode. The selection array and actionMode are shared state, and setItemSelected and
 * clearSelection keep them in step.
 */
package videoplayer.moviemaker.hdvideoplayer.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoListActivity;
import videoplayer.moviemaker.hdvideoplayer.cache.ThumbnailCache;
import videoplayer.moviemaker.hdvideoplayer.model.Video;
import videoplayer.moviemaker.hdvideoplayer.util.PrefUtils;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int count = 2;
    public final int spacing = 2;
    public final int spanCount = 1;
    int displayMode = 0;
    public boolean actionMode = false;
    /**
     * Held by reference, not copied, so the caller and this adapter see the same list.
     */
    private final ArrayList<Video> videos;
    private Context context;
    /**
     * Keys are adapter positions; only selected positions are stored, each with the value true.
     */
    private SparseBooleanArray selectedItems;
    VideoListActivity activity;
    private final ThumbnailCache cacheHelper;

    public VideoGridAdapter(VideoListActivity activity, Context context, ArrayList<Video> videoList, int displayMode) {
        this.context = context;
        this.videos = videoList;
        this.displayMode = displayMode;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: " + videoList.size());
        cacheHelper = new ThumbnailCache(context);
        selectedItems = new SparseBooleanArray();
        // Stable ids come from getItemId, which returns the position itself, so an id follows a
        // position and not a particular video.
        setHasStableIds(true);
    }

    /**
     * Splits milliseconds with integer division: 3725000 gives 3725 seconds, hence 1 hour, 2
     * minutes, 5 seconds and "1:02:05", while 65000 gives "01:05". Digits are formatted in the
     * default locale.
     */
    public static String formatDuration(final int millis) {
        final StringBuilder formatBuilder = new StringBuilder();
        final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        int seconds = millis / 1000;

        final int hours = seconds / 3600;
        final int min = seconds / 60 % 60;
        seconds = seconds % 60;

        String time;
        if (hours > 0) {
            // In hours
            time = formatter.format("%d:%02d:%02d", hours, min, seconds).toString();
        } else if (seconds != -1) {
            // In minutes
            time = formatter.format("%02d:%02d", min, seconds).toString();
        } else {
            // Error
            time = formatter.format("").toString();
        }
        return time;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds pos when selected is true and removes it otherwise, then rebinds every row. Afterwards
     * actionMode is true exactly when the selection is non-empty.
     */
    public void setItemSelected(int pos, boolean selected) {
        if (selected) {
            selectedItems.put(pos, selected);
        } else {
            selectedItems.delete(pos);
        }
        notifyDataSetChanged();
        if (!actionMode) {
            actionMode = true;
        }
        if (getSelectedCount() <= 0) {
            actionMode = false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Video item = videos.get(position);

        // Only holders reporting view type 1 are bound. Any other value leaves the row untouched.
        switch (holder.getItemViewType()) {
            case 1:

                Video video = videos.get(position);
                String filePath = video.filePath;

                final VideoViewHolder viewHolder = (VideoViewHolder) holder;
                // The thumbnail is loaded only when the stored "thumbnail" setting is 0, and any
                // Glide exception is swallowed so the rest of the row still binds.
                if (PrefUtils.getStoredInt(context, "thumbnail") == 0) {
                    try {
                        Glide.with(context).load(video.path).into(viewHolder.thumbnailImage);
                    } catch (Exception e) {
                    }
                }
                viewHolder.durationText.setVisibility(View.VISIBLE);
                try {
                    int duration = 0;
                    // A MediaPlayer is created and released on every bind just to read the
                    // duration. MediaPlayer.create returns null when the media cannot be opened,
                    // so getDuration then throws and the catch shows "00:00".
                    MediaPlayer mp = MediaPlayer.create(context, Uri.parse(videos.get(position).path));

                    duration = mp.getDuration();
                    mp.release();
                    viewHolder.durationText.setText(formatDuration(duration));

                } catch (Exception e) {
                    viewHolder.durationText.setText("00:00");
                }
                String name = null;
                // Setting value 2 keeps the extension and drops only a leading dot, so ".clip.mp4"
                // becomes "clip.mp4". replaceFirst takes a regex, and "." matches any character,
                // which here is that first dot.
                if (PrefUtils.getIntPrefDefault(context, "file_extention") == 2) {
                    name = videos.get(position).fileName;
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                } else {
                    String fileName2 = videos.get(position).fileName;
                    // Otherwise the text from the last dot onward is cut, but only when the first
                    // dot is past index 0: "a.b.mp4" gives "a.b", while ".clip.mp4" stays whole.
                    if (fileName2.indexOf(".") > 0) {
                        fileName2 = fileName2.substring(0, fileName2.lastIndexOf("."));
                    }
                    name = fileName2;
                }
                viewHolder.nameText.setText(name);

                viewHolder.resolutionText.setVisibility(View.VISIBLE);
                viewHolder.resolutionText.setText(videos.get(position).width + " x " + videos.get(position).height);
                Log.i("jj", "onBindViewHolder: " + videos.get(position).details);

                // These listeners capture the position from this bind and keep acting on it until
                // the row is bound again.
                viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: " + position + " >> " + videos.get(position).getType());
                        if (actionMode) {
                            toggleSelection(position);
                        } else {
                            actionMode = false;

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", videos);
                            // Passes the whole list rather than the tapped video, together with
                            // the position that picks it out.
                            activity.openVideo(position, displayMode, bundle);
                        }


                    }
                });


                viewHolder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the click listener does not
                        // also run for it.
                        toggleSelection(position);
                        return true;
                    }
                });
                viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", videos );
                            activity.showVideoMenu(v, position, displayMode, bundle);


                    }
                });
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the video itself, and onCreateViewHolder and onBindViewHolder
        // handle only type 1.
        return videos.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);

        switch (viewType) {
            case 1:
                return new VideoViewHolder(inflater.inflate(R.layout.item_video, parent, false));
        }

        return null;
    }

    /**
     * Replaces the array instead of clearing it, so an array obtained earlier from
     * getSelectedItems keeps the old selection.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        actionMode = false;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live array, which later selection changes alter until clearSelection swaps in a
     * new one.
     */
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public void toggleSelection(int pos) {
        // get returns false for an absent key, so an unselected position becomes selected and a
        // selected one is removed.
        boolean selected = !selectedItems.get(pos);
        setItemSelected(pos, selected);
    }

    public boolean isSelectionMode() {
        return actionMode;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView durationText;
        private final FrameLayout mainLayout;
        ImageView thumbnailImage;
        ImageView menuButton;
        ImageView defaultImage;
        TextView nameText;
        TextView resolutionText;

        public VideoViewHolder(View view) {
            super(view);
            this.durationText = (TextView) view.findViewById(R.id._time);
            mainLayout = (FrameLayout) view.findViewById(R.id.mainlayout);
            this.thumbnailImage = (ImageView) view.findViewById(R.id.video_img);
            this.menuButton = (ImageView) view.findViewById(R.id.ic_menu);
            this.defaultImage = (ImageView) view.findViewById(R.id.default_img);
            this.nameText = (TextView) view.findViewById(R.id.video_name);
            this.resolutionText = (TextView) view.findViewById(R.id.resolution);
        }
    }
}

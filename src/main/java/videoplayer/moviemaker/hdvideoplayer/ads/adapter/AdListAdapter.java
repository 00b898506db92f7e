/*
 * Shows promoted apps in a RecyclerView; each row has the app name, a rating text and an icon
 * loaded by Glide, and a tap opens the app's link. The adapter keeps its own copy of the list,
 * filled in the constructor and refilled by setItems, and both binding and click handling read
 * from that copy.
 */
package videoplayer.moviemaker.hdvideoplayer.ads.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.ads.model.AdItem;

public class AdListAdapter extends RecyclerView.Adapter {
    /**
     * Holds only the most recently inflated row view.
     */
    View adView;
    ArrayList<AdItem> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public AdListAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAdViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPosition) {
        bindAdViewHolder(((AdViewHolder) holder), holderPosition);
    }

    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        adView = inflater.inflate(R.layout.ad_list_item_splash, parent, false);
        return new AdViewHolder(adView);
    }

    /**
     * Refills the held list in place. That list is the adapter's own copy, so the caller's lists
     * stay as they are.
     */
    public void setItems(ArrayList<AdItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    public void bindAdViewHolder(AdViewHolder holder, final int position) {

        holder.appNameText.setText(items.get(position).getAppName());


        // The rating does not come from the item. Math.random() in [0, 1) times about 0.79 plus
        // 4.3 gives a value from 4.3 up to about 5.09, and the first three characters keep one
        // decimal, so 4.6812 shows "4.6". A new value is drawn on every bind.
        String rating = "" + (Math.random() * (0.78999996f) + 4.3f);

        holder.rateText.setText(rating.substring(0, 3));
        // The launcher icon shows as a placeholder until the icon URL loads, and the loaded image
        // is cropped to fill the view.
        Glide.with(context).load(items.get(position).getIconUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(holder.iconImage);
    }


    class AdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout appLayout;
        TextView appNameText;
        ImageView iconImage;
        TextView rateText;

        public AdViewHolder(View view) {
            super(view);

            rateText = (TextView) view.findViewById(R.id.textrate);
            appNameText = (TextView) view.findViewById(R.id.txt_explore_app_name);
            appNameText.setSelected(true);

            iconImage = (ImageView)view.findViewById(R.id.img_explore_app_icon);
            appLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);

            // The listener reads the holder's adapter position at click time, not the position
            // from the last bind.
            appLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the app link at the holder's adapter position. If no app handles
                        // the VIEW intent, a toast is shown.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}

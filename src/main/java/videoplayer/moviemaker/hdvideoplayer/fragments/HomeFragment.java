/*
 * Shows the device's video folders as a one-column list of albums, with a small native ad above
 * it. onCreateView inflates the layout, starts the ad load, sets up the recycler view and asks for
 * storage permission through a PermissionHelper that receives this fragment as its callback, and
 * onResume asks again. When media arrives in onDataLoaded, the working collections are refilled
 * from the full ones and loadAlbums turns each folder into an Album. It stores the albums in the
 * shared AppState.selectedVideos and binds a fresh adapter to them. The static comparators give
 * sort orders for videos and folders, and the static mediaData and albumAdapter fields are shared
 * by every instance.
 */
package videoplayer.moviemaker.hdvideoplayer.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.adapter.AlbumAdapter;
import videoplayer.moviemaker.hdvideoplayer.cache.FolderIndex;
import videoplayer.moviemaker.hdvideoplayer.helper.PermissionCallbacks;
import videoplayer.moviemaker.hdvideoplayer.helper.PermissionHelper;
import videoplayer.moviemaker.hdvideoplayer.model.Album;
import videoplayer.moviemaker.hdvideoplayer.model.Folder;
import videoplayer.moviemaker.hdvideoplayer.model.MediaData;
import videoplayer.moviemaker.hdvideoplayer.model.Video;
import videoplayer.moviemaker.hdvideoplayer.util.AppState;
import videoplayer.moviemaker.hdvideoplayer.util.VideoLoader;

public class HomeFragment extends Fragment implements PermissionCallbacks.PermissionCallback {

    PermissionHelper permissionHelper;
    private RecyclerView albumRecyclerView;

    Context appContext;
    private View rootView;

    public static boolean isFirstLaunch = true;
    private LinearLayout noMediaLayout;
    private ProgressBar loader;
    VideoLoader videoLoader;
    /**
     * Static, so the last loaded data set is shared across instances; onDataLoaded overwrites it
     * and loadAlbums reads from it.
     */
    static MediaData mediaData;
    public static boolean isSettingsChecked = false;

    /**
     * loadAlbums replaces this with a new adapter each time the albums are rebuilt.
     */
    public static AlbumAdapter albumAdapter;

    boolean isReady = false;

    ArrayList<Video> videos;

    ArrayList<String> albumNames = new ArrayList<>();


    ArrayList<Video> folderVideos;


    /**
     * Ascending by name, ignoring case.
     */
    public static Comparator<Video> sortByName = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {
            return (o1.name.compareToIgnoreCase(o2.name));
        }

    };

    /**
     * Longest first: with durations 90 for o1 and 300 for o2 the result is 300 - 90 = 210, which
     * is positive, so the 300 entry sorts ahead.
     */
    public static Comparator<Video> sortByDuration = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {

            return (o2.duration - o1.duration);
        }

    };

    /**
     * Folders ascending by name, ignoring case.
     */
    public static Comparator<Folder> sortFoldersByName = new Comparator<Folder>() {

        @Override
        public int compare(Folder o1, Folder o2) {
            return (o1.getName().compareToIgnoreCase(o2.getName()));
        }

    };

    /**
     * Largest first; size is held as a string and parsed as a long on every comparison, so a
     * non-numeric size makes Long.parseLong throw NumberFormatException.
     */
    public static Comparator<Video> sortBySize = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {
            return Long.compare(Long.parseLong(o2.size), Long.parseLong(o1.size));
        }

    };

    /**
     * Ascending by album name, ignoring case.
     */
    public static Comparator<Video> sortByAlbum = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {
            return (o1.album.compareToIgnoreCase(o2.album));
        }

    };

    /**
     * Descending by path, ignoring case, so later paths in alphabetical order come first.
     */
    public static Comparator<Video> sortByPathDesc = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {
            return (o2.path.compareToIgnoreCase(o1.path));
        }

    };

    /**
     * Newest first: the larger dateAdded returns -1 and sorts ahead, and equal values return 0 and
     * keep their relative order in a stable sort.
     */
    public static Comparator<Video> sortByDateAdded = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {
            if (o1.dateAdded > o2.dateAdded) {
                return -1;
            } else if (o1.dateAdded < o2.dateAdded) {
                return 1;
            } else {
                return 0;
            }
        }

    };

    /**
     * Most pixels first: with o1 at 1280x720 (921,600) and o2 at 1920x1080 (2,073,600), the result
     * is 1,152,000, so the 1920x1080 entry sorts ahead. Each comparison also writes that
     * difference to the error log.
     */
    public static Comparator<Video> sortByResolution = new Comparator<Video>() {

        @Override
        public int compare(Video o1, Video o2) {

            Log.e("sortingresolution", String.valueOf((o2.width * o2.height) - (o1.width * o1.height)));
            return (o2.width * o2.height) - (o1.width * o1.height);
        }

    };

    private boolean isAdShown = false;

    /**
     * Requests one unified native ad for the unit id held in resources. On success it inflates the
     * small ad layout, fills it and makes it the container's only child. A failed load does
     * nothing, so the container keeps what it already held.
     */
    private void loadNativeAd(final LinearLayout adContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);

                // This method sets the text, images and the native ad, etc into the ad
                // view.
                populateAdView(nativeAd, adView);

                // Clearing first keeps a single ad in the container even if a load succeeds more
                // than once.
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }
        });


        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Binds the ad's assets to the views of the inflated layout and hands the ad to the view as
     * the final step.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // The end-of-video callback only defers to the default behaviour.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ImageView mainImageView = adView.findViewById(R.id.ad_image);


        // Show the media view for video ads, otherwise the first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Only the first image is shown, and this branch reads element 0 whenever the ad has
            // no video.
            NativeAd.Image image = nativeAd.getImages().get(0);

            mainImageView.setImageDrawable(image.getDrawable());

        }


        // Asset views are registered on the ad view so the SDK knows which view shows which asset
        // before their contents are filled in.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Set the secondary views to be visible or invisible, depending on the availability of the
        // views.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }




        // A missing icon uses GONE and frees its space, while a missing price, store, rating or
        // advertiser uses INVISIBLE and keeps the layout's spacing.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }


    /**
     * Empty lists are created before initViews because the permission request at its end can lead
     * to loadAlbums, which appends to folderVideos.
     */
    private void initLists() {
        videos = new ArrayList<>();
        folderVideos = new ArrayList<>();
        initViews();

    }

    /**
     * Finds the loader, the empty-state layout and the recycler view, and sets the recycler up as
     * a one-column grid with a 20-item view cache. The adapter made here is not attached to the
     * recycler; loadAlbums attaches its own.
     */
    private void initViews() {

        loader = rootView
                .findViewById(R.id.images_loader);
        noMediaLayout = rootView
                .findViewById(R.id.noMediaLayout);

        albumRecyclerView = rootView.findViewById(R.id.album_recyclerview);
        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setItemViewCacheSize(20);
        albumRecyclerView.setDrawingCacheEnabled(true);
        albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // appContext must already be set, which onCreateView does before calling initLists.
        albumRecyclerView.setLayoutManager(new GridLayoutManager(appContext, 1));
        albumAdapter = new AlbumAdapter(getActivity());
        // The permission request comes last, so every view exists before any loaded data reaches
        // loadAlbums.
        requestStoragePermission();

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it opens the system page
     * where the user can let this package modify system settings.
     */
    private void showWriteSettingsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Important!");

        alertDialog.setCancelable(false);
        alertDialog.setMessage("Need write setting permission to set screen brightnes," +
                " screen rotation, sound profile in video plyer & cutter");

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + appContext.getPackageName()));
                myIntent.setData(Uri.parse("package:" + appContext.getPackageName()));
                startActivity(myIntent);
            }
        });

        alertDialog.show();
    }




    /**
     * Order matters here: rootView must be inflated before the ad container lookup and initViews,
     * and appContext must be set before initLists uses it. setAlbums then shows the albums already
     * stored in AppState until new data loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_home, container, false);
        LinearLayout adContainer = rootView.findViewById(R.id.llAd);
        loadNativeAd(adContainer);

        appContext = getActivity();

        videoLoader = new VideoLoader(getActivity());
        isReady = videoLoader.isReady();
        initLists();
        albumAdapter.setAlbums(AppState.selectedVideos);
        return rootView;
    }

    /**
     * When the first result is granted, a new helper requests again so loading can go on. On API
     * 23 and later, the write-settings dialog follows whenever the app cannot yet write system
     * settings, whatever the grant result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // String.valueOf on an int array logs the array's identity, not its values.
        Log.e("requestcode", String.valueOf(grantResults));
        if (permission.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionHelper = new PermissionHelper(getActivity(), 3);
            permissionHelper.requestPermission(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                showWriteSettingsDialog();
            }
        }

    }

    /**
     * Assigns the static field, then clears videos, the folder map and the folder videos and
     * refills each in place from its full counterpart, so existing references to them stay valid.
     * setVsmpFolder then receives the result of FolderIndex.findVsmpFolder on the refilled map,
     * before the albums are built.
     */
    @Override
    public void onDataLoaded(MediaData mediaData) {
        this.mediaData = mediaData;
        // Refresh the working lists from the freshly loaded data.
        if (mediaData.getVideos() != null) {
            mediaData.getVideos().clear();
        }
        mediaData.getVideos().addAll(mediaData.getAllVideos());

        if (mediaData.getFolderMap() != null) {
            mediaData.getFolderMap().clear();
        }

        mediaData.getFolderMap().putAll(mediaData.getAllFolderMap());

        if (mediaData.getFolderVideos() != null) {
            mediaData.getFolderVideos().clear();
        }

        mediaData.getFolderVideos().addAll(mediaData.getAllFolderVideos());

        mediaData.setVsmpFolder(FolderIndex.findVsmpFolder(mediaData.getFolderMap()));
        loadAlbums();
    }


    /**
     * Creates a new helper on every call and always returns true, whatever the permission state.
     */
    public boolean requestStoragePermission() {

        permissionHelper = new PermissionHelper(getActivity(), 3);
        permissionHelper.requestPermission(this);
        Log.i("jj", "isStoragePermissionGranted: 2");
        return true;
    }

    /**
     * Builds one Album per folder-map key. Each folder list must hold at least one video, since
     * element 0 supplies the thumbnail id, the first video id and the first name. The count is
     * stored as text, so a folder with 3 videos gets "3".
     */
    public void loadAlbums() {
        String keyOfMap = "";
        albumNames = new ArrayList<>();
        albumNames.addAll(mediaData.getFolderMap().keySet());
        HashMap<String, List<Video>> folderMap = mediaData.getFolderMap();
        ArrayList<Album> albumArrayList = new ArrayList<>();
        // One album per folder, described by its first video.
        for (Object key : folderMap.keySet()) {
            Album album = new Album();
            keyOfMap = key.toString();
            List<Video> videos = folderMap.get(key);
            ArrayList<Video> videoarraylist = new ArrayList<>();
            videoarraylist.addAll(videos);
            album.setName(keyOfMap);
            album.setVideos(videoarraylist);
            album.setThumbnailId(videos.get(0).id);
            album.setFirstVideoId(videos.get(0).id);
            album.setVideoCount(String.valueOf(videos.size()));
            album.setFirstVideoName(videos.get(0).name);
            albumArrayList.add(album);

        }
        // The shared list is cleared and refilled rather than reassigned, so every holder of it
        // sees the new albums.
        AppState.selectedVideos.clear();
        AppState.selectedVideos.addAll(albumArrayList);
        loader.setVisibility(View.GONE);
        albumAdapter = new AlbumAdapter(appContext, AppState.selectedVideos);
        albumRecyclerView.setAdapter(albumAdapter);
        albumAdapter.notifyDataSetChanged();
        videos = new ArrayList<>();
        // folderVideos is appended to, not cleared, so each load adds to what is already there.
        folderVideos.addAll(mediaData.getFolderVideos());
        Log.i("jj", "onCreateView: " + albumAdapter.getItemCount());


    }

    /**
     * The permission request runs again on every resume, so data can be loaded again when the user
     * returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestStoragePermission();

    }


}

/*
 * Runs an exit screen with a yes choice, a no choice and a grid of promoted apps. No starts
 * SplashActivity in a cleared task and finishes this activity. Yes shows the full-screen
 * interstitial when one is loaded and opens the thank-you dialog once that ad closes; otherwise it
 * opens the dialog at once. The dialog loads an AdMob native ad into its container, and its exit
 * text finishes the activity with RESULT_OK. The promoted-app list lives in the static
 * AdConfig.appList, filled either by the onAdsLoaded callback or, when there is no network, from a
 * stored JSON string, and it reaches the screen through showAdList.
 */
package videoplayer.moviemaker.hdvideoplayer.ads.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.ads.adapter.AdListAdapter;
import videoplayer.moviemaker.hdvideoplayer.ads.config.AdConfig;
import videoplayer.moviemaker.hdvideoplayer.ads.loader.AdLoader;
import videoplayer.moviemaker.hdvideoplayer.ads.model.AdItem;
import videoplayer.moviemaker.hdvideoplayer.ads.receiver.NetworkChangeReceiver;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AdLoader.AppLinkListener {
    /**
     * Loads the promoted-app list; it is a different class from the AdMob AdLoader built inside
     * loadNativeAd.
     */
    private AdLoader adLoader;
    private RecyclerView appListView;
    /**
     * Three columns, vertical; showAdList attaches it to the RecyclerView when the first list is
     * shown.
     */
    private GridLayoutManager layoutManager;
    private AdListAdapter appListAdapter;
    private TextView yesButton;
    private TextView noButton;
    /**
     * A new receiver is made in each onResume and unregistered in onPause.
     */
    private NetworkChangeReceiver networkReceiver;
    private InterstitialAd interstitialAd;
    LinearLayout dialogNativeContainer;
    private NativeAd nativeAd;


    /**
     * Builds interstitialAd with its unit id. The listener callback onAdClosed() opens the exit
     * dialog; this is how the dialog appears after the ad path in onYesClicked.
     */
    private void loadInterstitialAd(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showExitDialog(ExitActivity.this,nativeAd);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);
        // Must run before loadInterstitial, which does nothing while interstitialAd is null.
        loadInterstitialAd(this);
        loadInterstitial();

        adLoader = new AdLoader();
        initViews();

        // layoutManager has to exist before the first showAdList call, which hands it to the
        // RecyclerView.
        layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);

    }

    /**
     * Each call sends a fresh native ad request; when an ad loads, its view replaces whatever the
     * container held. A failed load is ignored and leaves the container as it was.
     */
    private void loadNativeAd(final LinearLayout container) {
        com.google.android.gms.ads.AdLoader.Builder adLoader = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.admob_native));
        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob, null);
                populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
                container.removeAllViews();
                container.addView(unifiedNativeAdView);

            }

        });


        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);

        adLoader.withNativeAdOptions(adOptions.build());

        com.google.android.gms.ads.AdLoader adLoaderNative = adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoaderNative.loadAd(new AdRequest.Builder().build());

    }


    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Either the media view or the first image is shown.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // When the media branch is not taken, nativeAd.getImages() must hold at least one
            // image; an empty list throws here.
            com.google.android.gms.ads.formats.NativeAd.Image image = nativeAd.getImages().get(0);
            mainImageView.setImageDrawable(image.getDrawable());

        }
        // All asset views are registered here, before setNativeAd at the end binds the ad to them.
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

        // A missing icon removes its view from the layout (GONE), while a missing price, store,
        // rating or advertiser below only hides its view (INVISIBLE) and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The first call builds the adapter, which takes its own copy of the list; later calls refill
     * that same adapter in place.
     */
    private void showAdList(ArrayList<AdItem> items) {
        if (appListAdapter == null) {
            appListAdapter = new AdListAdapter(this, items);
            appListView.setLayoutManager(layoutManager);
            appListView.setAdapter(appListAdapter);
        } else {
            appListAdapter.setItems(items);
        }
    }

    private void requestAds(boolean isExit) {
        // The path picks the exit or the splash list, and isExit is also passed through to
        // loadAppLinks.
        adLoader.loadAppLinks(this, isExit ? "/app_link/video_player_movie_maker_exit/" : "/app_link/video_player_movie_maker_splash/", isExit);
    }

    private void initViews() {


        appListView = (RecyclerView) findViewById(R.id.rvAppList);
        yesButton = (TextView) findViewById(R.id.txtYes);
        yesButton.setOnClickListener(this);
        noButton = (TextView) findViewById(R.id.txtNo);
        noButton.setOnClickListener(this);

    }

    @Override
    public void onAdsLoaded(ArrayList<AdItem> items, boolean isSuccess) {

        // A failed load leaves AdConfig.appList and the grid as they were; a successful one with
        // null items shows an empty grid.
        if (isSuccess) {
            if (items == null) {
                AdConfig.appList = new ArrayList<>();
            } else {
                AdConfig.appList = items;

            }

            showAdList(AdConfig.appList);
        }

    }

    /**
     * Offline fallback: reads the JSON stored under "exit_json" and, when it is non-empty, takes
     * the links and the app list from it.
     */
    private void loadExitJson() {
        String exit_json = AdConfig.getString(this, "exit_json");
        if (!TextUtils.isEmpty(exit_json)) {
            JSONObject object;
            try {
                object = new JSONObject(exit_json);
                // optString gives an empty string for a missing key, so the isEmpty check keeps
                // the earlier AdConfig link when the key is absent; the privacy link below works
                // the same way.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    AdConfig.acLink = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    AdConfig.privacyLink = object.optString("privacy_link");
                }

                // getJSONArray throws when "data" is missing or not an array. The catch then
                // leaves appList and the grid unchanged, though the two links above may already be
                // updated.
                JSONArray array = object.getJSONArray("data");
                if (array.length() == 0) {
                    AdConfig.appList = new ArrayList<>();
                } else {
                    AdConfig.appList = adLoader.parseAppList(array);
                }
                showAdList(AdConfig.appList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When online, any cached list is shown first and the exit list is then requested to replace
     * it; when offline, the stored JSON is used instead.
     */
    public void initAds() {
        if (AdConfig.isNetworkAvailable(this)) {
            if (AdConfig.appList.size() > 0) {
                showAdList(AdConfig.appList);
            }

            requestAds(true);
        } else {
            loadExitJson();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtYes) {
            onYesClicked();
        } else if (v.getId() == R.id.txtNo) {
            // NEW_TASK together with CLEAR_TASK ends the current task's activities and starts
            // SplashActivity at the root of a fresh task.
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    private void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Uses the interstitial when it exists and its isLoaded() check passes; the dialog then
     * follows from the listener's onAdClosed(). Otherwise the dialog opens at once.
     */
    private void onYesClicked() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showExitDialog(this,nativeAd);
        }
    }

    /**
     * Builds a full-screen translucent dialog. Back presses and touches outside it do not close
     * it, so the exit text is its way out.
     */
    public void showExitDialog(final Context context, NativeAd nativeAd) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_thankyou_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so even with setCancelable(true)
                // back does not cancel the dialog; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        ((TextView) dialog.findViewById(R.id.send_feedback)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                // Tries the store app's market URI first and falls back to the web store page when
                // no app handles that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ExitActivity.this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    ExitActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ExitActivity.this.getPackageName()));
                    ExitActivity.this.startActivity(intent2);
                }
            }
        });
        ((TextView) dialog.findViewById(R.id.exit_dialogtext)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                dialog.dismiss();
                // RESULT_OK reaches the caller only if this activity was started for a result.
                ExitActivity.this.setResult(RESULT_OK);
                ExitActivity.this.finish();
            }
        });
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_bg);
        // The field is replaced by each new dialog, so it points at the most recent dialog's
        // container.
        dialogNativeContainer = (LinearLayout) dialog.findViewById(R.id.native_ad_container);

        loadNativeAd(dialogNativeContainer);

        // The background is picked once, from the network state at the moment the dialog is built.
        layout.setBackgroundResource(AdConfig.isNetworkAvailable(context) ? R.drawable.ad_shape_exit2 : R.drawable.ad_shape_exit3);
        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity broadcasts reach the receiver only between onResume and onPause.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}

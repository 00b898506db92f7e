// Stand-in for the ad SDK's UnifiedNativeAd: the plain-named form of j with typed assets.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class UnifiedNativeAd extends j {
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon,
            List<NativeAd.Image> images, String price, String store, Double starRating,
            String advertiser) {
        super(headline, body, callToAction, icon, images, price, store, starRating, advertiser);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<NativeAd.Image> b() {
        return (List<NativeAd.Image>) super.b();
    }

    @Override
    public NativeAd.Image d() {
        return (NativeAd.Image) super.d();
    }

    @Override
    public VideoController j() {
        return videoController;
    }

    public interface OnUnifiedNativeAdLoadedListener extends j.a_2 {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);

        @Override
        default void a(j ad) {
            onUnifiedNativeAdLoaded((UnifiedNativeAd) ad);
        }
    }
}

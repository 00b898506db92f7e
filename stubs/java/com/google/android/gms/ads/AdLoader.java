// Stand-in for the ad SDK's AdLoader: the plain-named form of b_2.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader extends b_2 {
    private AdLoader(Builder builder) {
        super(builder);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends b_2.a_2 {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            a(listener);
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            a(options);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            a(listener);
            return this;
        }

        @Override
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}

// Stand-in for the ad SDK's native ad loader: answers no fill unless a test ad is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.j;

public class b_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    private static volatile UnifiedNativeAd testAd;

    private final j.a_2 nativeListener;
    private final com.google.android.gms.ads.a_2 adListener;

    protected b_2(a_2 builder) {
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** Test hook: while set, every native load delivers this ad; null restores no fill. */
    public static void setTestAd(UnifiedNativeAd ad) {
        testAd = ad;
    }

    public void a(c_2 request) {
        final UnifiedNativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && nativeListener != null) {
                nativeListener.a(ad);
            } else if (adListener != null) {
                adListener.a(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class a_2 {
        private j.a_2 nativeListener;
        private com.google.android.gms.ads.a_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(j.a_2 listener) {
            nativeListener = listener;
            return this;
        }

        public a_2 a(c options) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 listener) {
            adListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}

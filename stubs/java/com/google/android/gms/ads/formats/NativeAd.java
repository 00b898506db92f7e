// Stand-in for the ad SDK's NativeAd: the plain-named form of b.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd extends b {
    public static class Image extends b.b_2 {
        public Image(Drawable drawable) {
            super(drawable);
        }
    }
}

// Stand-in for the ad SDK's native ad base: only its image type is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class b {
    public static class b_2 {
        private final Drawable drawable;

        public b_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}

// Stand-in for the ad SDK's native ad options: accepts video options and keeps nothing.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

public class c {
    public static class a_2 {
        public a_2 a(k options) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}

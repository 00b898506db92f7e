// Stand-in for the ad SDK's video options: holds no settings.
package com.google.android.gms.ads;

public class k {
    public static class a_2 {
        public k a() {
            return new k();
        }
    }
}

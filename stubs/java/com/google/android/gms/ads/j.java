// Stand-in for the ad SDK's video controller: never has video, so callbacks never fire.
package com.google.android.gms.ads;

public class j {
    public void a(a_2 callbacks) {
    }

    public boolean b() {
        return false;
    }

    public static class a_2 {
        public void d() {
        }
    }
}

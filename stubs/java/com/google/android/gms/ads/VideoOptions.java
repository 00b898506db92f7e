// Stand-in for the ad SDK's VideoOptions: the plain-named form of k.
package com.google.android.gms.ads;

public class VideoOptions extends k {
    public static class Builder extends k.a_2 {
        @Override
        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}

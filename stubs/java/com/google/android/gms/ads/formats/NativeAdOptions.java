// Stand-in for the ad SDK's NativeAdOptions: the plain-named form of c.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions extends c {
    public static class Builder extends c.a_2 {
        public Builder setVideoOptions(VideoOptions options) {
            a(options);
            return this;
        }

        @Override
        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}

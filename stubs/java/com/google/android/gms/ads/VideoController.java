// Stand-in for the ad SDK's VideoController: the plain-named form of j.
package com.google.android.gms.ads;

public class VideoController extends j {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        a(callbacks);
    }

    public static class VideoLifecycleCallbacks extends j.a_2 {
    }
}

// Stand-in for the ad SDK's AdRequest: the plain-named form of c_2.
package com.google.android.gms.ads;

public class AdRequest extends c_2 {
    public static class Builder extends c_2.a_2 {
        @Override
        public AdRequest a() {
            return new AdRequest();
        }
    }
}

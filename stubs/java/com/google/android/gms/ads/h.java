// Stand-in for the ad SDK's interstitial ad: never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private a_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        final a_2 target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.a(b_2.ERROR_CODE_NO_FILL));
        }
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}

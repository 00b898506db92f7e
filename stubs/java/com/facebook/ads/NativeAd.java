// Stand-in for the Facebook ad SDK's native ad type: the app only declares it, so it is empty.
package com.facebook.ads;

public class NativeAd {
}

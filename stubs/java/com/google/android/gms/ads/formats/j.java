// Stand-in for the ad SDK's unified native ad: fixed assets supplied by whoever builds it.
package com.google.android.gms.ads.formats;

import java.util.List;

public class j {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final b.b_2 icon;
    private final List<? extends b.b_2> images;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;
    private final com.google.android.gms.ads.j videoController = new com.google.android.gms.ads.j();

    public j(String headline, String body, String callToAction, b.b_2 icon,
            List<? extends b.b_2> images, String price, String store, Double starRating,
            String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images == null ? List.of() : images;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    public String a() {
        return headline;
    }

    public List<? extends b.b_2> b() {
        return images;
    }

    public String c() {
        return body;
    }

    public b.b_2 d() {
        return icon;
    }

    public String e() {
        return callToAction;
    }

    public String f() {
        return advertiser;
    }

    public Double g() {
        return starRating;
    }

    public String h() {
        return store;
    }

    public String i() {
        return price;
    }

    public com.google.android.gms.ads.j j() {
        return videoController;
    }

    public interface a_2 {
        void a(j ad);
    }
}

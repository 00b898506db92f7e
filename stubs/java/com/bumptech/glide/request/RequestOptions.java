// Stand-in for Glide's request options: center-crop and a placeholder shown when nothing loads.
package com.bumptech.glide.request;

public class RequestOptions {
    private boolean centerCrop;
    private int placeholder;

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestOptions placeholder(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}

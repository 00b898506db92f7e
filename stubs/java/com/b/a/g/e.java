// Stand-in for the image loader's request options: center-crop and a failure placeholder.
package com.b.a.g;

public class e {
    private boolean centerCrop;
    private int placeholder;

    public e e() {
        centerCrop = true;
        return this;
    }

    public e a(int placeholderRes) {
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

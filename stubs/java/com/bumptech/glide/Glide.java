// Stand-in for the Glide image loader: decodes a URL, image file or video frame off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private String source;
    private RequestOptions options = new RequestOptions();

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String pathOrUrl) {
        source = pathOrUrl;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public Glide into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode();
            main.post(() -> show(view, bitmap));
        });
        return this;
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            if (options.isCenterCrop()) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageBitmap(bitmap);
        } else if (options.getPlaceholder() != 0) {
            view.setImageResource(options.getPlaceholder());
        }
    }

    private Bitmap decode() {
        if (source == null || source.isEmpty()) {
            return null;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            try (InputStream in = new URL(source).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                return null;
            }
        }
        // Decoding here uses the full image size and no cache, while Glide scales to the view and
        // caches results.
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap != null) {
            return bitmap;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(source);
            return retriever.getFrameAtTime();
        } catch (Exception ex) {
            return null;
        }
    }
}

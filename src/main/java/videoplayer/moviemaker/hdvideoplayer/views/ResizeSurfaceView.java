/*
 * Video surface that sizes itself from an aspect mode and a target ratio, and lets the user pinch
 * to resize it. applyAspect reads the video size from VideoPlayActivity.player, writes the chosen
 * size into the shared VideoPlayActivity.layoutParams, and stores the mode and raw ratio so
 * setAspectRatio can reapply them. Every touch goes to a scale detector and a gesture detector; a
 * pinch hides the PlayerViews overlay layouts and writes each new size into
 * PlayerViews.surfaceParams.
 */
package videoplayer.moviemaker.hdvideoplayer.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import videoplayer.moviemaker.hdvideoplayer.activity.PlayerViews;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoPlayActivity;
import videoplayer.moviemaker.hdvideoplayer.util.DisplayUtils;

public class ResizeSurfaceView extends SurfaceView {

    private AudioManager audioManager;
    private int videoWidth;
    private int videoHeight;
    float screenWidth;
    float screenHeight;
    private FrameLayout.LayoutParams lp;
    private int padding;
    Context context;
    private ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    boolean sizeLocked;
    boolean seekActive;
    boolean gestureActive;
    boolean controlsVisible;
    private boolean autoResize;
    /**
     * Raw ratio from the last applyAspect call; it starts at 0, which applyAspect treats as unset.
     */
    private float zoomLevel;
    private float defaultZoom;
    private double scaleFactor;
    private int aspectMode;
    private int maxWidth;
    private int maxHeight;

    private double targetRatio;
    final int minWidth = 10;


    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleFactor = 0.0;
        autoResize = true;
        controlsVisible = true;
        zoomLevel = 0;
        defaultZoom = 16f / 9;
        aspectMode = 1;
        maxWidth = 2000;
        maxHeight = 2000;
        targetRatio = 0;

        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        padding = dpToPx(context, 18);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    // Convert DP to Pixel
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 18 dp at density
        // 2.625 is 47.25 and gives 47.
        return (int) (dpValue * scale + 0.5f);
    }
    public void applyAspect(int aspectRatio , float targetRatio)
    {
        Pair<Integer, Integer> screenSize = DisplayUtils.getScreenSize(context);
        int w= screenSize.first;
        int h= screenSize.second;
        float screenRatio= (float)w/h;
        boolean invert=aspectRatio==2;
        // A ratio at or below 0.01 counts as unset and is replaced by defaultZoom, 16:9.
        float target = (targetRatio<=0.01f) ? defaultZoom:targetRatio;
        videoHeight =VideoPlayActivity.player.getVideoHeight();
        videoWidth =VideoPlayActivity.player.getVideoWidth();
        // Mode 0 keeps the video's height and sets width to height times target, e.g. 480 at 16:9
        // gives 853. It applies only when the video is smaller than the screen both ways;
        // otherwise mode 0 falls to the last branch.
        if(aspectRatio==0 && videoWidth<w && videoHeight<h) {
            VideoPlayActivity.layoutParams.width = (int) (videoHeight * target);
            VideoPlayActivity.layoutParams.height = videoHeight;
        }
        else if(aspectRatio==3) {
            VideoPlayActivity.layoutParams.width = (screenRatio> target) ? w : (int) (h * target);
            // lp aliases the shared layoutParams, so setting lp.height changes that same object.
            lp = VideoPlayActivity.layoutParams;
            lp.height = (screenRatio< target) ? h : (int) (w / target);
        }
        else if(aspectRatio==4) {
            ViewGroup v = (ViewGroup) getParent();
            int containerWidth = v.getWidth();
            int containerHeight = v.getHeight();
            float containerRatio= (float)containerWidth/containerHeight;
            VideoPlayActivity.layoutParams.width = (containerRatio< target) ? containerWidth : Math.round((float)containerHeight * target);
            VideoPlayActivity.layoutParams.height = (containerRatio> target) ? containerHeight : Math.round((float)containerWidth / target);
        }
        else {
            VideoPlayActivity.layoutParams.width = (invert|| screenRatio< target) ? w : (int) (h * target);
            lp = VideoPlayActivity.layoutParams;
            lp.height = (!invert && screenRatio<= target) ? (int) (w / target) : h;
        }
        // The computed size becomes the fixed buffer size, then the next call replaces it with the
        // video's own size, so the buffer ends at video resolution while layoutParams keep the
        // computed size.
        setSurfaceSize(VideoPlayActivity.layoutParams.width, VideoPlayActivity.layoutParams.height);
        invalidate();
        getHolder().setFixedSize(videoWidth, videoHeight);
        aspectMode=aspectRatio;
        zoomLevel= targetRatio;
    }

    public void setSurfaceSize (int w, int h){
        getHolder().setFixedSize(w, h);
    }
    int getCurrentBrightness() {
        // Returns the system brightness setting, or 0 when that setting is missing.
        try {
            int value= Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
            return value;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            return 0;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Size in progress during a pinch, seeded by onScaleBegin and scaled in place by each
         * onScale.
         */
        private int width;
        private int height;

        public boolean onScale(ScaleGestureDetector detector) {
            sizeLocked = false;
            seekActive = false;
            gestureActive = false;
            controlsVisible = true;
            PlayerViews.controlsLayout.setVisibility(View.GONE);
            PlayerViews.volumeLayout.setVisibility(View.GONE);
            PlayerViews.brightnessLayout.setVisibility(View.GONE);
            PlayerViews.seekLayout.setVisibility(View.GONE);
            PlayerViews.infoLayout.setVisibility(View.GONE);
            // The compound assignment truncates to int each step, e.g. 1000 at 1.05 gives 1050 and
            // at 0.999 gives 999; height scales the same way.
            width *= detector.getScaleFactor();
            height *= detector.getScaleFactor();
            // Only width is checked: below 100, both sides reset to the size PlayerViews reports.
            // No upper bound is applied here.
            if (width < 100) {
                width = PlayerViews.getSurfaceWidth();
                height = PlayerViews.getSurfaceHeight();
            }
            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
            setSurfaceSize(width, height);
            PlayerViews.surfaceParams.height = height;
            PlayerViews.surfaceParams.width = width;
            invalidate();
            // Returning true marks the factor as consumed, so the next getScaleFactor is relative
            // to this event, which the in-place multiply relies on.
            return true;
        }


        public boolean onScaleBegin(ScaleGestureDetector detector) {
            sizeLocked = false;
            seekActive = false;
            gestureActive = false;
            controlsVisible = true;
            PlayerViews.controlsLayout.setVisibility(View.GONE);
            PlayerViews.volumeLayout.setVisibility(View.GONE);
            PlayerViews.brightnessLayout.setVisibility(View.GONE);
            PlayerViews.seekLayout.setVisibility(View.GONE);
            PlayerViews.infoLayout.setVisibility(View.GONE);
            width=PlayerViews.getSurfaceWidth();
            height=PlayerViews.getSurfaceHeight();
            Log.d("onScaleBegin", "scale=" +detector.getScaleFactor()+ ", w=" +width+ ", h="+height);
            return true;
        }


        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" +detector.getScaleFactor()+ ", w=" +width+ ", h="+height);
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onDoubleTap(MotionEvent e) {
            Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
            return true;
        }

        public boolean onDown(MotionEvent e) {
            return true;
        }


    }
    public void setAspectRatio(int aspectMode){
        // Reuses the ratio stored by the last applyAspect, or the 16:9 fallback if none has run.
        applyAspect(aspectMode,zoomLevel);
    }

}

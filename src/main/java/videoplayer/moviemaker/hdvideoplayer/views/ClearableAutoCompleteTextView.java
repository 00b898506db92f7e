/*
 * Autocomplete text field with a clear icon in its right drawable slot; lifting a finger over that
 * icon fires the clear listener. Each constructor loads the platform clear icon, builds a default
 * listener that empties the text, makes it the active one, then calls initView to show the icon
 * and attach the touch listener. setOnClearListener swaps the active listener for another.
 */
package videoplayer.moviemaker.hdvideoplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class ClearableAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * False at construction and true after each clear tap; nothing here sets it back.
     */
    boolean cleared;
    public Drawable clearDrawable;
    private OnClearListener clearListener;
    private OnClearListener defaultClearListener;

    public interface OnClearListener {
        void onClear();
    }

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        this.clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        this.cleared = false;
        this.defaultClearListener = new OnClearListener() {
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        this.clearListener = this.defaultClearListener;
        // initView reads clearDrawable, so it must run after that field is assigned above.
        initView();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        this.cleared = false;
        this.defaultClearListener = new OnClearListener() {
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        this.clearListener = this.defaultClearListener;
        initView();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        this.cleared = false;
        this.defaultClearListener = new OnClearListener() {
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        this.clearListener = this.defaultClearListener;
        initView();
    }

    void initView() {
        // Shows the icon current at this moment; a later setImgClearButton changes only the width
        // used by the hit test, not the icon on screen.
        setCompoundDrawablesWithIntrinsicBounds(null, null, this.clearDrawable, null);
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP counts. The hit area is the strip of clearDrawable's intrinsic
                // width just inside the right padding. For example, width 600, padding 20 and icon
                // 48 give x > 532. Index 2 is the right slot, so taps only count while a right
                // drawable is set.
                if (ClearableAutoCompleteTextView.this.getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() > ((float) (ClearableAutoCompleteTextView.this.getWidth() - ClearableAutoCompleteTextView.this.getPaddingRight()
                ) - ClearableAutoCompleteTextView.this.clearDrawable.getIntrinsicWidth())) {
                    // The listener runs before cleared is set, so a listener that reads cleared
                    // still sees the earlier value.
                    ClearableAutoCompleteTextView.this.clearListener.onClear();
                    ClearableAutoCompleteTextView.this.cleared = true;
                }
                // Returning false passes the touch on to the field's own handling, so cursor
                // placement and focus still work on the same tap.
                return false;
            }
        });
    }

    public void setImgClearButton(Drawable drawable) {
        this.clearDrawable = drawable;
    }

    /**
     * Must not be null, since the tap handler calls it without a check.
     */
    public void setOnClearListener(OnClearListener onClearListener) {
        this.clearListener = onClearListener;
    }
}

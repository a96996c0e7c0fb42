/*
 * A ScrollView that reports each scroll change to two independent optional receivers, called in
 * order from onScrollChanged. ScrollViewListener gets the view plus all four offsets, while
 * Callbacks gets only the offsets. It also stops the scroll position from jumping to bring a
 * focused child on screen.
 */
package me.hz.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    /**
     * Public, so it can be assigned directly or through setCallbacks; a null value means nothing
     * is reported.
     */
    public Callbacks mCallbacks;
    private ScrollViewListener scrollViewListener = null;
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView,int x, int y, int oldx, int oldy);
    }
    public ObservableScrollView(Context context) {

        super(context);

    }
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        // Runs after scrollViewListener, so when both are set they see the same change in that
        // order.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(x,y,oldx,oldy);
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView uses this delta when a child takes focus or the view resizes. Returning 0
        // keeps the current scroll position instead of moving to the focused child, such as an
        // EditText.
        return 0;
    }

    public interface Callbacks {
        /**
         * Called when the ScrollView's scroll position changes.
         */
        public void onScrollChanged(int scrollX, int scrollY,
                                    int oldScrollX, int oldScrollY);
    }
}

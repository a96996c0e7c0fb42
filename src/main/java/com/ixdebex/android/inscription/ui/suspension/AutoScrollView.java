/*
 * One Runnable on a main-thread Handler drives the scroll. Each run moves the view one pixel down
 * and reposts itself mScrollRate ms later until the view can scroll no further, then reports the
 * bottom to the listener. Runs do anything only while isAutoToScroll is set and isPause is clear,
 * so setAutoToScroll(true) must come before setFistTimeScroll or continueScroll. The top is
 * reported separately, from onScrollChanged.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that scrolls itself down one pixel every scrollRate ms (1 is fastest, 100
 * slowest) and reports reaching the top and the bottom.
 */
public class AutoScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ISmartScrollChangedListener mListener;
    private boolean isAutoToScroll;
    private boolean isPause;
    private int mScrollRate = 50;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so clearing a flag stops the chain at its next step even when
            // a run is already queued.
            if (!isAutoToScroll || isPause) {
                return;
            }
            if (canScrollVertically(1)) {
                scrollBy(0, 1);
                // At the default rate of 50, one pixel per run gives about 20 pixels per second,
                // leaving aside the Handler's own timing delay.
                mHandler.postDelayed(this, mScrollRate);
            } else if (mListener != null) {
                mListener.onScrolledToBottom();
            }
        }
    };

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    public void setAutoToScroll(boolean autoToScroll) {
        isAutoToScroll = autoToScroll;
    }

    /**
     * Starts scrolling after delay ms.
     */
    public void setFistTimeScroll(int delay) {
        // Removing the pending run first stops a second call from starting a second chain, which
        // would double the speed.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, delay);
    }

    public void setScrollRate(int rate) {
        mScrollRate = rate;
    }

    public void pauseScroll() {
        isPause = true;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public void continueScroll() {
        isPause = false;
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.post(mScrollRunnable);
    }

    /**
     * Ends auto scrolling and goes back to the top.
     */
    public void stopScroll() {
        isAutoToScroll = false;
        isPause = false;
        mHandler.removeCallbacks(mScrollRunnable);
        scrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on each scroll change that lands at offset 0, including the one from stopScroll's
        // scrollTo(0, 0) when the view was not already at the top.
        if (t == 0 && mListener != null) {
            mListener.onScrolledToTop();
        }
    }
}

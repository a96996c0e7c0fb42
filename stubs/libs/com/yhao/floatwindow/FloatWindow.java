// Stand-in for FloatWindow (com.yhao.floatwindow.FloatWindow): builds overlay windows
// (TYPE_APPLICATION_OVERLAY) on the WindowManager, one per tag, at a place and size; a draggable one
// (move type 2 and up) follows the finger and is slid back on screen when let go.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, Window> sWindows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        Window w = sWindows.remove(tag);
        if (w != null && w.mAdded) {
            w.mAdded = false;
            w.mWm.removeView(w.mView);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mTag;
        private View mView;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT, mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mX, mY, mMoveType;
        private long mDuration;
        private TimeInterpolator mInterpolator;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setX(int x) {
            mX = x;
            return this;
        }

        public Builder setY(int y) {
            mY = y;
            return this;
        }

        /** 1: stays put; 2 and up: can be dragged. The margins are not used by these types. */
        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            return this;
        }

        /** How a released window slides back on screen. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /** An overlay window stays over other apps anyway, so true changes nothing here. */
        public Builder setDesktopShow(boolean show) {
            return this;
        }

        /** Makes the window (a window with the same tag is destroyed); show() puts it on screen. */
        public void build() {
            destroy(mTag);
            sWindows.put(mTag, new Window(this));
        }
    }

    private static class Window implements IFloatWindow, View.OnTouchListener {
        final WindowManager mWm;
        final View mView;
        final WindowManager.LayoutParams mLp;
        final long mDuration;
        final TimeInterpolator mInterpolator;
        final int mSlop;
        boolean mAdded, mDragging;
        float mDownX, mDownY;
        int mStartX, mStartY;

        @SuppressLint("ClickableViewAccessibility")
        Window(Builder b) {
            mWm = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
            mView = b.mView;
            mLp = new WindowManager.LayoutParams(b.mWidth, b.mHeight, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            mLp.gravity = Gravity.TOP | Gravity.START;
            mLp.x = b.mX;
            mLp.y = b.mY;
            mDuration = b.mDuration;
            mInterpolator = b.mInterpolator;
            mSlop = ViewConfiguration.get(b.mContext).getScaledTouchSlop();
            if (b.mMoveType >= 2) mView.setOnTouchListener(this);
        }

        private void update() {
            if (mAdded) mWm.updateViewLayout(mView, mLp);
        }

        @Override
        public void show() {
            mLp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            mView.setVisibility(View.VISIBLE);
            if (mAdded) {
                update();
            } else {
                mWm.addView(mView, mLp);
                mAdded = true;
            }
        }

        /** Keeps the window but shows nothing and lets touches through. */
        @Override
        public void hide() {
            mView.setVisibility(View.INVISIBLE);
            mLp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            update();
        }

        @Override
        public int getX() {
            return mLp.x;
        }

        @Override
        public int getY() {
            return mLp.y;
        }

        @Override
        public void updateSize(int width, int height) {
            mLp.width = width;
            mLp.height = height;
            update();
        }

        /** Gets touches the window's own views leave; a drag past the touch slop moves the window. */
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getRawX();
                    mDownY = e.getRawY();
                    mStartX = mLp.x;
                    mStartY = mLp.y;
                    mDragging = false;
                    // A clickable root keeps its click; any other takes the gesture to drag.
                    return !v.isClickable();
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getRawX() - mDownX, dy = e.getRawY() - mDownY;
                    if (!mDragging && Math.hypot(dx, dy) > mSlop) {
                        mDragging = true;
                        v.setPressed(false);
                        v.cancelLongPress();
                    }
                    if (!mDragging) return false;
                    mLp.x = mStartX + (int) dx;
                    mLp.y = mStartY + (int) dy;
                    update();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!mDragging) return false;
                    mDragging = false;
                    settle();
                    return true;
            }
            return false;
        }

        /** Slides the window back inside the screen if it was let go partly off it. */
        private void settle() {
            DisplayMetrics dm = mView.getResources().getDisplayMetrics();
            final int fromX = mLp.x, fromY = mLp.y;
            final int toX = Math.max(0, Math.min(fromX, dm.widthPixels - mView.getWidth()));
            final int toY = Math.max(0, Math.min(fromY, dm.heightPixels - mView.getHeight()));
            if (toX == fromX && toY == fromY) return;
            ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(mDuration);
            if (mInterpolator != null) a.setInterpolator(mInterpolator);
            a.addUpdateListener(an -> {
                float f = an.getAnimatedFraction();
                mLp.x = fromX + Math.round((toX - fromX) * f);
                mLp.y = fromY + Math.round((toY - fromY) * f);
                update();
            });
            a.start();
        }
    }
}

/*
 * Shows a floating overlay window above other apps that holds a SuspensionView, built once on the
 * first start and removed when the service is destroyed. initWindow creates nothing below API 23
 * or when overlay permission is missing. One shared WindowManager.LayoutParams serves both the
 * full window and a small minimized view, so the position carries over when switching between
 * them, while width and height keep the full size to restore. Drag handlers move the window, a
 * resize handle changes its size between a minimum and the screen bounds, and a button turns the
 * content by 90 degrees.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixdebex.android.inscription.R;

public class MySuspensionService extends Service {

    /**
     * Null until initWindow gets permission, which is why onDestroy checks it before removing a
     * view.
     */
    WindowManager windowManager;
    SuspensionView mView;
    /**
     * Non-null exactly while the window is minimized, and onDestroy uses that to pick which view
     * to remove.
     */
    View mSmallView;
    WindowManager.LayoutParams layoutParams;
    /**
     * Touch origin for the resize handle only; the move handlers keep their own copies.
     */
    int lastX = 0, lastY = 0;
    int width, height;
    /**
     * Accumulated angle passed to the rotate layout.
     */
    private int mRotation = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A running service keeps its window, so a second start adds no second one.
        if (mView != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Size of the full window, read on the first start and kept when a resize drag ends.
        // Resize drags are measured from these values, and a restore from minimized takes them.
        width = getResources().getDimensionPixelSize(R.dimen.px600);
        height = getResources().getDimensionPixelSize(R.dimen.px400);
        initWindow(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (windowManager != null) {
            // Only one of the two views is attached at a time, so removing the other would throw.
            windowManager.removeView(mSmallView != null ? mSmallView : mView);
        }
        super.onDestroy();
    }

    private void initWindow(Intent intent) {

        // Overlay windows need runtime permission from API 23, and this branch is the only place a
        // window is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {

                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                layoutParams = new WindowManager.LayoutParams();
                // TYPE_APPLICATION_OVERLAY is required for app overlays from API 26, and
                // TYPE_PHONE serves before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

                }
                // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets
                // touches outside the window reach the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                layoutParams.format = PixelFormat.RGBA_8888;
                // With CENTER gravity, x and y are offsets from the screen centre, so the initial
                // 0,0 centres the window.
                layoutParams.gravity = Gravity.CENTER;

                mView = new SuspensionView(this);


                layoutParams.width = width;
                layoutParams.height = height;
                // Minimizes: swaps the full view for a small one, reusing the same layoutParams so
                // the small view appears where the full window was.
                mView.mHideBtn.setOnClickListener(v -> {
                    //min
                    final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.suspension_window_small, null);
                    windowManager.removeView(mView);
                    mSmallView = view;

                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.px120);
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px120);

                    windowManager.addView(view, layoutParams);
                    view.setOnTouchListener(new View.OnTouchListener() {
                        int lastX = 0, lastY = 0;

                        int paramX, paramY;

                        boolean isMove = false;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    isMove = false;
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    // The window offset at touch-down is the base, and the
                                    // finger's raw screen delta is added to it.
                                    paramX = layoutParams.x;
                                    paramY = layoutParams.y;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    isMove = true;
                                    int dx = (int) event.getRawX() - lastX;
                                    int dy = (int) event.getRawY() - lastY;

                                    // For example, pressing at raw (300,500) with x=0, y=0 and
                                    // moving to (340,480) gives x=40, y=-20.
                                    layoutParams.x = paramX + dx;
                                    layoutParams.y = paramY + dy;

                                    windowManager.updateViewLayout(view, layoutParams);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    //RemoveImageView
                                    if (!isMove) {
                                        windowManager.removeView(view);
                                        mSmallView = null;
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        windowManager.addView(mView, layoutParams);
                                    }
                                    break;
                                case MotionEvent.ACTION_OUTSIDE:
                                    break;
                            }
                            return isMove;
                        }
                    });
                });

                mView.mRoteBtn.setOnClickListener(v -> {
                    // Not reduced modulo 360: four clicks give -360.
                    mRotation -= 90;
                    mView.mRotateLayout.setAngle(mRotation);
                    windowManager.updateViewLayout(mView, layoutParams);
                });


                // Resizes relative to the stored width and height, which only change when the drag
                // ends, so each MOVE sets an absolute size rather than adding to the last one.
                mView.mResizeBtn.setOnTouchListener((v, event) -> {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int dx = (int) event.getRawX() - lastX;
                            int dy = (int) event.getRawY() - lastY;
                            // The size is first raised to the minimum and then capped at the
                            // screen size; with width 600, a minimum of 250 and dx -400, 200
                            // becomes 250.
                            layoutParams.width = Math.max(width + dx, getResources().getDimensionPixelSize(R.dimen.px250));
                            layoutParams.height = Math.max(height + dy, getResources().getDimensionPixelSize(R.dimen.px250));
                            layoutParams.width = layoutParams.width > ScreenUtils.getScreenWidth() ? ScreenUtils.getScreenWidth() : layoutParams.width;
                            layoutParams.height = layoutParams.height > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenHeight() : layoutParams.height;
                            windowManager.updateViewLayout(mView, layoutParams);
                            break;
                        case MotionEvent.ACTION_UP:
                            // Commits the dragged size, so the next resize and a restore from
                            // minimized start from it.
                            width = layoutParams.width;
                            height = layoutParams.height;
                            break;
                        case MotionEvent.ACTION_OUTSIDE:
                            break;
                    }
                    return true;
                });

                // Moves the full window the same way the small view is dragged.
                mView.mMoveBtn.setOnTouchListener(new View.OnTouchListener() {
                    int lastX = 0, lastY = 0;

                    int paramX, paramY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                lastX = (int) event.getRawX();
                                lastY = (int) event.getRawY();
                                paramX = layoutParams.x;
                                paramY = layoutParams.y;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int dx = (int) event.getRawX() - lastX;
                                int dy = (int) event.getRawY() - lastY;

                                layoutParams.x = paramX + dx;
                                layoutParams.y = paramY + dy;

                                windowManager.updateViewLayout(mView, layoutParams);
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_OUTSIDE:
                                break;
                        }
                        return true;
                    }
                });

                if (intent != null) {
                    intent.getExtras();
                }

                // Added only after the listeners and size are set.
                windowManager.addView(mView, layoutParams);

            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

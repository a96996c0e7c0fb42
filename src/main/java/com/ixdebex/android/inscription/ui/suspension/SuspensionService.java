/*
 * Shows SuspensionView in a floating overlay through FloatWindow, using three windows keyed by
 * tag: the main panel, a small bubble that restores the panel, and a full-screen countdown layer.
 * The first showInscriptionInfo computes the panel size, creates the views through initWindow and
 * builds the main window. Later calls only refresh the content. The play button shows the
 * countdown and starts scrolling three seconds later. The hide button swaps the panel for the
 * bubble, and the resize handle changes width and height in place. destroy removes all three
 * windows and nulls the views, so the next show rebuilds everything. Window and view changes are
 * posted to the main thread.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.model.SuspensionStatus;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

public class SuspensionService {
    private static final String WIN_TAG = "SuspensionService";
    private static final String WIN_TAG_SMALL = "smallSuspensionService";
    private static final String WIN_TAG_CUT = "cutDownSuspensionService";
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile SuspensionService instance;

    /**
     * Checks once without the lock for speed, then again inside it, so two racing callers still
     * create a single instance.
     */
    public static SuspensionService getInstance() {
        if (instance == null) {
            synchronized (SuspensionService.class) {
                if (instance == null) {
                    instance = new SuspensionService();
                }
            }
        }
        return instance;
    }

    private SuspensionView mView;
    private CutDownView cutDownView;
    private IFloatWindow mIFloatWindow;
    private IFloatWindow mIFloatWindowSmall;
    private IFloatWindow mIFloatCut;
    private View mSmallFloatView;
    private InscriptionInfo inscriptionInfo;
    /**
     * Set on the first show and then changed by resizeWindow. They are recomputed only while mView
     * is null, so a resized panel keeps its size until destroy.
     */
    private int width, height;
    /**
     * Decreases by 90 on each rotate tap and never wraps, so it runs -90, -180, -270, -360 and so
     * on. It is not reset by destroy.
     */
    private int mRotation = 0;
    // Usable screen height, without the navigation and status bars
    private static final int SCREEN_HEIGHT = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight() - BarUtils.getStatusBarHeight();

    public void showInscriptionInfo(InscriptionInfo inscriptionInfo) {
        LogUtils.i("SuspensionService showInscriptionInfo");
        // A null argument is ignored and the previously shown info is kept.
        if (inscriptionInfo == null) {
            return;
        }
        this.inscriptionInfo = inscriptionInfo;
        if (mView == null) {
            // The panel is the screen width minus px40 on each side, and 55% of the screen height.
            // For example, with px40 at 40 px on a 1080 x 2340 screen, the panel is 1000 x 1287.
            int padding = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px40);
            width = ScreenUtils.getScreenWidth() - padding * 2;
            height = (int) (ScreenUtils.getScreenHeight() * 0.55f);
        }
        initWindowView();
    }

    public void stopPlay() {
        LogUtils.i("SuspensionService stopPlay");

        if (mView != null) {
            mView.stopPlay();
        }
    }

    /**
     * Stops playback immediately, then posts the content refresh and show, so a refresh while
     * scrolling always lands with the play button back.
     */
    private void updateContent() {
        mView.stopPlay();
        ThreadUtils.getMainHandler().post(() -> {
            mView.setInscriptionInfo(inscriptionInfo);
            mView.update();
            mIFloatWindow.show();
        });
    }


    private void initWindowView() {
        if (mView != null) {
            updateContent();
            return;
        }
        // Creates mView and the countdown window before the main window is built, because the
        // builder needs mView.
        initWindow();
        // Centers the panel horizontally. With the numbers above, (1080 - 1000) / 2 = 40.
        int mWindowX = (ScreenUtils.getScreenWidth() - width) / 2;
        FloatWindow
                .with(Utils.getApp())
                .setTag(WIN_TAG)
                .setView(mView)
                .setWidth(width)
                .setHeight(height)
                .setX(mWindowX)
                .setY(0)
                .setMoveType(2, 0, 0)
                .setMoveStyle(500, new BounceInterpolator())
                .setDesktopShow(true)
                .build();

        // Windows are fetched back by tag after build. The handle is later used by updateContent,
        // hideWindow and resizeWindow.
        mIFloatWindow = FloatWindow.get(WIN_TAG);
        ThreadUtils.getMainHandler().post(() -> {
            mView.setInscriptionInfo(inscriptionInfo);
            mIFloatWindow.show();
            // updateLine runs after show, so its own posted measurement sees the view attached to
            // a window.
            mView.updateLine();
        });
    }

    /**
     * Rotates the countdown layer along with the panel so they stay aligned, and stops any running
     * scroll. cutDownView exists here because initWindow creates it together with mView.
     */
    private void rotateWindowView(int degrees) {
        mView.mRotateLayout.setAngle(degrees);
        cutDownView.mRotateLayout.setAngle(degrees);
        mView.stopPlay();
    }

    private void initCutDownView() {
        if (cutDownView == null) {
            cutDownView = new CutDownView(Utils.getApp());
            FloatWindow.with(Utils.getApp())
                    .setTag(WIN_TAG_CUT)
                    .setView(cutDownView)
                    .setX(0)
                    .setY(0)
                    .setWidth(ScreenUtils.getScreenWidth())
                    .setHeight(ScreenUtils.getScreenHeight())
                    .setMoveType(1, 0, 0)
                    .setDesktopShow(true)
                    .build();
            mIFloatCut = FloatWindow.get(WIN_TAG_CUT);
        }
    }

    /**
     * Reads the saved settings from the disk cache at press time, so speed changes made in the
     * preview apply to the next play.
     */
    private void play(View view) {
        SuspensionStatus suspensionStatus =
                (SuspensionStatus) CacheDiskUtils.getInstance().getSerializable(PreviewSuspensionFragment.SUS_KEY);

        mView.mPlayBtn.setVisibility(View.GONE);
        // Shows the countdown layer at once. The delayed task below hides it after 3000 ms.
        ThreadUtils.getMainHandler().post(() -> {
            mIFloatCut.show();
            cutDownView.start();
        });
        // Start scrolling once the countdown overlay has finished
        ThreadUtils.getMainHandler().postDelayed(() -> {
            // Nothing to start when the windows were taken down during the countdown.
            if (mView == null) {
                return;
            }
            mIFloatCut.hide();
            mView.mContentScrollText.setAutoToScroll(true);
            mView.mContentScrollText.setFistTimeScroll(100);
            // The scroll rate is 101 minus speed, so speed 1 gives 100 and speed 100 gives 1.
            mView.mContentScrollText.setScrollRate(100 - suspensionStatus.speed + 1);

        }, 3000);
    }

    /**
     * Places the bubble at the right edge, vertically centered. With px120 at 120 px on a 1080 x
     * 2340 screen, x = 960 and y = 1110.
     */
    private void hideWindow(View view) {
        int mWindowWidth = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px120);
        int mWindowX = ScreenUtils.getScreenWidth() - mWindowWidth;
        int mWindowY = (ScreenUtils.getScreenHeight() - mWindowWidth) / 2;

        // The bubble is built once and reused. Tapping it resumes the scroll where it paused and
        // swaps back to the panel.
        if (mSmallFloatView == null) {
            mSmallFloatView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.suspension_window_small, null);
            mSmallFloatView.setOnClickListener(v -> ThreadUtils.getMainHandler().post(() -> {
                mView.mContentScrollText.continueScroll();
                mIFloatWindowSmall.hide();
                mIFloatWindow.show();
            }));
            FloatWindow
                    .with(Utils.getApp())
                    .setTag(WIN_TAG_SMALL)
                    .setView(mSmallFloatView)
                    .setWidth(mWindowWidth)
                    .setHeight(mWindowWidth)
                    .setX(mWindowX)
                    .setY(mWindowY)
                    .setMoveType(2, mWindowWidth, ScreenUtils.getScreenWidth() - mWindowWidth)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setDesktopShow(true)
                    .build();
            mIFloatWindowSmall = FloatWindow.get(WIN_TAG_SMALL);
        }
        // Pauses the scroll, not stops it, so the bubble's tap can continue from the same
        // position.
        ThreadUtils.getMainHandler().post(() -> {
            mView.mContentScrollText.pauseScroll();
            mIFloatWindowSmall.show();
            mIFloatWindow.hide();
        });
    }


    /**
     * The raw screen position of the last touch event, used to turn each move into an incremental
     * delta.
     */
    private int lastX = 0;
    private int lastY = 0;

    // Resizes the float window by dragging the resize handle
    private boolean resizeWindow(View v, MotionEvent event) {
        // The lower bound for both width and height while resizing.
        final int MIN_SIZE = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.px300);
        final int action = event.getAction();
        switch (action) {
            // The panel height may have changed, so the guide line and spacer are recomputed when
            // the finger lifts or the gesture is cancelled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mView.updateLine();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                // Deltas are taken from the previous move event, not from the down event, so the
                // size grows step by step.
                final int dx = rawX - lastX;
                final int dy = rawY - lastY;
                lastX = rawX;
                lastY = rawY;

                int wX = mIFloatWindow.getX();
                int wY = mIFloatWindow.getY();
                // The right and bottom edges are kept on screen. Example: width 1000, dx 50, x 40
                // on a 1080 screen gives restrict(1050, MIN_SIZE, 1040), which is 1040. The height
                // limit uses SCREEN_HEIGHT, so the bottom stays above the navigation bar.
                width = (int) restrict(width + dx, MIN_SIZE, ScreenUtils.getScreenWidth() - wX);
                height = (int) restrict(height + dy, MIN_SIZE, SCREEN_HEIGHT - wY);

                mIFloatWindow.updateSize(width, height);
                break;
        }
        // Always consumes the touch so every move event reaches this handler.
        return true;
    }

    /**
     * Builds mView and the countdown view, then wires play, hide, rotate and resize to this
     * service. Close, settings and reload are handled by SuspensionView itself.
     */
    private void initWindow() {
        if (mView != null) {
            return;
        }
        mView = new SuspensionView(Utils.getApp());
        initCutDownView();
        mView.mPlayBtn.setOnClickListener(this::play);
        mView.mHideBtn.setOnClickListener(this::hideWindow);

        mView.mRoteBtn.setOnClickListener(v -> {
            mRotation -= 90;
            rotateWindowView(mRotation);
        });

        mView.mResizeBtn.setOnTouchListener((v, event) -> {
            return resizeWindow(v, event);
        });
    }

    /**
     * Nulling the views makes the next showInscriptionInfo recompute the size and rebuild. The
     * pending play task checks mView for this reason.
     */
    public void destroy() {
        FloatWindow.destroy(WIN_TAG);
        FloatWindow.destroy(WIN_TAG_SMALL);
        FloatWindow.destroy(WIN_TAG_CUT);
        mView = null;
        cutDownView = null;
        mSmallFloatView = null;
    }

    // Clamps value into the range [min, max]
    public static float restrict(float value, float min, float max) {
        // If min exceeds max, min wins. For example, restrict(500, 300, 200) = max(300, 200) =
        // 300, which can hold a panel past the screen edge.
        return Math.max(min, Math.min(value, max));
    }
}

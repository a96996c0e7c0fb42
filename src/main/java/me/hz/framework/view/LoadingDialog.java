/*
 * Wraps a ProgressDialog that shows an inflated layout with an animated drawable and optional
 * text. Each show builds a new dialog through initDialog and returns at once if one is already
 * visible. The timed variants also post mTimeoutRunnable on mHandler. Every close made through
 * this class goes through dismissDialog(int), which cancels the timeout, stops the animation,
 * drops the dialog reference and reports a REASON_* code to the listener.
 */
package me.hz.framework.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.hz.framework.R;

public class LoadingDialog {
    /**
     * The auto-dismiss delay for the showDialog overloads that take no timeout.
     */
    private static final int DEFAULT_DURATION = 20 * 1000;
    /**
     * These codes are what DialogDismissListener.onDismiss receives. dismissDialog() reports 0,
     * the timeout runnable reports 1 and the back key reports 2.
     */
    public static final int REASON_USER_CANCEL = 0;     //用户手动取消
    public static final int REASON_TIMEOUT = 1;         //超时
    public static final int REASON_BACK = 2;         //返回键

    private static final String TAG = "LoadingDialog";
    private ProgressDialog mProgressDialog = null;
    private Context mContext = null;
    private View mLoadingView = null;
    private TextView mLoadingText = null;
    private AnimationDrawable mLoadingCircle = null;
    /**
     * new Handler() binds to the Looper of the thread that builds this object, so the timeout runs
     * on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Read only inside initDialog, so a style change takes effect on the next show.
     */
    private LoadingDialog.LoadingDialogStyle mDefualtStyle = LoadingDialog.LoadingDialogStyle.SPECIALSTYLE;
    private DialogDismissListener mListener;

    /**
     * initDialog switches on the constant itself; anything other than SPECIALSTYLE falls to the
     * default ProgressDialog theme.
     */
    public enum LoadingDialogStyle {
        SPECIALSTYLE(1), NORMALSTYLE(0);
        private int define = 0;

        private LoadingDialogStyle(int define) {
            this.define = define;
        }

        public int getDefine() {
            return this.define;
        }
    }

    /**
     * Removed in dismissDialog, so a timer left from an earlier show cannot close a later dialog
     * early.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog(REASON_TIMEOUT);
        }
    };

    public LoadingDialog(Context context) {
        this.mContext = context;
    }

    public LoadingDialog(Context context, LoadingDialog.LoadingDialogStyle style) {
        this.mContext = context;
        this.mDefualtStyle = style;
    }

    /**
     * Cancelable, with the 20 second auto-dismiss.
     */
    public void showDialog(String content) {
        showDialog(content, true, DEFAULT_DURATION);
    }

    public void showDialog(String content, boolean cancelable) {
        showDialog(content, cancelable, DEFAULT_DURATION);
    }

    public void showDialog(String content, int timeout) {
        showDialog(content, true, timeout);
    }

    /**
     * The early return keeps repeated calls from stacking dialogs or timers. If initDialog throws,
     * postDelayed is skipped. Example: showDialog("x", 5000) closes with REASON_TIMEOUT after 5 s
     * unless it is dismissed sooner.
     */
    public void showDialog(String content, boolean cancelable, int timeout) {
        if (this.isShowing()) {
            return;
        }
        try {
            initDialog(content, cancelable);
            mHandler.postDelayed(mTimeoutRunnable, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefualtStyle(LoadingDialog.LoadingDialogStyle style) {
        mDefualtStyle = style;
    }

    /**
     * No timeout is posted, and this overload is non-cancelable, so the dialog stays until
     * dismissDialog() is called.
     */
    public void showDialogWithNoTimeOut(String content) {
        if (this.isShowing()) {
            return;
        }
        try {
            initDialog(content, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialogWithNoTimeOut(String content, boolean cancelable) {
        if (this.isShowing()) {
            return;
        }
        try {
            initDialog(content, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return mProgressDialog != null && this.mProgressDialog.isShowing();
    }


    /**
     * cancelable controls both setCancelable and whether back is handled. SPECIALSTYLE shows the
     * loading view in the translucent dialog theme, NORMALSTYLE in the default one.
     */
    private void initDialog(String content, final boolean cancelable) {
        // A new view and dialog are made on every show, overwriting the previous references.
        mLoadingView = LayoutInflater.from(mContext).inflate(
                R.layout.special_loding_layout, null);
        switch (this.mDefualtStyle) {
            case SPECIALSTYLE:
                mProgressDialog = new ProgressDialog(mContext, R.style.TranslucentLoadingDialog);
                break;
            default:
                mProgressDialog = new ProgressDialog(mContext);
                break;
        }


        mLoadingText = mLoadingView.findViewById(R.id.loading_text);
        mLoadingCircle = (AnimationDrawable) mLoadingView.findViewById(R.id.big_circle).getBackground();

        // Null or empty content hides the text view entirely.
        if (!TextUtils.isEmpty(content)) {
            mLoadingText.setText(content);
        } else {
            mLoadingText.setVisibility(View.GONE);
        }


        mProgressDialog.setCancelable(cancelable);
        // Touches outside the dialog never close it, whatever cancelable says.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // Back-key down is consumed only when cancelable is true. The dismissal then reports
        // REASON_BACK to the listener instead of a plain cancel.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && cancelable) {
                    dismissDialog(REASON_BACK);
                    return true;
                }
                return false;
            }
        });
        // Set after show(), because showing runs the ProgressDialog's own layout setup, which
        // would otherwise replace this view.
        mProgressDialog.setContentView(mLoadingView);
        // Posting defers starting the animation until the view is attached to the shown window.
        mLoadingView.post(new Runnable() {

            @Override
            public void run() {
                mLoadingCircle.start();
            }
        });

    }

    /**
     * Closes the dialog and reports REASON_USER_CANCEL. It does nothing if no dialog is showing.
     */
    public void dismissDialog() {
        dismissDialog(REASON_USER_CANCEL);
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog(int reason) {
        // The order matters: remove the timer, stop the animation, dismiss, null the field so
        // isShowing turns false, and only then notify. That way the listener may show again. An
        // IllegalArgumentException from these steps, such as dismissing a window that is no longer
        // attached, is swallowed and the listener is skipped.
        try {
            if (mProgressDialog != null && this.mProgressDialog.isShowing()) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mLoadingCircle.stop();
                this.mProgressDialog.dismiss();
                this.mProgressDialog = null;
                if (mListener != null) {
                    mListener.onDismiss(reason);
                }
            }
        } catch (IllegalArgumentException e) {

        }
    }

    public boolean isShowing() {
        return this.mProgressDialog != null && this.mProgressDialog.isShowing();
    }

    public void setListener(DialogDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * reason is one of REASON_USER_CANCEL, REASON_TIMEOUT or REASON_BACK.
     */
    public interface DialogDismissListener {
        void onDismiss(int reason);
    }

}

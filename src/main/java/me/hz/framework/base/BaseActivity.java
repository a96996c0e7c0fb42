/*
 * Gives every screen a shared frame: setContentView inflates activity_base, places the getLayoutId
 * layout in its container, and wires the toolbar, status bar and a Handler. onCreate follows a
 * fixed order: bus and activity-stack registration, then the beforeInflate hook, then inflation,
 * then ButterKnife binding, and last initViewAndData. onDestroy undoes those registrations.
 * Network calls go through request, which runs them off the main thread. Helpers add a loading
 * dialog, toasts, a confirm dialog, toolbar title and right-hand buttons, and a back-transition
 * animation on finish.
 */
package me.hz.framework.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.hz.framework.R;
import me.hz.framework.event.MessageEvent;
import me.hz.framework.http.BaseSubscriber;
import me.hz.framework.view.LoadingDialog;
import me.hz.framework.view.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类activity
 * Activity base class: the subclass layout sits inside activity_base under a shared toolbar,
 * and views, buses and requests are tied to the activity lifecycle.
 */

public abstract class BaseActivity extends RxAppCompatActivity implements Handler.Callback {
    private String TAG = "baseActivity";
    /**
     * The inflated subclass layout, replaced on every setContentView(int) call and null until
     * onCreate inflates it.
     */
    protected View contentView;
    /**
     * Created anew in each setContentView(int) call with this activity as its Callback, so
     * messages land in handleMessage.
     */
    protected Handler mHandler;
    /**
     * Checked in finish; when true the back-in and back-out transition is played.
     */
    protected boolean needFinishAnim = true;
    private Unbinder binder;
    private LoadingDialog dialog;
    /**
     * When set, the toolbar navigation icon calls this instead of onBackPressed.
     */
    private View.OnClickListener navigationOnClickListener;
    /**
     * The activity_base frame holding the toolbar, right-hand buttons and container; every toolbar
     * helper looks views up here, so they need setContentView to have run first.
     */
    private View rootView;

    public void setNeedFinishAnim(boolean needFinishAnim) {
        this.needFinishAnim = needFinishAnim;
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    /**
     * Creates the LoadingDialog on first use and reuses the same instance for every later call.
     */
    public void showDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.showDialog(msg);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
     * it unconditionally.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
    }

    /**
     * Hands the outgoing Bundle to the application's BaseData so app-wide data can be read back in
     * onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BaseApplication.app.getBaseData().save(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BaseApplication.app.getBaseData().get(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        // Hook that runs before the layout is inflated and bound.
        beforeInflate();
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks views up in the
        // now-installed layout; initViewAndData then sees bound fields.
        binder = ButterKnife.bind(this);
        initViewAndData();
    }

    @Override
    public void setContentView(int layoutId) {

        // Inflated with no parent and attachToRoot false, so the views stay detached until added
        // below.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        contentView = LayoutInflater.from(this).inflate(layoutId, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Without these params the subclass layout would get default params from addView instead
        // of filling the container.
        contentView.setLayoutParams(params);
        RelativeLayout relativeLayout = rootView.findViewById(R.id.container);
        relativeLayout.addView(contentView);
        // Resolves to the View overload of setContentView, not this int override, so there is no
        // recursion.
        this.setContentView(rootView);
        mHandler = new Handler(this);
        StatusBarUtil.setLightMode(this);
        setToolBar();
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.colorAccent);
    }

    /**
     * Returns early when the frame has no tool_bar view. Otherwise the toolbar becomes the support
     * action bar with getStatusBarColor as background, the action-bar title hidden and ic_back as
     * the up icon.
     */
    protected void setToolBar() {
        if (rootView.findViewById(R.id.tool_bar) == null) {
            return;
        }
        setSupportActionBar(rootView.findViewById(R.id.tool_bar));
        ((Toolbar) rootView.findViewById(R.id.tool_bar)).setBackgroundColor(getStatusBarColor());
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        ((Toolbar) rootView.findViewById(R.id.tool_bar)).setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (navigationOnClickListener != null) {
                            navigationOnClickListener.onClick(v);
                        } else {
                            onBackPressed();
                        }
                    }
                }
        );
    }

    protected void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        this.navigationOnClickListener = onClickListener;
    }

    /**
     * Writes the title straight onto the toolbar in a fixed dark grey, since setToolBar turns off
     * the action bar's own title display.
     */
    @Override
    public void setTitle(CharSequence appTitle) {
        ((Toolbar) rootView.findViewById(R.id.tool_bar)).setTitle(appTitle);
        ((Toolbar) rootView.findViewById(R.id.tool_bar)).setTitleTextColor(0XFF3F3F3F);
    }

    /**
     * A non-empty btnText shows the text button btnRight and ignores imageRes; null or empty text
     * shows imageBtnRight with imageRes instead. A null listener leaves any earlier listener in
     * place. Example: setRightBtn("Save", 0, l) shows only the text button.
     */
    protected void setRightBtn(String btnText, int imageRes, View.OnClickListener onClickListener) {
        TextView btnRightTextView;
        ImageView btnRightImageView;
        if (!TextUtils.isEmpty(btnText)) {
            btnRightTextView = rootView.findViewById(R.id.btnRight);
            btnRightTextView.setVisibility(View.VISIBLE);
            btnRightTextView.setText(btnText);
            if (onClickListener != null) {
                btnRightTextView.setOnClickListener(onClickListener);
            }
        } else {
            btnRightImageView = rootView.findViewById(R.id.imageBtnRight);
            btnRightImageView.setVisibility(View.VISIBLE);
            btnRightImageView.setImageResource(imageRes);
            if (onClickListener != null) {
                btnRightImageView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * An imageRes of 0 hides imageBtnRight1 and ignores the listener; any other value shows it
     * with that drawable.
     */
    protected void setRightBtn1(int imageRes, View.OnClickListener onClickListener) {
        ImageView btnRightImageView = rootView.findViewById(R.id.imageBtnRight1);
        if (imageRes == 0) {
            btnRightImageView.setVisibility(View.GONE);
        } else {
            btnRightImageView.setVisibility(View.VISIBLE);
            btnRightImageView.setImageResource(imageRes);
            if (onClickListener != null) {
                btnRightImageView.setOnClickListener(onClickListener);
            }
        }
    }


    protected void showToolBar(boolean isShow) {
        (rootView.findViewById(R.id.tool_bar)).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    protected void showToolBarBackButton(boolean isShow) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(isShow);
        }
    }

    public abstract int getLayoutId();

    public abstract void initViewAndData();

    /**
     * Returns false, so messages sent to mHandler go unhandled unless a subclass overrides this.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Views are unbound, the loading dialog dismissed and buses unregistered before
     * super.onDestroy, so no event reaches a destroyed activity. Unbinder.EMPTY is skipped.
     */
    @Override
    public void onDestroy() {
        if (binder != null && binder != Unbinder.EMPTY) {
            binder.unbind();
        }
        binder = null;
        dismissDialog();
        RxBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 发送请求并返回结果
     *
     * @param observable 被订阅者
     * @param <T>        数据类型
     */
    public <T> void request(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {
        // Work is subscribed on the IO scheduler and results are delivered on the main thread. The
        // chain is disposed at ActivityEvent.DESTROY, so baseSubscriber is not called after the
        // activity is gone.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseSubscriber);

    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int stringResId) {
        ToastUtils.showShort(stringResId);
    }

    /**
     * isOutside is passed to cancelable, deciding whether back or an outside tap can dismiss the
     * dialog; the positive button is tinted red and the negative light grey.
     */
    protected void showChoiceDialog(String contentStr, String confirmStr, String cancelStr, boolean isOutside, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("提示");
        builder.titleColor(Color.parseColor("#000000"));
        builder.content(contentStr);
        builder.contentColor(Color.parseColor("#000000"));
        builder.positiveText(confirmStr);
        builder.titleGravity(GravityEnum.CENTER);
        builder.buttonsGravity(GravityEnum.START);
        builder.negativeText(cancelStr);
        builder.positiveColor(0XFFFF003C);
        builder.negativeColor(0XFFCCCCCC);
        builder.cancelable(isOutside);
        builder.build()
                .show();
        builder.onAny(singleButtonCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    public void finish() {
        // The transition is overridden right after super.finish so it replaces the default exit
        // animation.
        super.finish();
        if (needFinishAnim)
            overridePendingTransition(R.anim.window_back_in_anim, R.anim.window_back_out_anim);
    }

    /**
     * Hook called from onCreate before setContentView; empty by default.
     */
    public void beforeInflate() {

    }

}

/*
 * Fragment counterpart of the activity base. onCreateView inflates fragment_base, puts the
 * setContent layout into its container, binds views with ButterKnife and then calls
 * initViewAndData. setUserVisibleHint updates mIsVisible and calls either onVisible, which
 * triggers loadData, or onInvisible. request ties network results to the view's lifetime, while
 * EventBus registration lasts from onCreate to onDestroy. Loading and confirm dialogs use the
 * Context captured in onAttach.
 */
package me.hz.framework.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.hz.framework.R;
import me.hz.framework.event.MessageEvent;
import me.hz.framework.http.BaseSubscriber;
import me.hz.framework.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends LazyFragment implements Handler.Callback {
    protected View mainView;
    /**
     * The subclass layout from setContent, placed inside mContainer.
     */
    protected View bindingView;
    protected RelativeLayout mContainer;
    /**
     * Captured in onAttach; the dialogs are built on it, so they must not be shown before attach.
     */
    protected Context mContext;
    /**
     * Mirrors the last value passed through setUserVisibleHint.
     */
    protected boolean mIsVisible = false;
    protected Handler mHandler;
    private Unbinder unbinder;

    private LoadingDialog dialog;

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
        }
        dialog.showDialog(msg);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events still arrive between
        // onDestroyView and onDestroy, after the views are unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        mainView = inflater.inflate(R.layout.fragment_base, null);
        bindingView = LayoutInflater.from(getContext()).inflate(setContent(), null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bindingView.setLayoutParams(params);
        mContainer = mainView.findViewById(R.id.container);
        mContainer.addView(bindingView);
        mHandler = new Handler(this);
        // Binding targets mainView, so fields for views in both fragment_base and the content
        // layout resolve. It runs before initViewAndData so those fields are set when that method
        // runs.
        unbinder = ButterKnife.bind(this, mainView);
        initViewAndData();
        return mainView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it. The framework can call this before
        // onCreateView, so onVisible and loadData may run before any views are bound.
        if (this.getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * Default reaction to becoming visible; overriding it without calling super skips loadData.
     */
    protected void onVisible() {
        loadData();
    }

    /**
     * Empty hook run each time the fragment becomes visible, not only the first time.
     */
    protected void loadData() {

    }

    @Override
    protected void onFirstUserVisible() {//第一次可见时

    }

    /**
     * 不可见
     */
    @Override
    protected void onUserInvisible() {
    }

    /**
     * 可见
     */
    @Override
    protected void onUserVisible() {
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view goes away, while the fragment itself may live
        // on and rebind in a later onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        EventBus.getDefault().unregister(this);
        RxBus.getDefault().unregister(this);
    }

    /**
     * Returns the layout resource id that onCreateView inflates into the container.
     */
    public abstract int setContent();

    public abstract void initViewAndData();

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * 发送请求并返回结果
     *
     * @param observable 被订阅者
     * @param <T>        数据类型
     */

    public <T> void request(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {

        // Disposed at FragmentEvent.DESTROY_VIEW rather than DESTROY, so results never reach a
        // fragment whose views are gone, even while the fragment remains.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(baseSubscriber);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int stringResId) {
        ToastUtils.showShort(stringResId);
    }

    /**
     * Same dialog as the activity version, built on mContext; isOutside controls whether back or
     * an outside tap can cancel it.
     */
    protected void showChoiceDialog(String contentStr, String confirmStr, String cancelStr, boolean isOutside, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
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

    /**
     * Returns false, leaving mHandler messages unhandled unless overridden.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}

/*
 * Shows the membership purchase screen. It first asks MemberManager for membership-right info
 * under this class's TAG. Only when that answer arrives for TAG does it set up the reward video ad
 * and fetch the card list. The card list feeds MemberShipHelper: choosing a card sets
 * mSelectMembershipCardInfo and the rights tabs, and choosing a tab fills the short description.
 * Tapping the open button places an order through a lazily built PayHelper, using whichever
 * payment view is selected; payment results that arrive as message events go back to that helper,
 * and success refreshes the rights and closes the screen.
 */
package com.ixdebex.android.inscription.ui.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.model.MemberShipRightInfo;
import com.ixdebex.android.inscription.pay.PayHelper;
import com.ixdebex.android.inscription.ui.base.BaseTitleActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.message.Event;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.ixdebex.android.inscription.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.hz.framework.event.MessageEvent;

import okhttp3.RequestBody;

/**
 * Acts as its own click handler for the Butter Knife-bound views and as a MemberManager observer;
 * the observer callbacks carry a uid, and only those tagged with TAG are acted on.
 */
public class OpenMemberActivity extends BaseTitleActivity implements View.OnClickListener, MemberManager.OnMemberManagerListener {

    /**
     * Passed as the uid to every MemberManager request and refresh here, and compared in
     * onRequestMemberShipRight to ignore answers that belong to other callers.
     */
    private static final String TAG = OpenMemberActivity.class.getSimpleName();

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OpenMemberActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created on the first startPay and reused after that, so its listener is attached only once;
     * onMessageEvent does nothing while this is still null.
     */
    private PayHelper mPayHelper;

    @BindView(R.id.py_v_weixin)
    PaymentMethodView mPyWeiXin;
    @BindView(R.id.py_v_ali)
    PaymentMethodView mPyAli;
    @BindView(R.id.mriv)
    MemberRightsIntroduceView mMRTab;
    @BindView(R.id.txt_bottom_yisi)
    TextView mTxtBottomPrivate;
    @BindView(R.id.txt_see_adv)
    TextView mTxtAd;
    @BindView(R.id.rcy_member_ship)
    RecyclerView mRcyMemberShip;
    private MemberShipHelper mMemberShipHelper;
    @BindView(R.id.txt_short_member_des)
    TextView mTxtShotMemDes;

    /**
     * Created only in initAd, which runs after a successful rights response, so it stays null
     * until then; onDestroy checks for that.
     */
    private TTRewardVideoAdHelper mTTRewardVideoAdHelper;

    /**
     * Card last chosen in the card list; set by the MemberShipHelper listener and read by
     * openMember for the product id.
     */
    private MembershipCardInfo mSelectMembershipCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the listener is already in place for anything the
        // base class's onCreate starts; onDestroy unregisters it.
        MemberManager.getInstance().registerObserver(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        findViewById(R.id.head_container_rl).setBackgroundColor(getResources().getColor(R.color.color_open_member));
        mTvTitle.setText(R.string.str_open_member);
        mTvTitle.setTextColor(getResources().getColor(R.color.main_colour_color));
        ViewUtils.setImageViewSrc(findViewById(R.id.img_hy_js), R.drawable.img_hj_jieshao);

        mPyWeiXin.setImageAndText(R.drawable.img_pay_weixin, getString(R.string.str_pay_weixin));
        mPyWeiXin.setSelected(true);
        // The pay type is stored under the id_pay_type key so openMember can read it back from
        // whichever view is selected; the first view starts selected, which makes it the default.
        mPyWeiXin.setTag(R.id.id_pay_type, PayHelper.PayType.wxPay);

        mPyAli.setTag(R.id.id_pay_type, PayHelper.PayType.aliPay);

        mMRTab.setSelectTabIndex(0);

        initMemberShipHelper();

        initPrivate();

        initLoadingLayout();

        // The screen stays in its loading state until onRequestMemberShipRight gets the answer for
        // TAG, which then either loads the cards or shows the error view.
        mLoadingLayout.showLoading();
        MemberManager.getInstance().requestMemberShipRight(TAG, true);
    }

    private void initLoadingLayout() {
        // Retry repeats only the step that failed: with no rights info it starts again from the
        // rights request, which leads on to the card request; otherwise only the card list is
        // fetched again.
        mLoadingLayout.setRetryListener(view -> {
            if (MemberManager.getInstance().isEmptyMemberShipRightInfo()) {
                mLoadingLayout.showLoading();
                MemberManager.getInstance().requestMemberShipRight(TAG, true);
            } else {
                mLoadingLayout.showLoading();
                requestData();
            }
        });
    }

    private void initAd() {
        // Shows the free count from the cached rights info before any ad is watched; the ad code
        // from the same info is given to the helper before preloading.
        setInsTimes(MemberManager.getInstance().getMemberShipRightInfo().getFreeNums());
        String adCode = MemberManager.getInstance().getMemberShipRightInfo().getAdCode();
        mTTRewardVideoAdHelper = new TTRewardVideoAdHelper(this);
        mTTRewardVideoAdHelper.setCodeId(adCode);
        mTTRewardVideoAdHelper.preLoad();
        mTTRewardVideoAdHelper.setOnTTRewardVideoAdListener(new TTRewardVideoAdHelper.OnTTRewardVideoAdListener() {
            @Override
            public void onStartLoadVideo() {
                // The progress dialog covers the time between starting the load and the video
                // actually playing.
                showDialog();
            }

            @Override
            public void onStartPlayVideo() {
                dismissDialog();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only a verified reward is reported to the server. The server's answer holds the
                // new free count, which is shown at once while MemberManager refreshes the rights
                // info.
                if (rewardVerify) {// 视频广告奖励验证成功
                    request(mHttpService.adNotify(), new ResponseSubscriber<RewardNumInfo>() {
                        @Override
                        public void onSuccess(RewardNumInfo rewardNumInfo) {
                            MemberManager.getInstance().refreshMemberShipRight(TAG);
                            setInsTimes(rewardNumInfo.getFreeNum());
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Builds the pay helper once, shows a progress dialog, then places the order. The dialog is
     * closed when the order fails, when the outside payment step starts, or when payment fails; on
     * success the screen finishes instead.
     */
    private void startPay(String goodsId, PayHelper.PayType payType) {
        if (mPayHelper == null) {
            mPayHelper = new PayHelper(this);
            mPayHelper.setOnPayListener(new PayHelper.OnPayListener() {
                @Override
                public void onPlaceOrder(boolean placeOrderSuccess, String errorMsg) {
                    if (!placeOrderSuccess) {
                        dismissDialog();
                    }
                }

                @Override
                public void onStartThirdPay(PayHelper.PayType payType) {
                    dismissDialog();
                }

                @Override
                public void onPaySuccess(PayHelper.PayType payType) {
                    // 支付成功后刷新会员信息
                    MemberManager.getInstance().refreshMemberShipRight(TAG);
                    showToast(R.string.str_pay_success);
                    // Broadcasts event 217 to other Event listeners before the screen closes 200
                    // ms later.
                    Event.post(217);
                    ThreadUtils.runOnUiThreadDelayed(() -> finish(), 200);
                }

                @Override
                public void onPayFailure(int errorCode, String errorMsg) {
                    dismissDialog();
                    // Error code -2 is reported as a cancel; any other code, for example -1, shows
                    // the generic failure toast.
                    if (-2 == errorCode) {
                        showToast(R.string.str_pay_cancel);
                    } else {
                        showToast(R.string.str_pay_failure);
                    }
                }
            });
        }

        showDialog(getString(R.string.str_pay_opering));
        mPayHelper.placeOrder(goodsId, payType);
    }

    private void initMemberShipHelper() {
        // Choosing a card swaps the rights shown in the tabs, and choosing a tab shows that
        // right's description, so the chain runs from card list to tabs to description text.
        mMRTab.setOnMemberRightsIntroduceViewListener((position, item) -> mTxtShotMemDes.setText(item.getDesc()));

        mMemberShipHelper = new MemberShipHelper(mRcyMemberShip);
        mMemberShipHelper.setOnMemberShipListener(membershipCardInfo -> {
            mSelectMembershipCardInfo = membershipCardInfo;
            mMRTab.setMemberRightsInfo(membershipCardInfo.getRights());
        });
    }

    private void setInsTimes(int times) {
        // For example, times 3 formats str_see_ad_times with 3 as its only argument.
        mTxtAd.setText(getString(R.string.str_see_ad_times, times));
    }

    private void requestData() {
        // The body carries a single field, phoneType set to Android, which CommonUtils turns into
        // a request body.
        Map<String, Object> queryParams = new LinkedHashMap<>();
        queryParams.put("phoneType", "Android");
        okhttp3.RequestBody params = CommonUtils.map2RequestBody(queryParams);
        request(mHttpService.queryAll(params), new ResponseSubscriber<List<MembershipCardInfo>>() {
            @Override
            public void onSuccess(List<MembershipCardInfo> membershipCardInfoList) {
                // Switches from loading to content and hands the list to MemberShipHelper, whose
                // selection callback then fills mSelectMembershipCardInfo.
                mLoadingLayout.showContent();
                mMemberShipHelper.setMembershipCardInfoList(membershipCardInfoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the error view, whose retry listener from initLoadingLayout repeats the
                // request.
                mLoadingLayout.showError();
            }
        });
    }

    private void initPrivate() {
        // One color is used for all clickable parts. Each link span opens WebDetailActivity with a
        // document address and the matching title string, and the false argument leaves the text
        // without underline.
        int color = Color.parseColor("#FF5337");
        SpanUtils.with(mTxtBottomPrivate)
                .append(getString(R.string.str_mem_bottom_private))
                .append(getResources().getString(R.string.str_user_xieyi)).setClickSpan(color, false, view -> {
            WebDetailActivity.launch(OpenMemberActivity.this, "http://docs.example/terms/user_agreement.html", getResources().getString(R.string.str_user_xieyi_txt));
        })
                .append("和")
                .append(getResources().getString(R.string.str_user_yingsi)).setClickSpan(color, false, view -> {
            WebDetailActivity.launch(OpenMemberActivity.this, "http://docs.example/terms/privacy_policy.html", getResources().getString(R.string.str_user_yingsi_txt));
        })
                .append("\t恢复购买").setClickSpan(color, false, view -> {
        })
                .create();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status bar color is set in a task posted 100 ms later on the main handler, so it
        // runs after the current resume pass has returned.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_open_member));
        }, 100);
    }

    @Override
    @OnClick({R.id.py_v_weixin, R.id.py_v_ali, R.id.txt_see_adv, R.id.txt_membership_rulers, R.id.txt_open_mem_btn})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.py_v_weixin || viewId == R.id.py_v_ali) {
            try {
                // The position comes from the view's plain tag parsed as an integer, separate from
                // the pay type stored under the id_pay_type key; a tag that is not a number is
                // caught and only printed.
                int position = Integer.parseInt(view.getTag().toString());
                updatePayMethodView(position);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.txt_see_adv) {
            mTTRewardVideoAdHelper.startLoad();
        } else if (viewId == R.id.txt_open_mem_btn) {
            openMember();
        } else if (viewId == R.id.txt_membership_rulers) {// 会员服务条款
            WebDetailActivity.launch(OpenMemberActivity.this, "http://docs.example/terms/user_agreement.html", "会员服务条款");
        }
    }

    private void updatePayMethodView(int position) {
        // Position 0 selects only the first view and 1 only the second; any other number leaves
        // both unselected.
        mPyWeiXin.setSelected(position == 0);
        mPyAli.setSelected(1 == position);
    }

    private void openMember() {
        // Only the second view is checked, so when neither view is selected the first view's pay
        // type is used.
        if (mPyAli.isSelected()) {
            startPay(mSelectMembershipCardInfo.getProductId(), (PayHelper.PayType) mPyAli.getTag(R.id.id_pay_type));
        } else {
            startPay(mSelectMembershipCardInfo.getProductId(), (PayHelper.PayType) mPyWeiXin.getTag(R.id.id_pay_type));
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only event 216 is handled, and only once a pay helper exists; its payload is a Message
        // whose arg1 is handed to handleWXPayResult.
        if (event != null && mPayHelper != null) {
            if (event.what == 216) {
                Message msg = (Message) event.message;
                mPayHelper.handleWXPayResult(msg.arg1);
            }
        }
    }

    @Override
    public void onDestroy() {
        MemberManager.getInstance().unregisterObserver(this);
        if (mTTRewardVideoAdHelper != null) {
            mTTRewardVideoAdHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_open_member;
    }

    @Override
    public void onRequestMemberShipRight(String uid, boolean result, MemberShipRightInfo memberShipRightInfo) {
        // Answers requested under any other uid are ignored.
        if (!TextUtils.equals(TAG, uid)) {
            return;
        }

        if (result) {
            // initAd reads the rights info that was just loaded, so it must run after a successful
            // result; the card list request follows.
            initAd();
            requestData();
        } else {
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onRefreshMemberShipRight(String uid, boolean result, MemberShipRightInfo memberShipRightInfo) {

    }
}

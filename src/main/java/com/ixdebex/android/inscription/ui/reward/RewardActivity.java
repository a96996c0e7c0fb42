/*
 * Runs the invitation reward screen. `init` sets the title and the invitation code text, then
 * `requestData` fetches related info into four text views while the loading layout moves between
 * loading, content and error. Retry reruns the same request. Clicks on five bound views all reach
 * one `onClick` switch, which opens the income detail dialog in one of two modes, copies the
 * invitation code, opens a rules web page or starts a withdrawal. The withdrawal dialog checks
 * both inputs, sends them to the server behind a progress dialog and then shows the server's
 * reply.
 */
package com.ixdebex.android.inscription.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.ui.base.BaseTitleActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.base.dialog.MessageDialog;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.utils.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>
 * 邀请返利界面
 */
public class RewardActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Builds a plain explicit intent with no extras, so the screen needs nothing from the caller
     * beyond a Context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RewardActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.txt_withdrawal_money)
    TextView mTxtWithdrawalMoney;
    @BindView(R.id.txt_income_money)
    TextView mTxtIncomeMoney;
    @BindView(R.id.txt_da_people)
    TextView mTxtDaPeople;
    @BindView(R.id.txt_da_people_right)
    TextView mTxtTeamPeople;
    @BindView(R.id.txt_reward_code)
    TextView mTxtRewardCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_reward;
    }

    @Override
    protected void init() {
        mTvTitle.setText(getString(R.string.str_invitation_reward));
        // Calls getInvitationCode straight on the stored login response, so this screen relies on
        // a login response being present when it opens.
        mTxtRewardCode.setText(getString(R.string.str_my_reward_des, GlobalVariable.getInstance().getLoginResponse().getInvitationCode()));
        // The listener is set before the first request so that the error state can rerun
        // requestData without reopening the screen.
        mLoadingLayout.setRetryListener(v -> requestData());
        requestData();
    }

    private void requestData() {
        // The loading view stays up until the subscriber picks content on success or error on
        // failure.
        mLoadingLayout.showLoading();
        request(mHttpService.relatedInfo(), new ResponseSubscriber<RelatedInfo>() {

            @Override
            public void onSuccess(RelatedInfo relatedInfo) {
                mTxtWithdrawalMoney.setText(CommonUtils.formatPrice(relatedInfo.getBalanceMoney()));
                mTxtIncomeMoney.setText(CommonUtils.formatPrice(relatedInfo.getTotalEarning()));
                // Counts are shown with a "人" suffix, so a directPush of 5 displays as "5人".
                mTxtDaPeople.setText(relatedInfo.getDirectPush() + "人");
                mTxtTeamPeople.setText(relatedInfo.getTeamCount() + "人");
                mLoadingLayout.showContent();
            }

            @Override
            public void onFailure(int code, String msg) {
                mLoadingLayout.showError();
            }
        });
    }

    /**
     * These five ids match the listeners wired in the binding class, and each click passes through
     * a debouncing listener before it arrives here.
     */
    @OnClick({R.id.txt_income_details, R.id.ll_tea, R.id.txt_copy_url, R.id.txt_team_detail, R.id.la_withdrawal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_income_details:
                // The same dialog serves both entries: false here for income details, true under
                // txt_team_detail for the team view.
                IncomeDetailDialog.showIncomeDetailDialog(getSupportFragmentManager(), false);
                break;
            case R.id.txt_copy_url:
                // Copies only the bare invitation code, not the formatted sentence shown in
                // mTxtRewardCode.
                ClipboardUtils.copyText(GlobalVariable.getInstance().getLoginResponse().getInvitationCode());
                ToastUtils.showLong("权益码已经复制，发送给好友吧~");
                break;
            case R.id.ll_tea:
                WebDetailActivity.launch(this, "http://video.example/app/%E5%88%86%E4%BD%A3%E3%80%81%E6%8F%90%E7%8E%B0%E8%A7%84%E5%88%99.html",getString(R.string.str_ruler));
                break;
            case R.id.la_withdrawal:
                withdrawal();
                break;
            case R.id.txt_team_detail:
                IncomeDetailDialog.showIncomeDetailDialog(getSupportFragmentManager(), true);
                break;
        }
    }

    private void withdrawal() {
        // Starts with an empty title and message and a single "提现" button. The two input fields
        // and the close icon are switched on below.
        MessageDialog dialog = MessageDialog.newMessageDialog(this, "", "", "提现");
        dialog.setEdtInputVisibility(View.VISIBLE);
        dialog.setEdtInput2Visibility(View.VISIBLE);
        dialog.setImgCloseVisibility(View.VISIBLE);
        dialog.getEdtInputEditText().setHint("请输入支付宝账号");
        dialog.getEdtInput2EditText().setHint("请输入真实姓名");
        dialog.setOnMessageDialog2InputListener(new MessageDialog.OnMessageDialog2InputListener() {
            @Override
            public void onSure(MessageDialog dialog) {

            }

            @Override
            public void onCancel(MessageDialog dialog) {

            }

            @Override
            public void onInputText(String input, String input2) {
                // Fields are checked in order. The first empty one gets a toast and an early
                // return, so no request is sent and no progress dialog appears.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showLong("支付宝账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(input2)) {
                    ToastUtils.showLong("真实姓名不能为空");
                    return;
                }

                showDialog(getString(R.string.str_opering));
                // A LinkedHashMap keeps the two entries in put order when map2RequestBody turns
                // the map into the request body.
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("userName", input);
                map.put("userPhone", input2);

                RequestBody body = CommonUtils.map2RequestBody(map);
                request(mHttpService.withdrawApply(body), new ResponseSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissDialog();
                        // An empty reply from the server is replaced by the local success text, so
                        // the result dialog never shows a blank message.
                        if (TextUtils.isEmpty(s)) {
                            s = getString(R.string.str_with_draw_apply_success);
                        }
                        // The result dialog has only a confirm button, since null is passed for
                        // the second text.
                        MessageDialog dialog = MessageDialog.newMessageDialog(RewardActivity.this, s, null, getString(R.string.dialog_YES));

                        dialog.show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissDialog();

                    }
                });
            }
        });
        dialog.show();

    }
}

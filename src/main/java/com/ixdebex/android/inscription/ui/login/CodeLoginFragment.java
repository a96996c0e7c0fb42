/*
 * Phone login screen: the user requests an SMS code, enters it with an optional invitation code,
 * and must accept the user agreement before the login request is sent. getCode and login both go
 * through checkPhone, which stores the number in mPhone for the request body. A successful send
 * starts a 60-second countdown on the code button. A successful login stores the response in
 * GlobalVariable, opens HomeActivity and finishes the host activity, and both requests record a
 * success or failure event through BuriedPoint.
 */
package com.ixdebex.android.inscription.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.model.BuriedPoint;
import com.ixdebex.android.inscription.ui.model.GetCodeInfo;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.ui.observer.SimpleObserver;
import com.ixdebex.android.inscription.utils.AgreementUtils;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.hz.framework.base.BaseFragment;

import okhttp3.RequestBody;

/**
 * 验证码登录界面
 */
public class CodeLoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;
    @BindView(R.id.txt_phone)
    EditText mEdtPhone;
    @BindView(R.id.txt_code)
    EditText mEdtCode;
    @BindView(R.id.img_agree)
    ImageView mImgAgree;
    @BindView(R.id.txt_inv_code)
    EditText mInvCode;

    private HttpService mHttpService;
    private String mPhone;
    private String mCode;

    public CodeLoginFragment() {
    }

    @Override
    public void initViewAndData() {
        // The agreement checkbox starts cleared each time the view is set up, so checkAgreement
        // fails until the user ticks it or agrees in the dialog.
        mImgAgree.setSelected(false);
        // Must run before any request, since getCode and login both use mHttpService.
        mHttpService = ApiProvider.getInstance().HttpService;
    }

    @OnClick({R.id.txt_get_code, R.id.txt_login, R.id.ll_agree, R.id.txt_user_xieyi, R.id.txt_user_yinsi})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Handles each id listed in @OnClick; the two agreement links open WebDetailActivity with
        // the page and its title string.
        if (R.id.txt_get_code == id) {
            getCode();
        } else if (R.id.txt_login == id) {
            login();
        } else if (R.id.ll_agree == id) {
            mImgAgree.setSelected(!mImgAgree.isSelected());
        } else if (R.id.txt_user_xieyi == id) {
            WebDetailActivity.launch(mContext, "http://docs.example/agreement/user.html", getString(R.string.str_user_xieyi_txt));
        } else if (R.id.txt_user_yinsi == id) {
            WebDetailActivity.launch(mContext, "http://docs.example/agreement/privacy.html", getString(R.string.str_user_yingsi_txt));
        }
    }

    private void getCode() {

        if (!checkPhone()) {
            return;
        }

        // Disabled before the request so repeated taps cannot send more codes; it is re-enabled on
        // failure or when the countdown completes.
        mTxtGetCode.setEnabled(false);

        showDialog(getString(R.string.str_opering));

        Map<String, Object> param = new LinkedHashMap<>();
        param.put("phone", mPhone);
        RequestBody requestBody = CommonUtils.map2RequestBody(param);
        request(mHttpService.sendCode(requestBody), new ResponseSubscriber<GetCodeInfo>() {
            @Override
            public void onSuccess(GetCodeInfo codeInfo) {
                KeyboardUtils.showSoftInput(mEdtCode);
                //倒计时开始
                dismissDialog();
                startCountDownTimer();
                BuriedPoint.onEventObject("jbtc_event_sendVerificationCode", true);
            }

            @Override
            public void onFailure(int code, String error) {
                // Failure re-enables the button without a countdown, so the user can retry at
                // once.
                mTxtGetCode.setEnabled(true);
                dismissDialog();
                BuriedPoint.onEventObject("jbtc_event_sendVerificationCode", false);
            }
        });
    }

    private void startCountDownTimer() {
        // Emits 1 through 60, the first at once and then one each second. The label shows 60 minus
        // the value, so it counts 59 down to 0, and then onComplete restores the button. The timer
        // stops when the fragment's view is destroyed.
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SimpleObserver<Long>() {

                    @Override
                    public void onNext(Long value) {
                        mTxtGetCode.setText(getResources().getString(R.string.str_get_code_again, 60L - value));
                    }

                    @Override
                    public void onComplete() {
                        mTxtGetCode.setEnabled(true);
                        mTxtGetCode.setText(R.string.str_get_code);
                    }
                });
    }

    private void login() {
        if (!checkPhone()) {
            return;
        }

        if (!checkCode()) {
            return;
        }

        if (!checkAgreement(false)) {
            return;
        }

        // LinkedHashMap keeps the keys in insertion order when the map becomes the request body.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("phone", mPhone);
        param.put("smsCode", mCode);
        // Not trimmed, and sent only when the field has text.
        String invitationCode = mInvCode.getText().toString();
        if (!TextUtils.isEmpty(invitationCode)) {
            param.put("pInvitationCode", invitationCode);
        }

        RequestBody requestBody = CommonUtils.map2RequestBody(param);

        showDialog(getString(R.string.str_logining));
        request(mHttpService.login(requestBody), new ResponseSubscriber<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                dismissDialog();
                GlobalVariable.getInstance().setLoginResponse(loginResponse);
                KeyboardUtils.hideSoftInput((Activity) mContext);
                HomeActivity.launch(mContext);
                ((Activity) mContext).finish();
                BuriedPoint.onEventObject("jbtc_event_login", true);
            }

            @Override
            public void onFailure(int code, String error) {
                dismissDialog();
                BuriedPoint.onEventObject("jbtc_event_login", false);
            }
        });
    }

    //判断 是否同意用户协议
    private boolean checkAgreement(boolean auto) {
        boolean agreement = AgreementUtils.isAgreement() && mImgAgree.isSelected();
        if (!agreement) {
            AgreementDialog dialog = new AgreementDialog(mContext);
            dialog.setTopTitle(getString(R.string.app_name));
            dialog.setContentGravity(Gravity.LEFT);
            dialog.setContent(getString(R.string.str_first_user_agreement));
            dialog.setOnAgreementDialogListener(agree -> {
                mImgAgree.setSelected(agree);
                if (agree) {    //同意协议
                    KeyboardUtils.showSoftInput(mEdtPhone);
                    if (!auto) {
                        login();
                    }
                } else {
                    showReminder();
                }
            });
            dialog.show();
        }

        return agreement;
    }

    /**
     * Second dialog, with no title or content set, shown after a refusal. Agreeing ticks the box
     * and retries login, and refusing finishes the host activity.
     */
    private void showReminder() {
        AgreementDialog dialog = new AgreementDialog(mContext);
        dialog.setOnAgreementDialogListener(agree -> {
            KeyboardUtils.hideSoftInput((Activity) mContext);
            mImgAgree.setSelected(agree);
            if (agree) {
                login();
            } else {
                ((Activity) mContext).finish();
            }
        });
        dialog.show();
    }

    /**
     * Sets mPhone even when the check fails. The number is used untrimmed and must match
     * RegexUtils' simple mobile-number pattern.
     */
    private boolean checkPhone() {
        mPhone = mEdtPhone.getText().toString();
        boolean isRightNum = RegexUtils.isMobileSimple(mPhone);
        if (!isRightNum) {
            showToast(R.string.str_please_right_phone_num);
        }
        return isRightNum;
    }

    /**
     * Rejects only empty input; the code is not trimmed or length-checked.
     */
    private boolean checkCode() {
        mCode = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(mCode)) {
            showToast(R.string.please_input_code);
            return false;
        }
        return true;
    }

    @Override
    public int setContent() {
        return R.layout.code_login_layout;
    }
}

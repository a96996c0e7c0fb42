/*
 * Password login screen that validates the trimmed account and password, asks LoginHelper to log
 * in and reacts to its callbacks. A manual success always opens HomeActivity and finishes the host
 * activity. An automatic success does so only while the gesture check is not blocked, and message
 * events about the gesture password can complete that navigation later.
 */
package com.ixdebex.android.inscription.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.hepler.LoginHelper;
import com.ixdebex.android.inscription.ui.message.Event;

import me.hz.framework.base.BaseFragment;
import me.hz.framework.event.MessageEvent;

public class AccountLoginFragment extends BaseFragment implements LoginHelper.OnLoginHelperListener {

    @BindView(R.id.txt_account)
    EditText mEdtAccount;
    @BindView(R.id.txt_pwd)
    EditText mEdtPwd;
    /**
     * Created in the constructor, so it exists before any view is bound.
     */
    private LoginHelper mLoginHelper;
    private boolean isSetGesturePwd;
    private boolean isCheckSuccess;
    private boolean isAutoLoginSuccess;

    public AccountLoginFragment() {
        mLoginHelper = new LoginHelper();
        // Starts true, so a successful auto-login opens home at once unless FORGET_GESTURE_PWD
        // arrives first.
        isCheckSuccess = true;

        // Starts false, so a CHECK_GESTURE_PWD_SUCCESS event that arrives before any login only
        // sets the check flag and leaves navigation to onLoginSuccess.
        isAutoLoginSuccess = false;
    }


    @Override
    public void initViewAndData() {
    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String account = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.str_please_input_username));
            return;
        }

        String pwd = mEdtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.str_please_input_pwd));
            return;
        }

        showDialog(getString(R.string.str_logining));
        // false marks this as a manual login, so a failure shows a toast and a success navigates
        // without the gesture check.
        mLoginHelper.login(account, pwd, false);
    }


    @Override
    public void onStartAutoLogin() {
        showDialog(getString(R.string.str_logining));
    }

    @Override
    public void onLoginSuccess(LoginResponse loginInfo, boolean isAutoLogin) {
        dismissDialog();
        // Set on every success, manual or automatic, so a later CHECK_GESTURE_PWD_SUCCESS also
        // opens home.
        isAutoLoginSuccess = true;
        if (isAutoLogin) {
            if (isCheckSuccess) {
                // mContext is cast to Activity here and below, so the host must be an Activity.
                KeyboardUtils.hideSoftInput((Activity) mContext);
                HomeActivity.launch(mContext);
                ((Activity) mContext).finish();
            }
        } else {
            KeyboardUtils.hideSoftInput((Activity) mContext);
            HomeActivity.launch(mContext);
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void onLoginFailure(String msg, boolean isAutoLogin) {
        dismissDialog();
        // Auto-login failures are silent; the progress dialog is dismissed in both cases.
        if (!isAutoLogin) {
            showToast(msg);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // CHECK_GESTURE_PWD_SUCCESS marks the check passed and opens home if a login already
        // succeeded. FORGET_GESTURE_PWD blocks auto-login navigation. The two may
        // arrive in either order.
        if (messageEvent.what == Event.CHECK_GESTURE_PWD_SUCCESS) {
            isCheckSuccess = true;
            if (isAutoLoginSuccess) {
                HomeActivity.launch(mContext);
                ((Activity) mContext).finish();
            }
        } else if (messageEvent.what == Event.FORGET_GESTURE_PWD) {
            isCheckSuccess = false;
        }
    }

    @Override
    public int setContent() {
        return R.layout.account_login_layout;
    }
}

/*
 * Process-wide singleton that holds the login result and backs it with SharedPreferences as JSON
 * under user_info. Getters use the in-memory LoginResponse first and reparse the stored JSON when
 * it is missing. setLoginResponse writes both copies, and loginOut clears both. The bundle hooks
 * get and save are empty, so login state survives process death only through the preferences.
 */
package com.ixdebex.android.inscription.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixdebex.android.inscription.model.LoginResponse;

import me.hz.framework.base.BaseData;

public class GlobalVariable extends BaseData {

    private static GlobalVariable instance;

    private static final String USER_INFO = "user_info";

    private static final String TOKEN_KEY = "user_token";

    private static final String ACCOUNT_KEY = "user_account";

    /**
     * In-memory copy of the stored login; it is null until loaded or set, and again after
     * loginOut.
     */
    private LoginResponse loginResponse;

    private GlobalVariable() {

    }

    public static GlobalVariable getInstance() {
        if (instance == null) {
            instance = new GlobalVariable();
        }
        return instance;
    }

    /**
     * An empty cached token causes the stored JSON to be reparsed on every call; if nothing
     * parses, "" is returned.
     */
    public String getToken() {
        String token = loginResponse == null ? "" : loginResponse.getToken();
        if (TextUtils.isEmpty(token)) {
            loginResponse = GsonUtils.fromJson(SPUtils.getInstance().getString(USER_INFO), LoginResponse.class);
            return loginResponse == null ? "" : loginResponse.getToken();
        } else {
            return token;
        }
    }

    /**
     * When the cached login has no phone number, this falls back to the separate user_account
     * preference; it does not reload user_info.
     */
    public String getAccount() {
        String tel = loginResponse == null ? "" : loginResponse.getUserPhone();
        if (TextUtils.isEmpty(tel)) {
            return SPUtils.getInstance().getString(ACCOUNT_KEY);
        } else {
            return tel;
        }
    }

    public LoginResponse getLoginResponse() {
        if (loginResponse == null) {
            try {
                loginResponse = GsonUtils.fromJson(SPUtils.getInstance().getString(USER_INFO), LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        // A null argument clears only memory; the stored JSON stays, and the next getter call
        // reloads it.
        if (loginResponse != null) {
            SPUtils.getInstance().put(USER_INFO, GsonUtils.toJson(loginResponse), true);
        }
    }

    public void loginOut() {
        loginResponse = null;
        SPUtils.getInstance().remove(USER_INFO, true);
    }

    @Override
    public void get(Bundle saveBundle) {

    }

    @Override
    public void save(Bundle saveBundle) {

    }
}

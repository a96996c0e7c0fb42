/*
 * Logs a user in against a token endpoint with username and password, delivers each outcome to one
 * listener on the UI thread, and on success keeps the response in GlobalVariable and saves the
 * credentials in shared preferences. autoLogin replays login with the saved pair, and
 * clearLoginInfo blanks it so a later autoLogin fails without a request.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ThrowableUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.LoginResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LoginHelper {
    private static final String USERNAME_KEY = "username_key";
    private static final String PASSWORD_KEY = "password_key";
    /**
     * Checked for null before each notification, and read when the callback runs rather than when
     * login is called.
     */
    private OnLoginHelperListener mOnLoginHelperListener;

    public interface OnLoginHelperListener {
        void onStartAutoLogin();
        /**
         * isAutoLogin echoes the flag passed to login, letting the receiver tell a manual attempt
         * from one started by autoLogin.
         */
        void onLoginSuccess(LoginResponse loginResponse, boolean isAutoLogin);
        void onLoginFailure(String msg, boolean isAutoLogin);
    }

    public void setOnLoginHelperListener(OnLoginHelperListener onLoginHelperListener) {
        mOnLoginHelperListener = onLoginHelperListener;
    }

    public void login(final String username, final String password, final boolean isAutoLogin) {
        final FormBody body = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", username)
                .add("password", password)
                .build();

        final Request request = new Request.Builder()
                .url("https://prod.api.example/api-server/Token")
                .post(body)
                .build();
        // The request runs asynchronously on the shared OkHttp client; its callbacks arrive on a
        // background thread, which is why every listener call is posted back with runOnUiThread.
        ApiProvider.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnUiThread(() -> {
                    final String error;
                    // Host lookup and connection failures map to the localized network error text;
                    // any other IOException is reported as its full stack trace.
                    if(e instanceof UnknownHostException || e instanceof UnknownServiceException ||
                            e instanceof ConnectException){
                        error = Utils.getApp().getString(R.string.str_network_error);
                    }else {
                        error = ThrowableUtils.getFullStackTrace(e);
                    }
                    if(mOnLoginHelperListener != null){
                        mOnLoginHelperListener.onLoginFailure(error, isAutoLogin);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if(response.body() != null){
                        String json = response.body().string();
                        final LoginResponse loginResponse = new Gson().fromJson(json, LoginResponse.class);
                        // A parsed response without a token counts as a failed login even though
                        // the request itself completed.
                        if(TextUtils.isEmpty(loginResponse.getToken())){
                            ThreadUtils.runOnUiThread(() -> {
                                if(mOnLoginHelperListener != null){
                                    String error = Utils.getApp().getString(R.string.str_login_failure);
                                    mOnLoginHelperListener.onLoginFailure(error, isAutoLogin);
                                }
                            });
                        }else{
                            ThreadUtils.runOnUiThread(()->{
                                // The response is stored before the listener runs so success
                                // handlers can already read it from GlobalVariable; the
                                // credentials are then committed to preferences for autoLogin.
                                GlobalVariable.getInstance().setLoginResponse(loginResponse);
                                if(mOnLoginHelperListener != null){
                                    mOnLoginHelperListener.onLoginSuccess(loginResponse, isAutoLogin);
                                }
                                SPUtils.getInstance().put(USERNAME_KEY, username, true);
                                SPUtils.getInstance().put(PASSWORD_KEY, password, true);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading or parsing the body end up here and reach the
                    // listener as a failure carrying the stack trace.
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(() -> {
                        if(mOnLoginHelperListener != null){
                            mOnLoginHelperListener.onLoginFailure(ThrowableUtils.getFullStackTrace(e), isAutoLogin);
                        }
                    });
                }
            }
        });
    }

    public void autoLogin() {
        String username = SPUtils.getInstance().getString(USERNAME_KEY);
        String password = SPUtils.getInstance().getString(PASSWORD_KEY);
        // Both saved values must be non-empty; after clearLoginInfo they are empty strings, so
        // this takes the failure branch.
        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
            if(mOnLoginHelperListener != null){
                mOnLoginHelperListener.onStartAutoLogin();
            }
            login(username, password, true);
        }else{
            if(mOnLoginHelperListener != null){
                // Reports failure with an empty message and the auto flag set, without any network
                // call.
                mOnLoginHelperListener.onLoginFailure("", true);
            }
        }
    }

    public static void clearLoginInfo(){
        SPUtils.getInstance().put(USERNAME_KEY, "", true);
        SPUtils.getInstance().put(PASSWORD_KEY, "", true);
    }
}

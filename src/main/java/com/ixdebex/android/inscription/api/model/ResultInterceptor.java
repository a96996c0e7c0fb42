/*
 * Global error hook for API results: codes 603 and 605 send the user to the login screen, and
 * other codes are ignored here.
 */
package com.ixdebex.android.inscription.api.model;

import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.ui.LoginActivity;

import me.hz.framework.base.AppManager;
import me.hz.framework.http.BaseSubscriber;

public class ResultInterceptor implements BaseSubscriber.OnResultInterceptor{

    @Override
    public void onErrorResult(int errorCode, String msg) {

        if (ApiConstants.TOKEN_TIMEOUT == errorCode
                || ApiConstants.TOKEN_ERROR == errorCode) {
            //token 无效或过期，跳转登录页并关闭其他页面
            LoginActivity.launch(Utils.getApp());
            // Closing every other activity leaves login as the only screen, so back navigation
            // cannot return to pages opened under the rejected token.
            AppManager.getAppManager().finishActivitiesExceptClassName(LoginActivity.class);
        }
    }
}

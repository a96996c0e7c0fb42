// Stand-in for com.umeng.message.api.UPushRegisterCallback (UMeng push SDK): the result of
// PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}

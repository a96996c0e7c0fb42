/*
 * Thin static wrappers over the Umeng SDK: preInit and init pass the application context with the
 * app id and channel from AppIdConstants, init also registering for push, and onEventObject
 * records a custom analytics event.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.Map;

import me.hz.framework.base.AppIdConstants;

public class UMHelper {

    private static final String TAG = "UMHelper";

    public static void preInit(Context context){
        UMConfigure.preInit(context.getApplicationContext(), AppIdConstants.UMENG_ID, AppIdConstants.CHANNEL_ID);
    }

    public static void init(Context context){
        // Unlike preInit, this call adds the phone device type and the push message secret, then
        // starts push registration whose result is only logged.
        UMConfigure.init(context.getApplicationContext(), AppIdConstants.UMENG_ID, AppIdConstants.CHANNEL_ID,
                UMConfigure.DEVICE_TYPE_PHONE, AppIdConstants.MESSAGE_SECRET);
        //注册推送服务，每次调用register方法都会回调该接口
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG , "注册成功：deviceToken：--> " + deviceToken );
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG , "注册失败：-->" + " code:" + code + ", desc:" + desc);
            }
        });
    }

    public static void onEventObject(String eventId, Map<String, Object> object){
        // The map is passed through unchanged under eventId, using the application context from
        // Utils rather than a caller's context.
        MobclickAgent.onEventObject(Utils.getApp(), eventId, object);
    }
}

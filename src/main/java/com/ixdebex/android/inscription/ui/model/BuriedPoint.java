/*
 * Analytics event names plus a helper that reports one of them through UMHelper with a success or
 * failure status attached.
 */
package com.ixdebex.android.inscription.ui.model;

import com.ixdebex.android.inscription.ui.hepler.UMHelper;

import java.util.HashMap;
import java.util.Map;

public class BuriedPoint {
    // 登录
    public final static String JBTC_EVENT_LOGIN = "jbtc_event_login";
    // 注销
    public final static String JBTC_EVENT_CANCELLATION="jbtc_event_cancellation";
    // 退出登录
    public final static String JBTC_EVENT_LOGOUT="jbtc_event_logout";
    // 发送验证码
    public final static String JBTC_EVENT_SENDVERIFICATIONCODE="jbtc_event_sendVerificationCode";
    // 兑换权益
    public final static String JBTC_EVENT_EXCHANG_ERIGHTS="jbtc_event_exchangeRights";


    public static void onEventObject(String event, boolean status) {
        Map<String, Object> map = new HashMap<>();
        // The key is "statu", exactly as written. For example,
        // onEventObject(JBTC_EVENT_EXCHANG_ERIGHTS, false) sends the map {statu=failure} to
        // UMHelper.
        map.put("statu", status ? "success" : "failure");
        UMHelper.onEventObject(event, map);
    }
}

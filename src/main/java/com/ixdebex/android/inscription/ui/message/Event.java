/*
 * Named integer codes and static helpers that post a MessageEvent on the default EventBus.
 * Handlers such as PersonalFragment.onMessageEvent compare event.what against these codes to
 * decide what to refresh.
 */
package com.ixdebex.android.inscription.ui.message;

import me.hz.framework.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class Event {
    public static final int PUBLISH_INSCRIPTION_SUCCESS = 212; // 发布碑文成功
    public static final int CHECK_GESTURE_PWD_SUCCESS = 213; // 验证手势密码成功
    public static final int FORGET_GESTURE_PWD = 214; // 忘记手势密码
    public static final int CHANGE_HEAD_IMAGE_SUCCESS = 215; // 修改头像成功
    public static final int MSG_WX_PAY = 216; // 请求微信支付
    public static final int MSG_PAY_SUCCESS = 217; // 刷新

    public Event() {
    }

    public static void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Builds a new MessageEvent on every call, so each post carries its own code and payload.
     */
    public static void post(int what, Object msg) {
        MessageEvent event = new MessageEvent();
        event.what = what;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

    /**
     * The message is set to null explicitly, so a handler reacting to these codes must not expect
     * a payload.
     */
    public static void post(int what) {
        MessageEvent event = new MessageEvent();
        event.what = what;
        event.message = null;
        EventBus.getDefault().post(event);
    }
}

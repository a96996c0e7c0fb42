/*
 * Posts android.os.Message objects on the default RxBus, which is a separate channel from the
 * EventBus used by Event.
 */
package com.ixdebex.android.inscription.ui.message;

import android.os.Message;

import com.blankj.rxbus.RxBus;

/**
 * @func: 消息总线工具类
 */
public class PostEventUtils {

    public static void post(int what) {
        // Takes a Message from the shared pool and sets only what.
        Message msg = Message.obtain();
        msg.what = what;
        post(msg);
    }

    public static void post(Message msg) {
        RxBus.getDefault().post(msg);
    }
}

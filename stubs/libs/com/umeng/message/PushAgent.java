// Stand-in for com.umeng.message.PushAgent (UMeng push SDK). Push is a service that is not rebuilt
// here: no push service is reachable, so register always reports onFailure (posted to the main
// thread), and onAppStart does nothing. Only the members the project calls.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

public final class PushAgent {

    /** Code and text given to onFailure. */
    public static final String ERROR_CODE = "-1";
    public static final String ERROR_DESC = "no push service reachable";

    /**
     * Not called by the app: the served UMeng common SDK (9.x) looks for this declared field on
     * com.umeng.message.PushAgent in UMConfigure.init, and without it treats the push SDK as too
     * old, logs an error and starts a thread that shows an incompatibility toast.
     */
    @SuppressWarnings("unused")
    private static final boolean isZyb = true;

    private static PushAgent sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new PushAgent(app != null ? app : context);
        }
        return sInstance;
    }

    /** Does nothing: there is no push service to report the app start to. */
    public void onAppStart() {
    }

    /** Registration cannot succeed without a push service: the callback gets onFailure. */
    public void register(final UPushRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(() -> callback.onFailure(ERROR_CODE, ERROR_DESC));
    }
}

// Stand-in for com.vondear.rxtool (RxTool): init(Context) keeps the application context for the
// library's helpers; it is the only member the project calls.
package com.vondear.rxtool;

import android.content.Context;

public final class RxTool {

    private static Context sContext;

    private RxTool() {
    }

    /** Keeps the application context (or the given one if it has none yet, as in attachBaseContext). */
    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }
}

/*
 * Shows an empty, fullscreen, title-less activity that closes itself about 200 ms after each time
 * it comes to the foreground. Call launch to open it from any Context.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ThreadUtils;

public class TransitionActivity extends Activity {
    public static void launch(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is required when the context is not an Activity, such as a service or the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TransitionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate, and no content view is ever
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts its own delayed finish on the main thread.
        ThreadUtils.getMainHandler().postDelayed(this::finish, 200);
    }
}

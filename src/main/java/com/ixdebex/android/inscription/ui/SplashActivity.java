/*
 * Full-screen launch screen that picks the next activity by the stored token, going to login when
 * it is null or empty and to home otherwise, then finishes itself. A permission result with
 * request code 1 instead always goes to login.
 */
package com.ixdebex.android.inscription.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.common.GlobalVariable;

import me.hz.framework.base.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature and fullscreen flags are set before super.onCreate because
        // requestWindowFeature must come before any content view is added.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNext() {
        if (TextUtils.isEmpty(GlobalVariable.getInstance().getToken())) {
            LoginActivity.launch(this);
        } else {
            HomeActivity.launch(this);
        }
        // Finishing removes the splash, so pressing back does not return to it.
        finish();
    }

    private void next() {
        LoginActivity.launch(this);
        finish();
    }

    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            next();
        }
    }

    @Override
    protected boolean enableMultiPage() {
        return true;
    }

    @Override
    protected int[] getImages() {
        // A single image; getSpLaunchImage returns the same one.
        return new int[]{
                R.drawable.img_ins_split_01,
        };
    }

    @Override
    protected int getSpLaunchImage() {
        return R.drawable.img_ins_split_01;
    }
}

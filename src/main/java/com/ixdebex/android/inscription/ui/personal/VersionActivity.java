/*
 * Shows the app's version name. launch opens the screen with an explicit intent, and
 * initViewAndData sets the title and formats AppUtils.getAppVersionName() into
 * str_version_info_format. It looks up txt_version, so activity_version_detail must already be
 * inflated when it runs.
 */
package com.ixdebex.android.inscription.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ixdebex.android.inscription.R;

import me.hz.framework.base.BaseActivity;

public class VersionActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_detail;
    }

    @Override
    public void initViewAndData() {
        setTitle(getString(R.string.str_version_info));

        TextView txtVersion = findViewById(R.id.txt_version);
        txtVersion.setText(getString(R.string.str_version_info_format, AppUtils.getAppVersionName()));
    }
}

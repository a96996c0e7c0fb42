/*
 * Hosts PreviewSuspensionFragment under a title bar and passes it the InscriptionInfo that
 * launch() packs into the intent.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;

import me.hz.framework.base.BaseActivity;

public class PreviewSuspensionActivity extends BaseActivity {

    public static final String SUSPENSION_EXTRAS_KEY = "SUSPENSION_EXTRAS_KEY";
    public static final String FROM_FLOAT_WINDOW_KEY = "FromFloatWindow_key";
    public static final String INSCRIPTIONINFO_KEY = "inscriptionInfo";
    private Bundle mBundle;

    public static void launch(Context context, InscriptionInfo inscriptionInfo) {
        launch(context,inscriptionInfo,false);
    }

    /**
     * Wraps the info in a nested Bundle under SUSPENSION_EXTRAS_KEY so it can go to the fragment
     * unchanged as its arguments; NEW_TASK lets a non-Activity context start this activity.
     */
    public static void launch(Context context, InscriptionInfo inscriptionInfo,boolean isFromFloatWindow) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable(INSCRIPTIONINFO_KEY, inscriptionInfo);
        intent.putExtra(SUSPENSION_EXTRAS_KEY, extras);
        intent.putExtra(FROM_FLOAT_WINDOW_KEY,isFromFloatWindow);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PreviewSuspensionActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void beforeInflate() {
        // Held until initViewAndData hands it to the fragment; it is null if the intent lacks that
        // extra, and then the fragment gets null arguments.
        mBundle = getIntent().getBundleExtra(SUSPENSION_EXTRAS_KEY);
    }

    @Override
    public void initViewAndData() {
        showToolBar(false);
        PreviewSuspensionFragment fragment = new PreviewSuspensionFragment();
        fragment.setArguments(mBundle);

        TextView titleText = findViewById(R.id.txt_title_mm);
        findViewById(R.id.img_back_mm).setOnClickListener(v -> finish());
        titleText.setText("台本预览");


        // The fragment goes into fl_layout of activity_base_title_fragment.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_title_fragment;
    }

}

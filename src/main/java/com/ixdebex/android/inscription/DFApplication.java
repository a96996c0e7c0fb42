/*
 * Application entry point that gates third-party SDK start-up on the user's agreement. onCreate
 * runs the base setup, then either calls init when AgreementUtils reports acceptance or turns off
 * the TBS sensitive APIs; crash capture and log settings apply in both cases. init is guarded, so
 * a later call, such as one made after the user accepts, runs the base init and analytics init
 * only once. An app-status listener stops the suspension service whenever the app comes back to
 * the foreground.
 */
package com.ixdebex.android.inscription;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.ui.hepler.UMHelper;
import com.ixdebex.android.inscription.utils.AgreementUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import me.hz.framework.base.BaseApplication;
import me.hz.framework.base.BaseData;

public class DFApplication extends BaseApplication{

    /**
     * Set on the first init call so that repeated calls return early.
     */
    private boolean isInit = false;

    @Override
    public void onCreate() {
        super.onCreate();

        if(AgreementUtils.isAgreement()){
            init();
        }else {
            // 未同意协议时禁用 TBS 敏感接口
            QbSdk.disableSensitiveApi();
        }
        CrashUtils.init();
        initLog();

        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // Uses the Utils class from ui.suspension, not the blankj Utils imported above.
                com.ixdebex.android.inscription.ui.suspension.Utils.stopService();
                LogUtils.i("onForeground");

            }

            @Override
            public void onBackground(Activity activity) {
                LogUtils.i("onBackground");
            }
        });
    }

    private void initLog() {
        LogUtils.getConfig().setGlobalTag("xyff");
        // 不写入日志文件
        LogUtils.getConfig().setLog2FileSwitch(false);
        LogUtils.getConfig().setFileFilter(Log.ERROR);
        // 不输出边框
        LogUtils.getConfig().setBorderSwitch(false);
        LogUtils.getConfig().setSaveDays(7);
        LogUtils.getConfig().setLogHeadSwitch(false);
    }


    @Override
    protected void preInit() {
        UMHelper.preInit(this);
        // 开启页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void init(){
        if (isInit) return;
        isInit = true;

        super.init();


        UMHelper.init(Utils.getApp());
    }

    @Override
    public BaseData getBaseData() {
        return GlobalVariable.getInstance();
    }
}

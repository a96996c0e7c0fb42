/*
 * Process-wide setup shared by apps built on this framework. attachBaseContext installs MultiDex
 * and RxTool. onCreate then publishes the instance in the static app field, registers defaults for
 * every SmartRefreshLayout and calls the preInit hook. init, which onCreate does not call, starts
 * Bugly with upgrade checks, starts the X5 web engine only when storage permission is held, and
 * routes crashes to CustomErrorActivity. Subclasses supply the BaseData that activities use to
 * save and restore state.
 */
package me.hz.framework.base;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.vondear.rxtool.RxTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.hz.framework.R;
import me.hz.framework.error.CustomErrorActivity;
import me.hz.framework.util.DynamicTimeFormat;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, which runs before any activity; BaseActivity reads it to reach getBaseData.
     */
    public static BaseApplication app;
    /**
     * 初始化刷新控件配置
     */
    private void setupRefreshLayout() {
        // Defaults applied to every SmartRefreshLayout created after this call.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
            layout.setEnableOverScrollDrag(false);//禁止越界拖动
            layout.setEnableOverScrollBounce(true);//开启越界回弹功能
            layout.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页时也可加载更多
            layout.setEnableScrollContentWhenRefreshed(true);//刷新完成时滚动内容
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            layout.getLayout().setBackgroundResource(R.color.f2f2f2);
            // Runs after setPrimaryColorsId, so this transparent background and grey text are what
            // the layout keeps.
            layout.setPrimaryColors(0, 0xff666666);//第一个颜色是背景色，第二个颜色是文字高亮色
            ClassicsHeader classicsHeader = new ClassicsHeader(context);
            classicsHeader.setFinishDuration(500);//延迟500毫秒之后再弹回
            classicsHeader.setEnableLastTime(true);
            classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
            classicsHeader.setTextSizeTitle(16);
            classicsHeader.setTextSizeTime(10);
            classicsHeader.setTextTimeMarginTop(2);
            classicsHeader.setDrawableArrowSize(20);
            classicsHeader.setDrawableProgressSize(20);
            classicsHeader.setDrawableMarginRight(20);
            // Seeds the header's last-update time with the moment the header is built.
            classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
            //自定义时间格式化
            classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
            //自定义时间间隔
            classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            return classicsHeader;
        });
        // Footers get the same 500 ms finish delay, FixedBehind style and sizes as the header,
        // without the time line.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // pull up load more mode
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setFinishDuration(500);//延迟500毫秒之后再弹回
            classicsFooter.setSpinnerStyle(SpinnerStyle.FixedBehind);
            classicsFooter.setTextSizeTitle(16);
            classicsFooter.setDrawableArrowSize(20);
            classicsFooter.setDrawableProgressSize(20);
            classicsFooter.setDrawableMarginRight(20);
            return classicsFooter;
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate or any code that loads classes from
        // secondary dex files.
        MultiDex.install(this);
        RxTool.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before setupRefreshLayout and preInit, so subclass preInit code can already
        // read BaseApplication.app.
        app = this;
        setupRefreshLayout();
        preInit();
    }

    /**
     * Empty hook run at the end of onCreate.
     */
    protected void preInit() {

    }
    /**
     * Not called from onCreate, so a subclass or caller must invoke it. Bugly starts with debug
     * mode off and automatic upgrade checks on.
     */
    public void init() {
        Beta.autoCheckUpgrade = true;
        Bugly.init(Utils.getApp(), AppIdConstants.BUGLY_ID, false);
        // X5 setup is skipped when storage permission is missing, and nothing here retries it if
        // permission is granted later.
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            initTbs();
        }
        // Uncaught crashes open CustomErrorActivity without showing error details.
        CaocConfig.Builder.create()
                .errorActivity(CustomErrorActivity.class)
                .showErrorDetails(false)
                .apply();
    }

    /**
     * 获取用户数据接口
     */
    public abstract BaseData getBaseData();

    /**
     * The speedy class loader and dex loader service settings are set before initX5Environment
     * starts the engine; the callbacks and listener only log progress and results.
     */
    private void initTbs() {

        /* 开启 X5 内核的快速类加载与 dex 加载服务 */
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("initX5Environment",
                        "onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("initX5Environment", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("initX5Environment", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int progress) {
                Log.d("initX5Environment", "TbsManager onDownloadProgress:" + progress);
            }
        });

        QbSdk.initX5Environment(Utils.getApp(), preInitCallback);
    }
}

/*
 * Main screen with two pages, home and personal, shown in a ViewPager and kept in step with a tab
 * bar in both directions. initViewAndData builds the fragments, tab entries and adapter, wires
 * both listeners and asks for storage permission when it is missing. setStatusBar styles the
 * status bar per page, with a fixed color on the first page and a drawable on the second, and
 * onResume restores that style. The back key uses a two-press exit that finishes every activity
 * through AppManager.
 */
package com.ixdebex.android.inscription.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.adapter.HomePageAdapter;
import com.ixdebex.android.inscription.model.TabEntity;
import com.ixdebex.android.inscription.ui.home.HomeFragment;
import com.ixdebex.android.inscription.ui.personal.PersonalFragment;
import com.ixdebex.android.inscription.ui.publish.PublishInscriptionActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import me.hz.framework.base.AppManager;
import me.hz.framework.base.BaseActivity;
import me.hz.framework.base.BaseFragment;
import me.hz.framework.view.statusbar.StatusBarUtil;

public class HomeActivity extends BaseActivity {

    /**
     * Request code for the storage permission request made in initViewAndData.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 2321;
    /**
     * home tab View
     */
    @BindView(R.id.tl_2)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    /**
     * titles
     */
    private final String[] mTitles = {
            "首页", "个人中心"
    };
    /**
     * tab unselect img
     */
    private final int[] mIconUnselectIds = {
            R.drawable.h_tab_home_normal, R.drawable.h_tab_person_normal
    };
    /**
     * tab select img
     */
    private final int[] mIconSelectIds = {
            R.drawable.h_tab_home_selected, R.drawable.h_tab_person_selected
    };
    /**
     * content fragment
     */
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * tab entity(model)
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private int sequence = 1;

    private SystemBarTintManager mSystemBarTintManager;

    //静态方法
    public static void launch(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * System status bar background view, looked up once and then cached by setStatusBarDrawable.
     */
    private View mStatusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create our manager instance after the content view is set
        mSystemBarTintManager = new SystemBarTintManager(this);
        // enable status bar tint
        mSystemBarTintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        mSystemBarTintManager.setNavigationBarTintEnabled(true);

        // Reports each creation of this screen to the Umeng push agent.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void beforeInflate() {
        needFinishAnim = false;
    }

    @Override
    public void initViewAndData() {
        // Fragments are added first because the adapter built below receives this same list.
        initContentFragment();
        //返回menu按钮 隐藏
        showToolBar(false);

        // Each tab entry takes title, selected icon and unselected icon at the same index, so all
        // three arrays must have the same length, here 2.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // A limit of 5 is above the two pages, so both fragments stay alive when switching.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), mFragmentList, mTitles));

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap moves the pager, and the page listener below then sets the tab and status
                // bar again for the same position.
                mViewPager.setCurrentItem(position);
                setStatusBar(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe between the pages selects the matching tab and restyles the status bar, as a tap
        // on the tab does.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                setStatusBar(position);
            }
        });
        // Position 0 is already current, so no page change is dispatched here.
        mViewPager.setCurrentItem(0);
        //权限申请
        String[] needPermissions = PermissionConstants.getPermissions(PermissionConstants.STORAGE);
        // Asks only when some storage permission is missing; the answer comes back under request
        // code 2321.
        if (!PermissionUtils.isGranted(needPermissions)) {
            ActivityCompat.requestPermissions(this, needPermissions, ACTION_REQUEST_PERMISSIONS);
        }

        findViewById(R.id.img_add_ins).setOnClickListener(v -> PublishInscriptionActivity.launch(this));

        // Drawable for the personal page, used by setStatusBar for every position other than 0.
        mPersonTopDrawable = getDrawable(R.drawable.shape_head_fg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delayed by 100 ms and keyed to the current page, so coming back to this screen restores
        // that page's status bar style.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            setStatusBar(mViewPager.getCurrentItem());
        }, 100);
    }

    private Drawable mPersonTopDrawable;

    private void setStatusBar(int pos) {
        // Position 0 gets a fixed color; any other position gets the drawable set on the system
        // status bar view.
        if (pos == 0) {
            StatusBarUtil.setColor(this, Color.parseColor("#FFF4F4F4"), 0);
        } else {
            this.setStatusBarDrawable(mPersonTopDrawable);
        }
    }

    private void setStatusBarDrawable(Drawable drawable) {
        // 查找系统状态栏背景 View
        if (mStatusBarView == null) {
            // Finds the framework's statusBarBackground view by name; if none exists the field
            // stays null, the drawable is skipped and the lookup runs again on the next call.
            int identifier = getResources().getIdentifier("statusBarBackground", "id", "android");
            mStatusBarView = getWindow().findViewById(identifier);
        }
        if (mStatusBarView != null) {
            mStatusBarView.setBackground(drawable);
        }

    }

    /**
     * 初始化contentFragment
     */
    private void initContentFragment() {
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new PersonalFragment());
        showToolBarBackButton(false);
    }

    private boolean isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false, and only the back key is acted on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press arms a 2000 ms window and shows a toast; a second press inside it
        // finishes all activities, and once the window ends the flag resets so the next press
        // starts over.
        if (!isExit) {
            isExit = true;
            Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(() -> isExit = false, 2000);
        } else {
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}

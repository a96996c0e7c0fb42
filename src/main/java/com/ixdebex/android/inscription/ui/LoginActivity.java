/*
 * Login screen that shows its fragments in a ViewPager under a sliding tab bar, here a single code
 * login fragment under one password-login title. initViewAndData sets the icon, hides the toolbar
 * and switches the status bar to light mode, then init fills the fragment list, builds the adapter
 * and links the tab bar to the pager.
 */
package com.ixdebex.android.inscription.ui;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.adapter.HomePageAdapter;
import com.ixdebex.android.inscription.ui.login.CodeLoginFragment;
import com.ixdebex.android.inscription.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.hz.framework.base.BaseActivity;
import me.hz.framework.base.BaseFragment;
import me.hz.framework.view.statusbar.StatusBarUtil;

public class LoginActivity extends BaseActivity {

    //静态方法
    public static void launch(Context context) {
        final Intent intent = new Intent();
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.top)
    SlidingTabLayout top;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void beforeInflate() {
        needFinishAnim = false;
    }

    @Override
    public void initViewAndData() {
        ViewUtils.setImageViewSrc(findViewById(R.id.img_icon), R.drawable.ic_login_launcher);

        //返回menu按钮 隐藏
        showToolBar(false);
        StatusBarUtil.setLightMode(this);
        init();
    }

    private final List<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * One title per fragment in mFragmentList, read by the adapter and the tab bar by the same
     * index.
     */
    private String[] mTitles = {"密码登录"};

    private void init() {
        mFragmentList.add(new CodeLoginFragment());

        viewpager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), mFragmentList, mTitles));

        // Linked after the adapter is set so the tab bar can read the pages and their titles.
        top.setViewPager(viewpager);
    }

    /**
     * Switches page by index; with one fragment, 0 is the only page.
     */
    public void changeTab(int position) {
        viewpager.setCurrentItem(position);
    }

    private static final int ACTION_REQUEST_PERMISSIONS = 2321;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}

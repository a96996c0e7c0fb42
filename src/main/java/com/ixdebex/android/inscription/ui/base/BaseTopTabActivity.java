/*
 * Base activity that shows fragments as swipeable pages under a sliding tab strip, using the
 * shared top-tab layout. Subclasses fill mFragmentList and override getTitles, and initViewAndData
 * then passes both to the tab strip together with the pager.
 */
package com.ixdebex.android.inscription.ui.base;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixdebex.android.inscription.R;

import java.util.ArrayList;

public abstract class BaseTopTabActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    protected SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    protected final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initViewAndData() {
        // 使用 SlidingTabLayout 和 ViewPager 关联
        mSlidingTabLayout.setViewPager(mViewPager, getTitles(), this, getFragments());
        // The offscreen limit equals the size of mFragmentList, so no page is destroyed while
        // swiping; for example, three fragments give a limit of 3.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    protected SlidingTabLayout getSlidingTabLayout() {
        return mSlidingTabLayout;
    }

    protected ViewPager getViewPager() {
        return mViewPager;
    }

    public ArrayList<Fragment> getFragments() {
        return mFragmentList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_top_activity;
    }

    public String[] getTitles() {
        return new String[0];
    }
}

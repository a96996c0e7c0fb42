/*
 * Base fragment that pages its child fragments under a sliding tab strip. initViewAndData builds
 * an InnerPagerAdapter from getFragments() and getTitles() on the child fragment manager and
 * installs it on the pager. It then links the tab strip, which reads the page titles from that
 * adapter.
 */
package com.ixdebex.android.inscription.ui.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixdebex.android.inscription.R;

import java.util.ArrayList;

public abstract class BaseTopTabFragment extends me.hz.framework.base.BaseFragment {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    protected final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initViewAndData() {
        mViewPager.setAdapter(new InnerPagerAdapter(getChildFragmentManager(), getFragments(), getTitles()));
        mSlidingTabLayout.setViewPager(mViewPager);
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

    public String[] getTitles() {
        return new String[0];
    }

    @Override
    public int setContent() {
        return R.layout.fragment_top_tab;
    }

    protected static class InnerPagerAdapter extends FragmentPagerAdapter {

        /**
         * The constructor replaces this empty list with the caller's list itself, not a copy, so
         * fragments later added to mFragmentList change getCount.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> list, String[] titles) {
            super(fm);
            this.fragments = list;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There must be a title for every page: with two fragments and the default empty title
            // array, position 0 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}

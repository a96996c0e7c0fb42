/*
 * Feeds a ViewPager from a fragment list that the caller supplies, with a matching title array for
 * the tab labels; the page count comes from the list alone.
 */
package com.ixdebex.android.inscription.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import me.hz.framework.base.BaseFragment;

/**
 * Pager adapter over a fixed fragment list; titles[i] names page i for the tab layout.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragmentList;
    private final String[] mTitles;

    public HomePageAdapter(FragmentManager fm, List<BaseFragment> fragmentList, String[] titles) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as the fragment list, so titles needs at least as many entries as
        // the list, or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}

// Stand-in for the Matisse fork's com.zhihu.matisse.internal.ui.preview.PreviewPagerAdapter: pages
// of PreviewItemFragment, one per picture path, for PhotoPreviewActivity's ViewPager.
package com.zhihu.matisse.internal.ui.preview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    /** Told which page became the primary (shown) one; may be null. */
    public interface OnPrimaryItemSetListener {
        void onPrimaryItemSet(int position);
    }

    private final List<String> mItems = new ArrayList<>();
    private final OnPrimaryItemSetListener mListener;

    public PreviewPagerAdapter(FragmentManager manager, OnPrimaryItemSetListener listener) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mListener = listener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewItemFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (mListener != null) {
            mListener.onPrimaryItemSet(position);
        }
    }

    public void addAll(List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}

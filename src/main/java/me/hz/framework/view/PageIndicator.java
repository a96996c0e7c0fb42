package me.hz.framework.view;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager indicator interface
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置起始点
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * 设置监听
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 更新页面
     */
    void notifyDataSetChanged();
}

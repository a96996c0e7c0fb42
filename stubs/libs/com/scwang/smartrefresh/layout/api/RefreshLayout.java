// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout: the calls the app makes on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** Starts a refresh (header shown, OnRefreshListener called); false if one could not start. */
    boolean autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    /** Ends the load and stops further loading until the next refresh. */
    void finishLoadMoreWithNoMoreData();

    void setEnableRefresh(boolean enable);

    void setEnableLoadMore(boolean enable);

    void setOnRefreshListener(OnRefreshListener l);

    void setOnLoadMoreListener(OnLoadMoreListener l);

    /** Loads more by itself when the list is scrolled to its end. */
    void setEnableAutoLoadMore(boolean enable);

    /** Allows dragging the content even where refresh or load-more is off. */
    void setEnableOverScrollDrag(boolean enable);

    void setEnableOverScrollBounce(boolean enable);

    /** Allows pull-up loading when the list does not fill the layout. */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setEnableScrollContentWhenRefreshed(boolean enable);

    /** Colour resources: background of header and footer, then their text colour. */
    void setPrimaryColorsId(int... ids);

    /** Colours: background of header and footer, then their text colour. */
    void setPrimaryColors(int... colors);

    ViewGroup getLayout();
}

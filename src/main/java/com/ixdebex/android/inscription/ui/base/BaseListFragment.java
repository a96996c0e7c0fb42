/*
 * Base fragment for a paged list. Subclasses supply the adapter and implement requestData, which
 * refresh and load-more call with true and false. Responses pass through finishRequest, which
 * keeps two collections. mPageInfo's list holds the raw items from every page and drives the page
 * counts. mDataList holds the rows shown, which are grouped when finishRequestWithGroup was used.
 * A LoadingLayout around the container shows the empty, error or content state, and its retry
 * starts a refresh. initViewAndData must run before any finishRequest call.
 */
package com.ixdebex.android.inscription.ui.base;

import android.annotation.SuppressLint;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.ui.model.PageInfo;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.ixdebex.android.inscription.utils.GroupUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础类表Fragment <br/>
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseListFragment<T> extends me.hz.framework.base.BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    protected LoadingLayout mLoadingLayout;
    protected MultiItemTypeAdapter<T> mAdapter;
    protected final List<T> mDataList = new ArrayList<>();//处理分组后的数据
    /**
     * These two fields hold resource ids, not pixels or colors. They are read only in
     * initViewAndData, so a subclass must set them before it runs.
     */
    protected int mDividerHeight = R.dimen.default_divider_height;
    protected int mDividerColor = R.color.divider_split_color;

    protected final HttpService mHttpService = ApiProvider.getInstance().HttpService;

    /**
     * When false, an empty refresh shows the content instead of the empty view.
     */
    protected boolean showEmptyView = true;

    protected PageInfo<T> mPageInfo = new PageInfo<>();

    /**
     * View以及数据初始化
     */
    @CallSuper
    @Override
    public void initViewAndData() {
        // mPageInfo gets a fresh list here because finishRequest clears it and adds to it
        // directly.
        mPageInfo.setList(new ArrayList<>());
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);

        mAdapter = initAdapter();

        mRecyclerView.setLayoutManager(manager);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(mDividerColor)
                .sizeResId(mDividerHeight);

        // Only adapters that implement VisibilityProvider, such as BaseGroupAdapter, can hide
        // individual dividers; any other adapter gets the decoration's default visibility.
        if (mAdapter instanceof FlexibleDividerDecoration.VisibilityProvider) {
            builder.visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) mAdapter);
        }
        // This subclass hook runs after the default color, size and visibility are set but before
        // build(), so whatever it sets wins.
        createFlexibleDividerDecoration(builder);
        HorizontalDividerItemDecoration dividerItemDecoration = builder.build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        initStateView();
    }

    public abstract MultiItemTypeAdapter<T> initAdapter();

    /**
     * 关联布局ID
     */
    @Override
    public int setContent() {
        return R.layout.activity_drinking_record;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void initStateView() {
        mLoadingLayout = LoadingLayout.wrap(mContainer);
        CommonUtils.initLoadingLayout(mLoadingLayout);
        // Retry asks the refresh layout to start a refresh automatically, and it shows the content
        // only if that refresh actually started.
        mLoadingLayout.setRetryListener(v -> {
            if (getRefreshLayout().autoRefresh()) {
                mLoadingLayout.showContent();
            }
        });
    }

    protected void createFlexibleDividerDecoration(HorizontalDividerItemDecoration.Builder builder) {

    }

    protected void setUnableRefreshAndLoadMore() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected int getPageIndex(boolean isRefresh) {
        int pageindex = 1;
        // A refresh, or a load-more when no rows are held, asks for page 1. Otherwise it asks for
        // the page after the stored pageindex; for example, 2 loaded pages give 3.
        if (!isRefresh && !mDataList.isEmpty()) {
            pageindex += mPageInfo.getPageindex();
        }
        return pageindex;
    }

    /**
     * Returns the create time of the last shown row, which GroupUtils uses as the start when
     * grouping a load-more page. It returns 0 on refresh or when no rows are shown.
     */
    protected long getStartCreateTime(boolean isRefresh) {
        long time = 0;
        if (!isRefresh && !mDataList.isEmpty()) {
            time = CommonUtils.getCreateTime(mDataList.get(mDataList.size() - 1));
        }
        return time;
    }

    protected void finishRequestWithGroup(boolean isRefresh, PageInfo<T> pageInfo) {
        List<T> list = pageInfo.getList();
        // The start time is read before finishRequest changes mDataList, so it comes from the
        // previous page's last row.
        list = GroupUtils.forGroup(list, new GroupUtils.SimpleSplitGroup(getStartCreateTime(isRefresh), 0));
        finishRequest(isRefresh, pageInfo, list);
    }

    protected void finishRequest(boolean isRefresh, PageInfo<T> pageInfo) {
        // This passes the raw page list as the shown rows, with no grouping.
        finishRequest(isRefresh, pageInfo, pageInfo.getList());
    }

    protected void finishRequest(boolean isRefresh, PageInfo<T> pageInfo, List<T> listInfo) {
        // If the refresh layout is null, nothing is updated, neither the data nor the page state.
        if (getRefreshLayout() == null) {
            return;
        }
        if (isRefresh) {
            // A refresh drops the earlier raw items and takes the new datatotal. A load-more keeps
            // the datatotal from the last refresh.
            mPageInfo.getList().clear();
            mPageInfo.setDatatotal(pageInfo.getDatatotal());
        }
        if (!CollectionUtils.isEmpty(pageInfo.getList())) {
            mPageInfo.getList().addAll(pageInfo.getList());
        }
        // Page counts are recomputed from the items held locally, not taken from the response's
        // pageindex. For example, with pagesize 10, 25 items held and datatotal 25, pageindex is
        // ceil(2.5) = 3 and pagetotal is 3. With no items, pageindex is held at 1.
        float loadedPages = mPageInfo.getList().size() * 1f / mPageInfo.getPagesize();
        mPageInfo.setPageindex(Math.max(1, (int) Math.ceil(loadedPages)));
        mPageInfo.setPagetotal((int) Math.ceil(mPageInfo.getDatatotal() * 1f / mPageInfo.getPagesize()));

        if (isRefresh) {
            // The shown rows come from listInfo, which may hold group heads, while the page counts
            // above use only the raw list.
            mDataList.clear();
            if (!CollectionUtils.isEmpty(listInfo)) {
                mDataList.addAll(listInfo);
            }
            notifyDataSetChanged();

            getRefreshLayout().finishRefresh();
            // 如果不能加载更多的时候设置禁用
            if (mPageInfo.getPagetotal() <= 1) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }

            // The empty view needs both an empty result and showEmptyView; otherwise the content
            // is shown.
            if (mDataList.isEmpty() && showEmptyView) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
            }
        } else {
            if (!CollectionUtils.isEmpty(listInfo)) {
                mDataList.addAll(listInfo);
                notifyDataSetChanged();
            }
            // Load-more ends once the computed pageindex reaches pagetotal. Because an empty page
            // adds no items, it leaves pageindex where it was.
            if (mPageInfo.getPagetotal() <= mPageInfo.getPageindex()) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                getRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * finishRequest announces every change through this method, so a subclass can override how
     * updates reach the adapter.
     */
    protected void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通用的结束请求
     */
    protected void finishRequest(boolean isRefresh) {
        // Stops whichever indicator is running without changing data. If no rows are shown, the
        // error view appears, and its retry starts a refresh.
        if (isRefresh) {
            getRefreshLayout().finishRefresh();
        } else {
            getRefreshLayout().finishLoadMore();
        }
        if (mDataList.isEmpty()) {
            mLoadingLayout.showError();
        }
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(true);
    }

    /**
     * Empty by default. An override should end with one of the finishRequest methods, since only
     * they stop the refresh or load-more indicator.
     */
    protected void requestData(boolean isRefresh) {

    }

}

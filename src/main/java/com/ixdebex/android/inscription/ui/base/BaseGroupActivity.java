/*
 * Base activity for a paged, grouped list. Subclasses supply the adapter in initAdapter and load
 * data in requestData, which the refresh and load-more callbacks call with true and false. Results
 * come back through finishRequestWithGroup, which adds group rows through GroupUtils, or through
 * finishRequest. finishRequest replaces or appends rows in mDataList, stores the response's
 * PageInfo and ends the refresh or load-more state. initViewAndData must run before any
 * finishRequest call, because it creates mAdapter and mLoadingLayout.
 */
package com.ixdebex.android.inscription.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;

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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseGroupActivity<T extends BaseGroupInfo> extends me.hz.framework.base.BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    protected BaseGroupAdapter<T> mAdapter;
    protected final List<T> mDataList = new ArrayList<>();
    /**
     * This holds a dimension resource id, not pixels. It is read only in initViewAndData, so a
     * subclass must change it before that call.
     */
    protected int mGroupDividerHeightResId = R.dimen.group_divider_height;

    protected final HttpService mHttpService = ApiProvider.getInstance().HttpService;
    protected LoadingLayout mLoadingLayout;

    /**
     * Holds the paging state of the last response. finishRequest replaces it whole; it starts as
     * an empty PageInfo.
     */
    protected PageInfo<T> mPageInfo = new PageInfo<>();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void initStateView() {
        mLoadingLayout = LoadingLayout.wrap(contentView);
        CommonUtils.initLoadingLayout(mLoadingLayout);
        // Retry asks the refresh layout to start a refresh automatically, and it shows the content
        // only if that refresh actually started.
        mLoadingLayout.setRetryListener(v -> {
            if (getRefreshLayout().autoRefresh()) {
                mLoadingLayout.showContent();
            }
        });
    }

    @CallSuper
    @Override
    public void initViewAndData() {
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(BaseGroupActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);

        // The adapter is created before the divider builder because it doubles as the visibility
        // provider that hides lines next to group heads.
        mAdapter = initAdapter();

        mRecyclerView.setLayoutManager(manager);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.divider_split_color)
                .sizeResId(mGroupDividerHeightResId)
                .visibilityProvider(mAdapter);

        // This subclass hook runs after the default color, size and visibility are set but before
        // build(), so whatever it sets wins.
        createFlexibleDividerDecoration(builder);
        HorizontalDividerItemDecoration dividerItemDecoration = builder.build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Wraps contentView in the loading layout; its retry refreshes the list.
        initStateView();
    }

    public abstract BaseGroupAdapter<T> initAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_group_list;
    }

    protected Activity getActivity() {
        return this;
    }

    protected void createFlexibleDividerDecoration(HorizontalDividerItemDecoration.Builder builder) {

    }

    protected void setUnableRefreshAndLoadMore() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * A refresh always asks for page 1, while load-more asks for the page after the stored
     * pageindex. For example, a stored pageindex of 3 gives 4.
     */
    protected int getPageIndex(boolean isRefresh) {
        int pageindex = 1;
        if (!isRefresh) {
            pageindex += mPageInfo.getPageindex();
        }
        return pageindex;
    }

    /**
     * Returns the create time of the last loaded row, which GroupUtils uses as the starting point
     * when grouping a load-more page. It returns 0 on refresh or when no rows are held.
     */
    protected long getStartCreateTime(boolean isRefresh) {
        long time = 0;
        if (!isRefresh && !mDataList.isEmpty()) {
            time = CommonUtils.getCreateTime(mDataList.get(mDataList.size() - 1));
        }
        return time;
    }

    protected RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(true);
    }

    protected void requestData(boolean isRefresh) {

    }

    protected void finishRequestWithGroup(boolean isRefresh, PageInfo<T> pageInfo) {
        List<T> list = pageInfo.getList();
        // The start time is taken before finishRequest changes mDataList, so it comes from the
        // previous page's last row.
        list = GroupUtils.forGroup(list, new GroupUtils.SimpleSplitGroup(getStartCreateTime(isRefresh), 0));
        finishRequest(isRefresh, pageInfo, list);
    }

    protected void finishRequest(boolean isRefresh, PageInfo<T> pageInfo, List<T> list) {
        // The stored page info is replaced by the response's, so the server's pageindex and
        // pagetotal decide the load-more state below.
        mPageInfo = pageInfo;

        if (isRefresh) {
            // A refresh replaces every row. If grouping is wanted, the list must already contain
            // its group heads.
            mDataList.clear();
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();

            getRefreshLayout().finishRefresh();
            // 如果不能加载更多的时候设置禁用
            if (mPageInfo.getPagetotal() == 1) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }

            // The empty view is chosen only after a refresh; a load-more never switches the
            // loading layout.
            if (mDataList.isEmpty()) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
            }
        } else {
            if (!CollectionUtils.isEmpty(list)) {
                mDataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
            // For example, pagetotal 3 with pageindex 3 ends load-more with no more data, while
            // pageindex 2 keeps it enabled. This check runs even when the page came back empty.
            if (mPageInfo.getPagetotal() <= mPageInfo.getPageindex()) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                getRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * 通用的结束请求
     */
    protected void finishRequest(boolean isRefresh) {
        // Used when a request ends without data. It stops whichever indicator is running and
        // leaves the rows as they are.
        if (isRefresh) {
            getRefreshLayout().finishRefresh();
        } else {
            getRefreshLayout().finishLoadMore();
        }
        if (mDataList.isEmpty()) {
            mLoadingLayout.showContent();
        }
    }

}

/*
 * Simpler base activity for a flat list. Subclasses return a CommonAdapter from initAdapter, and
 * initViewAndData installs it with a vertical layout manager and a divider of fixed color and
 * size, then registers this activity for refresh and load-more. The class keeps no paging state
 * and no loading layout. Because onRefresh and onLoadMore are not implemented here, concrete
 * subclasses must provide them.
 */
package com.ixdebex.android.inscription.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixdebex.android.inscription.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseListActivity<T> extends me.hz.framework.base.BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    protected CommonAdapter<?> mAdapter;
    protected final List<T> mDataList = new ArrayList<>();

    @CallSuper
    @Override
    public void initViewAndData() {
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it skips a full relayout on each update.
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        // initAdapter is called only after the bound views exist, and its result is what gets set
        // on the RecyclerView below.
        mAdapter = initAdapter();

        mRecyclerView.setLayoutManager(manager);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.divider_split_color)
                .sizeResId(R.dimen.default_divider_height);
        HorizontalDividerItemDecoration dividerItemDecoration = builder.build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    public abstract CommonAdapter<?> initAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_group_list;
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * This disables both pull-to-refresh and load-more; the listeners registered in
     * initViewAndData stay in place.
     */
    protected void setUnableRefreshAndLoadMore() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }


    protected RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

}

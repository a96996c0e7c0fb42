/*
 * Account-security screen built on the grouped-list base. beforeInflate sets the divider height,
 * and initAdapter wraps the shared mDataList in an AccountSafeAdapter. initViewAndData then turns
 * off refresh and load-more, sets the title and adds two rows titled by str_change_pwd and
 * str_hand_pwd. Item clicks arrive but trigger nothing, and both refresh callbacks are empty.
 */
package com.ixdebex.android.inscription.ui.personal.account.safe;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseGroupActivity;
import com.ixdebex.android.inscription.ui.base.BaseGroupAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class AccountSafeActivity extends BaseGroupActivity<AccountSafeInfo> {

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeInflate() {
        mGroupDividerHeightResId = R.dimen.default_divider_height;
    }

    @Override
    public BaseGroupAdapter<AccountSafeInfo> initAdapter() {
        return new AccountSafeAdapter(this, mDataList);
    }

    @Override
    public void initViewAndData() {
        // super runs first because mAdapter and mDataList, used below, come from the base class
        // setup.
        super.initViewAndData();
        setUnableRefreshAndLoadMore();
        setTitle(getString(R.string.str_account_safe));
        // Rows are appended to the same list the adapter wraps; no notify call is made here.
        initData();

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initData() {
        AccountSafeInfo accountSafeInfo = new AccountSafeInfo(getString(R.string.str_change_pwd));
        mDataList.add(accountSafeInfo);

        AccountSafeInfo accountHandPwd = new AccountSafeInfo(getString(R.string.str_hand_pwd));
        mDataList.add(accountHandPwd);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}

/*
 * Paged list of income rows inside the income dialog. setArguments picks team or personal mode,
 * and initViewAndData sets the divider style and starts a refresh. requestData sends the page
 * index and size to the team or earnings endpoint, then passes the page or the failure to the base
 * list's finishRequest.
 */
package com.ixdebex.android.inscription.ui.reward;

import android.os.Bundle;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseListFragment;
import com.ixdebex.android.inscription.ui.model.PageInfo;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class IncomeDetailFragment extends BaseListFragment<IncomeDetailInfo> {
    private boolean isTeam = false;

    @Override
    public void setArguments(Bundle args) {
        // The flag is captured when the arguments are set, so it is already in place when
        // initAdapter passes it to IncomeDetailAdapter.
        super.setArguments(args);
        if (args != null) {
            this.isTeam = args.getBoolean(IncomeDetailDialog.TEAM_KEY, false);
        }
    }

    @Override
    public void initViewAndData() {
        mDividerHeight = R.dimen.px13;
        mDividerColor = R.color.white;
        super.initViewAndData();
        getRecyclerView().setBackgroundResource(android.R.color.white);
        // Starts a refresh at once, so the first page loads without a pull gesture.
        getRefreshLayout().autoRefresh();
    }

    @Override
    protected void requestData(boolean isRefresh) {
        Map<String, Object> parameter = new LinkedHashMap<>();
        // getPageIndex receives isRefresh, which tells it whether this request is a refresh or a
        // continuation.
        parameter.put("currentPage", getPageIndex(isRefresh));
        parameter.put("pageSize", mPageInfo.getPagesize());
        RequestBody body = CommonUtils.map2RequestBody(parameter);
        request(isTeam ? mHttpService.teamInfo(body) : mHttpService.earnDetail(body),
                new ResponseSubscriber<PageInfo<IncomeDetailInfo>>() {
            @Override
            public void onSuccess(PageInfo<IncomeDetailInfo> data) {
                finishRequest(isRefresh, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure still calls finishRequest, so the refresh or load-more state ends either
                // way.
                finishRequest(isRefresh);
            }
        });
    }

    @Override
    public MultiItemTypeAdapter<IncomeDetailInfo> initAdapter() {
        return new IncomeDetailAdapter(mContext, mDataList, isTeam);
    }
}

/*
 * Base activity that wraps the layout given to setContentView in a LoadingLayout set up by
 * CommonUtils, and gives subclasses the shared HttpService from ApiProvider.
 */
package com.ixdebex.android.inscription.ui.base;

import android.app.Activity;

import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.utils.CommonUtils;

import ezy.ui.layout.LoadingLayout;

/**
 * Activity基类 <br/>
 */
public abstract class BaseActivity extends me.hz.framework.base.BaseActivity {

    protected LoadingLayout mLoadingLayout;
    protected final HttpService mHttpService = ApiProvider.getInstance().HttpService;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This runs after super.setContentView so that the framework's contentView is wrapped once
        // the layout is in place.
        mLoadingLayout = LoadingLayout.wrap(contentView);
        CommonUtils.initLoadingLayout(mLoadingLayout);
    }

    public Activity getActivity() {
        return this;
    }

}

/*
 * Base fragment that wraps the framework container view in a LoadingLayout, set up by CommonUtils,
 * each time the fragment's view is created.
 */
package com.ixdebex.android.inscription.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdebex.android.inscription.utils.CommonUtils;

import ezy.ui.layout.LoadingLayout;

/**
 * BaseFragment <br/>
 */
public abstract class BaseFragment extends me.hz.framework.base.BaseFragment {

    protected LoadingLayout mLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This comes after super.onCreateView so that mContainer from the framework base fragment
        // is wrapped, and the view that super built is still returned.
        initStateView();
        return view;
    }

    private void initStateView() {
        mLoadingLayout = LoadingLayout.wrap(mContainer);
        CommonUtils.initLoadingLayout(mLoadingLayout);
    }
}

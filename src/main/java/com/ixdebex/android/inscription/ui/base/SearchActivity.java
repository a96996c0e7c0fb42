/*
 * Search screen that hosts a Fragment class chosen by the caller. launch stores the class name and
 * optional arguments in the Intent, and typing updates mSearchKey. The keyboard's search action
 * hides the category grid and passes the key to the fragment through OnSearchFragment. The
 * fragment is created by reflection on the first search and reused after that, and clearing the
 * text shows the grid again.
 */
package com.ixdebex.android.inscription.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.widget.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @describe 用于Fragment的搜索界面
 */

public class SearchActivity extends me.hz.framework.base.BaseActivity {

    /**
     * These are the Intent extra keys for the fragment's fully qualified class name and for the
     * Bundle forwarded to it as arguments.
     */
    private static final String FRAGMENT_CLASS_NAME_KEY = "pkg_name";
    private static final String FRAGMENT_ARGS_NAME_KEY = "args_name";

    @BindView(R.id.clear_edt)
    ClearEditText mClearEditText;

    @BindView(R.id.v_search_content)
    ViewGroup mSearchProViewGroup;

    RecyclerView mRecyclerView;

    private Fragment mFragment;
    private CharSequence mSearchKey;

    private SearchContentProAdapter mAdapter;

    /**
     * This is the index of the tapped category in the grid. It stays -1 until an item is tapped
     * and is passed to onStartSearch unchanged.
     */
    private int mSearchPosition = -1;

    /**
     * className must be a full name that Class.forName can resolve when the first search runs.
     */
    public static void launch(Context context, String className) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra(FRAGMENT_CLASS_NAME_KEY, className);
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra(FRAGMENT_CLASS_NAME_KEY, clazz.getName());
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param clazz   Fragment的完整包名
     * @param bundle  传入Fragment的参数，为了统一设置整理传入bundle才方便
     */
    public static void launch(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra(FRAGMENT_CLASS_NAME_KEY, clazz.getName());
        intent.putExtra(FRAGMENT_ARGS_NAME_KEY, bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViewAndData() {
        showToolBar(false);
        findViewById(R.id.txt_cancel).setOnClickListener(v -> finish());
        initClearEditText();

        mRecyclerView = mSearchProViewGroup.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The grid has four columns, and SpaceItemDecoration assumes the same count when it drops
        // the right gap.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.px26)));

        // ArrayUtils.asList() with no arguments returns an empty list, so the grid starts with no
        // items.
        List<String> list = ArrayUtils.asList();
        mRecyclerView.setAdapter(mAdapter = new SearchContentProAdapter(this, list));
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mSearchPosition = position;
                String content = mAdapter.getDatas().get(position);
                mClearEditText.setHint(String.format("%s%s", getString(R.string.str_search), content));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initClearEditText() {
        mClearEditText.setListener(new ClearEditText.OnClearEditTextListener() {
            @Override
            public void OnClear() {
                // Clearing the field returns to the category grid. The fragment is only hidden, so
                // it keeps its state for the next search.
                mSearchProViewGroup.setVisibility(View.VISIBLE);
                if (mFragment != null) {
                    FragmentUtils.hide(mFragment);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the latest text is recorded here; the search itself runs only on the
                // keyboard's search action.
                mSearchKey = s;
            }
        });
        mClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                showSearchContent();
                mClearEditText.clearFocus();
                return true;
            }
            return false;
        });
    }

    private void showSearchContent() {
        try {
            // An empty or never-typed key does nothing, and the grid and any fragment stay as they
            // are.
            if (TextUtils.isEmpty(mSearchKey)) {
                return;
            }
            mSearchProViewGroup.setVisibility(View.GONE);
            // Later searches reuse the fragment: it is shown again and receives the new key
            // directly.
            if (mFragment != null) {
                FragmentUtils.show(mFragment);
                ((OnSearchFragment) mFragment).onStartSearch(mSearchKey.toString(), mSearchPosition);
                return;
            }
            // The catch block closes the screen when the class-name extra is missing, the class is
            // unknown, it lacks a public no-argument constructor or it is not a Fragment.
            Class<?> fragmentClass = Class.forName(getIntent().getStringExtra(FRAGMENT_CLASS_NAME_KEY));
            mFragment = (Fragment) fragmentClass.newInstance();
            Bundle bundle = getIntent().getBundleExtra(FRAGMENT_ARGS_NAME_KEY);
            if (bundle != null) {
                mFragment.setArguments(bundle);
            }
            FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fl_layout);
            // The first onStartSearch is posted to mHandler instead of being called here, so it
            // runs in a later main-thread message after the add has been issued.
            mHandler.post(() -> ((OnSearchFragment) mFragment).onStartSearch(mSearchKey.toString(), mSearchPosition));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void onDestroy() {
        KeyboardUtils.hideSoftInput(mClearEditText);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    /**
     * The hosted fragment must implement this contract. onStartSearch receives the typed key and
     * the tapped grid position, or -1 when no item was tapped.
     */
    public interface OnSearchFragment {
        void onStartSearch(String searchKey, int position);
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Adds the gap to the right and bottom of each cell, except that the fourth column gets no
         * right gap. For example, position 7 gives 7 % 4 == 3 and a right gap of 0, while position
         * 5 keeps its right gap.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % 4 == 3) {
                outRect.right = 0;
            }
        }
    }

    private static class SearchContentProAdapter extends CommonAdapter<String> {

        public SearchContentProAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_search_content_pro, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.txt_content, s);
        }
    }
}

/*
 * Hosts a search screen: a custom title row with a back button, a text field, and a HomeFragment
 * created with newInstance(true) and placed in fl_layout. The field's text-changed listener keeps
 * mSearchKey current. Both the search button and the keyboard's search action call actionSearch,
 * which hides the keyboard and passes a non-empty key to the fragment's onSearch.
 */
package com.ixdebex.android.inscription.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseActivity;
import com.ixdebex.android.inscription.widget.ClearEditText;

/**
 * 搜索碑帖
 */
public class SearchInscriptionActivity extends BaseActivity {
    @BindView(R.id.clear_edt)
    ClearEditText mClearEditText;
    private HomeFragment mHomeFragment;
    /**
     * Updated on every text change instead of being read from the field at search time, and null
     * until the first change.
     */
    private CharSequence mSearchKey;

    public static final void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchInscriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_inscription;
    }

    @Override
    public void initViewAndData() {
        initClearEditText();
        mHomeFragment = HomeFragment.newInstance(true);
        findViewById(R.id.txt_search).setOnClickListener(view -> actionSearch());
        setTitle(getString(R.string.str_search_ins));

        // Hides the base toolbar; the layout's own title row and back button take its place.
        showToolBar(false);
        TextView txtTitle = findViewById(R.id.txt_title_mm);
        findViewById(R.id.img_back_mm).setOnClickListener(v -> finish());
        txtTitle.setText(getString(R.string.str_search_ins));

        FragmentUtils.add(getSupportFragmentManager(), mHomeFragment, R.id.fl_layout);
        // Posted so the keyboard request runs after the field is attached and laid out.
        mClearEditText.post(() -> KeyboardUtils.showSoftInput(mClearEditText));
    }

    private void initClearEditText() {

        mClearEditText.setListener(new ClearEditText.OnClearEditTextListener() {
            @Override
            public void OnClear() {
            }

            @Override
            public void onTextChanged(CharSequence string, int start, int count, int after) {
                mSearchKey = string;
            }
        });

        mClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearch();
                return true;
            }
            return false;
        });
    }

    private void actionSearch() {
        // The keyboard is hidden and focus cleared before validation, so an empty search also
        // closes the keyboard.
        KeyboardUtils.hideSoftInput(mClearEditText);
        mClearEditText.clearFocus();
        if (mHomeFragment != null) {
            // Covers both null (nothing typed yet) and a field that has been emptied; the toast
            // asks the user to enter something to search for.
            if (TextUtils.isEmpty(mSearchKey)) {
                ToastUtils.showLong("请输入搜索的内容");
                return;
            }
            mHomeFragment.onSearch(mSearchKey.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mClearEditText);
    }
}

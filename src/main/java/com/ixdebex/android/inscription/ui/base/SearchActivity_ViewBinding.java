/*
 * Finds the search screen's ClearEditText and category container, assigns them to its fields and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches a given root. A missing or mistyped view fails right away, and unbinding twice
 * throws.
 */
package com.ixdebex.android.inscription.ui.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.widget.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.clear_edt, "field 'mClearEditText'", ClearEditText.class);
        target.mSearchProViewGroup = Utils.findRequiredViewAsType(source, R.id.v_search_content, "field 'mSearchProViewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mClearEditText = null;
        target.mSearchProViewGroup = null;
    }
}

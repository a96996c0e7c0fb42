/*
 * Looks up a top-tab activity's tab strip and view pager, stores them in its fields and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root. A missing or mistyped view fails immediately, and a
 * second unbind throws.
 */
package com.ixdebex.android.inscription.ui.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixdebex.android.inscription.R;

public class BaseTopTabActivity_ViewBinding implements Unbinder {
    private BaseTopTabActivity target;

    public BaseTopTabActivity_ViewBinding(BaseTopTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseTopTabActivity_ViewBinding(BaseTopTabActivity target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BaseTopTabActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}

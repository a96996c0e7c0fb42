/*
 * Binds HomeFragment's SwipeRecyclerView to recycler_view after the base class binds its own
 * views, and clears it again on unbind.
 */
package com.ixdebex.android.inscription.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseListFragment_ViewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HomeFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws; the subclass field is cleared
    // before the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;

    super.unbind();
  }
}

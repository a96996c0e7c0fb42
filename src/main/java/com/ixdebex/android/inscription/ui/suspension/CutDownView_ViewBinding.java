/*
 * Binds CutDownView's text view and RotateLayout by id, searching the view's own inflated
 * children. `unbind` nulls both fields, and a second call throws IllegalStateException.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.ixdebex.android.inscription.R;

public class CutDownView_ViewBinding implements Unbinder {
  private CutDownView target;

  public CutDownView_ViewBinding(CutDownView target) {
    // The view is its own search root, so lookups only cover the children inflated into it.
    this(target, target);
  }

  public CutDownView_ViewBinding(CutDownView target, View source) {
    this.target = target;

    // Throws if cutdown_text is missing or is not a TextView. The quoted name is used in that
    // error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.cutdown_text, "field 'mText'", TextView.class);
    target.mRotateLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRotateLayout'", RotateLayout.class);
  }

  @Override
  public void unbind() {
    CutDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mRotateLayout = null;
  }
}

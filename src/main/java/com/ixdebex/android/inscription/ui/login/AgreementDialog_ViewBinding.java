/*
 * Binds AgreementDialog's title and content views and routes taps on the not-agree and agree
 * buttons to its onClick. The one-argument constructor uses the window's decor view as the root
 * for the lookups. unbind clears the fields, removes both click listeners and drops the button
 * references; a second call throws IllegalStateException.
 */
package com.ixdebex.android.inscription.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View notAgreeView;
  private View agreeView;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_not_agree, "method 'onClick'");
    notAgreeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap does not dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtContent = null;

    notAgreeView.setOnClickListener(null);
    notAgreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}

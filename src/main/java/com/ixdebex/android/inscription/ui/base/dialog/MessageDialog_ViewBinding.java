/*
 * Connects a MessageDialog to its layout. The constructor finds the title, the content, the two
 * buttons and the close icon, stores them in the dialog's fields and routes the three clickable
 * views to its onClick. unbind detaches those listeners and clears every field the constructor
 * set.
 */
package com.ixdebex.android.inscription.ui.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View cancelView;
  private View sureView;
  private View closeView;

  public MessageDialog_ViewBinding(MessageDialog target) {
    // Without a source view, the dialog's decor view is searched, so its content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type; the string names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    cancelView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mImgClose = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

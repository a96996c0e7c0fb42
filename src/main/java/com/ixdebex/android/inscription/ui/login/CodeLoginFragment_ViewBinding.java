/*
 * Connects a CodeLoginFragment to the views of its inflated layout using the ButterKnife library.
 * The constructor looks up each required view by id, stores five of them in the fragment's fields
 * and attaches debounced click listeners to five views, all routed to the fragment's single
 * onClick. The views that carry listeners are also held here so that unbind can detach them.
 * unbind must be called at most once, after which the fragment's view fields are null.
 */
package com.ixdebex.android.inscription.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CodeLoginFragment target;

  /**
   * Views with click listeners are kept even when the fragment has no field for them, because
   * unbind needs them to remove the listeners.
   */
  private View txtGetCodeView;

  private View txtLoginView;

  private View llAgreeView;

  private View txtUserXieyiView;

  private View txtUserYinsiView;

  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent from source or the view is not an EditText;
    // the quoted text names the member in that error.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'mEdtCode'", EditText.class);
    target.mInvCode = Utils.findRequiredViewAsType(source, R.id.txt_inv_code, "field 'mInvCode'", EditText.class);
    // A single lookup serves both the field assignment and the click binding for this view.
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onClick'");
    target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
    txtGetCodeView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // step posted by the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onClick with the clicked view, so the fragment must
        // branch on the view's id.
        target.onClick(clickedView);
      }
    });
    target.mImgAgree = Utils.findRequiredViewAsType(source, R.id.img_agree, "field 'mImgAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_login, "method 'onClick'");
    txtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_xieyi, "method 'onClick'");
    txtUserXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_yinsi, "method 'onClick'");
    txtUserYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mInvCode = null;
    target.mTxtGetCode = null;
    target.mImgAgree = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it reachable.
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    txtUserXieyiView.setOnClickListener(null);
    txtUserXieyiView = null;
    txtUserYinsiView.setOnClickListener(null);
    txtUserYinsiView = null;
  }
}

/*
 * Connects the SuspensionView layout to the fields of SuspensionView. Each view is looked up by ID
 * under a root view and cast to the field's type. Lookup fails with a message naming the field if
 * the view is missing or has the wrong type. The close, setting, hide and reload buttons get
 * debounced click listeners that all forward to target.OnVClick. unbind reverses the constructor's
 * work and may be called only once.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.ixdebex.android.inscription.R;

public class SuspensionView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private SuspensionView target;

  /**
   * Kept only so unbind can detach this view's click listener after the target's fields have been
   * cleared.
   */
  private View closeView;
  private View settingView;
  private View hideView;
  private View reloadView;

  /**
   * Uses the SuspensionView itself as the root to search, so its children must already be inflated
   * when this runs.
   */
  public SuspensionView_ViewBinding(SuspensionView target) {
    this(target, target);
  }

  public SuspensionView_ViewBinding(final SuspensionView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent. The description string becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.xf_close_btn, "field 'mCloseBtn' and method 'OnVClick'");
    target.mCloseBtn = Utils.castView(view, R.id.xf_close_btn, "field 'mCloseBtn'", ImageView.class);
    closeView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps before the call reaches
    // OnVClick, which receives the tapped view to tell the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnVClick(clicked);
      }
    });
    // These views are bound for field access only and get no listeners.
    target.mRoteBtn = Utils.findRequiredViewAsType(source, R.id.xf_xz_btn, "field 'mRoteBtn'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.xf_title_text, "field 'mTitleText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.xf_content_text, "field 'mContentText'", TextView.class);
    target.mContentScrollText = Utils.findRequiredViewAsType(source, R.id.xf_content_scroll, "field 'mContentScrollText'", AutoScrollView.class);
    target.mLine = Utils.findRequiredView(source, R.id.xf_line, "field 'mLine'");
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.xf_play_btn, "field 'mPlayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xf_setting, "field 'mSettingBtn' and method 'OnVClick'");
    target.mSettingBtn = Utils.castView(view, R.id.xf_setting, "field 'mSettingBtn'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xf_hide, "field 'mHideBtn' and method 'OnVClick'");
    target.mHideBtn = Utils.castView(view, R.id.xf_hide, "field 'mHideBtn'", ImageView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnVClick(clicked);
      }
    });
    target.mMoveBtn = Utils.findRequiredViewAsType(source, R.id.xf_move, "field 'mMoveBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xf_reload, "field 'mReloadBtn' and method 'OnVClick'");
    target.mReloadBtn = Utils.castView(view, R.id.xf_reload, "field 'mReloadBtn'", ImageView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnVClick(clicked);
      }
    });
    target.mResizeBtn = Utils.findRequiredViewAsType(source, R.id.xf_resize, "field 'mResizeBtn'", ImageView.class);
    // mBj, mVContent, mLine and mVPropUp are bound as plain View, so no cast is checked for them.
    target.mBj = Utils.findRequiredView(source, R.id.xf_bj, "field 'mBj'");
    target.mVContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mVContent'");
    target.mRotateLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRotateLayout'", RotateLayout.class);
    target.mVPropUp = Utils.findRequiredView(source, R.id.v_bottom_prop_up, "field 'mVPropUp'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first. Any later unbind then hits
    // the null check and throws IllegalStateException instead of running again.
    SuspensionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops SuspensionView from holding references to detached views.
    target.mCloseBtn = null;
    target.mRoteBtn = null;
    target.mTitleText = null;
    target.mContentText = null;
    target.mContentScrollText = null;
    target.mLine = null;
    target.mPlayBtn = null;
    target.mSettingBtn = null;
    target.mHideBtn = null;
    target.mMoveBtn = null;
    target.mReloadBtn = null;
    target.mResizeBtn = null;
    target.mBj = null;
    target.mVContent = null;
    target.mRotateLayout = null;
    target.mVPropUp = null;

    // The anonymous listeners capture target, so they are removed to drop that reference. This
    // must come after the null check, because a second call would otherwise throw
    // NullPointerException on closeView.
    closeView.setOnClickListener(null);
    closeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}

/*
 * Connects a PreviewSuspensionFragment to the views in its layout. The constructor finds each
 * required view by id and stores it in a fragment field. It gives the six color views and the
 * start button debounced click listeners, which forward to OnColorClick or OnStartClick. The
 * binding keeps its own references to the seven clicked views, so unbind can remove their
 * listeners after it has cleared the fragment's fields. The binding is meant to be unbound once,
 * and a second unbind throws.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class PreviewSuspensionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private PreviewSuspensionFragment target;

  /**
   * Each of the seven View fields keeps one clicked view, which unbind later uses to remove that
   * view's listener after the fragment's own field is gone.
   */
  private View view7f0909d9;

  private View view7f0909d0;

  private View view7f0909cf;

  private View view7f0909da;

  private View view7f0909d2;

  private View view7f0909d3;

  private View view7f090baa;

  public PreviewSuspensionFragment_ViewBinding(final PreviewSuspensionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has another type, so a layout change fails here instead of leaving a null field.
    target.mTextSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_text_size, "field 'mTextSeekBar'", AppCompatSeekBar.class);
    target.mBackGroundSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_tm, "field 'mBackGroundSeekBar'", AppCompatSeekBar.class);
    target.mPlaySpeedBar = Utils.findRequiredViewAsType(source, R.id.seekbar_play_spped, "field 'mPlaySpeedBar'", AppCompatSeekBar.class);
    target.mLineBar = Utils.findRequiredViewAsType(source, R.id.seekbar_line, "field 'mLineBar'", AppCompatSeekBar.class);
    target.mLineText = Utils.findRequiredViewAsType(source, R.id.seekbar_line_text, "field 'mLineText'", TextView.class);
    target.mTextSizeText = Utils.findRequiredViewAsType(source, R.id.seekbar_text_size_text, "field 'mTextSizeText'", TextView.class);
    target.mSpeedText = Utils.findRequiredViewAsType(source, R.id.seekbar_play_spped_text, "field 'mSpeedText'", TextView.class);
    target.mTmText = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_tm_text, "field 'mTmText'", TextView.class);
    // The description string names both the field and the method, so a failure message shows every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.text_white, "field 'mWhiteView' and method 'OnColorClick'");
    target.mWhiteView = view;
    view7f0909d9 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six color views call the same method, and the clicked view v is the only thing
        // passed that tells the colors apart.
        target.OnColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_green, "field 'mGreenView' and method 'OnColorClick'");
    target.mGreenView = view;
    view7f0909d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_blue, "field 'mBlueView' and method 'OnColorClick'");
    target.mBlueView = view;
    view7f0909cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yellow, "field 'mYellowView' and method 'OnColorClick'");
    target.mYellowView = view;
    view7f0909da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_purple, "field 'mPurpleView' and method 'OnColorClick'");
    target.mPurpleView = view;
    view7f0909d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_red, "field 'mRedView' and method 'OnColorClick'");
    target.mRedView = view;
    view7f0909d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnColorClick(v);
      }
    });
    target.mSuspensionView = Utils.findRequiredViewAsType(source, R.id.suspension_view, "field 'mSuspensionView'", SuspensionView.class);
    // The start button is bound only for its click, so view7f090baa is the only reference held to
    // it.
    view = Utils.findRequiredView(source, R.id.xf_start_btn, "method 'OnStartClick'");
    view7f090baa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnStartClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewSuspensionFragment target = this.target;
    // Reading target into a local first lets the null check run before any state changes, so a
    // second call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor set on the fragment, so the views cannot be
    // reached through it once unbound.
    target.mTextSeekBar = null;
    target.mBackGroundSeekBar = null;
    target.mPlaySpeedBar = null;
    target.mLineBar = null;
    target.mLineText = null;
    target.mTextSizeText = null;
    target.mSpeedText = null;
    target.mTmText = null;
    target.mWhiteView = null;
    target.mGreenView = null;
    target.mBlueView = null;
    target.mYellowView = null;
    target.mPurpleView = null;
    target.mRedView = null;
    target.mSuspensionView = null;

    // Each listener captures target, so removing the listeners breaks the path from the views back
    // to the fragment.
    view7f0909d9.setOnClickListener(null);
    view7f0909d9 = null;
    view7f0909d0.setOnClickListener(null);
    view7f0909d0 = null;
    view7f0909cf.setOnClickListener(null);
    view7f0909cf = null;
    view7f0909da.setOnClickListener(null);
    view7f0909da = null;
    view7f0909d2.setOnClickListener(null);
    view7f0909d2 = null;
    view7f0909d3.setOnClickListener(null);
    view7f0909d3 = null;
    view7f090baa.setOnClickListener(null);
    view7f090baa = null;
  }
}

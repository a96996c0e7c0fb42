/*
 * Connects the views of OpenMemberActivity to its fields and click handler through Butter Knife
 * helpers. The constructor looks up each required view in the source view, casts it into the
 * matching field, and attaches a debouncing listener that forwards clicks to the activity's
 * onClick. Each clickable view is also kept in its own field so unbind can remove its listener
 * later. unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.ixdebex.android.inscription.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private OpenMemberActivity target;

  private View view2131298311;

  private View view2131298312;

  private View view2131298965;

  private View view2131298981;

  private View view2131298970;

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.py_v_weixin, "field 'mPyWeiXin' and method 'onClick'");
    target.mPyWeiXin = Utils.castView(view, R.id.py_v_weixin, "field 'mPyWeiXin'", PaymentMethodView.class);
    view2131298312 = view;
    // The debouncing listener drops a click that comes in before the previous one has been let
    // through, then passes the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.py_v_ali, "field 'mPyAli' and method 'onClick'");
    target.mPyAli = Utils.castView(view, R.id.py_v_ali, "field 'mPyAli'", PaymentMethodView.class);
    view2131298311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMRTab = Utils.findRequiredViewAsType(source, R.id.mriv, "field 'mMRTab'", MemberRightsIntroduceView.class);
    target.mTxtBottomPrivate = Utils.findRequiredViewAsType(source, R.id.txt_bottom_yisi, "field 'mTxtBottomPrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_see_adv, "field 'mTxtAd' and method 'onClick'");
    target.mTxtAd = Utils.castView(view, R.id.txt_see_adv, "field 'mTxtAd'", TextView.class);
    view2131298981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcyMemberShip = Utils.findRequiredViewAsType(source, R.id.rcy_member_ship, "field 'mRcyMemberShip'", RecyclerView.class);
    target.mTxtShotMemDes = Utils.findRequiredViewAsType(source, R.id.txt_short_member_des, "field 'mTxtShotMemDes'", TextView.class);
    // The rules text and the open button get only a click listener, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.txt_membership_rulers, "method 'onClick'");
    view2131298965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_open_mem_btn, "method 'onClick'");
    view2131298970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPyWeiXin = null;
    target.mPyAli = null;
    target.mMRTab = null;
    target.mTxtBottomPrivate = null;
    target.mTxtAd = null;
    target.mRcyMemberShip = null;
    target.mTxtShotMemDes = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    view2131298312.setOnClickListener(null);
    view2131298312 = null;
    view2131298311.setOnClickListener(null);
    view2131298311 = null;
    view2131298981.setOnClickListener(null);
    view2131298981 = null;
    view2131298965.setOnClickListener(null);
    view2131298965 = null;
    view2131298970.setOnClickListener(null);
    view2131298970 = null;
  }
}

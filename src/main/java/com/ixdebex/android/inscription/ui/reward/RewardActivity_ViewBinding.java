/*
 * Binds RewardActivity's views in ButterKnife style. The constructor looks up five TextViews into
 * the activity's fields, then gives five clickable views debounced listeners that all call the
 * activity's `onClick`. Each clickable view is also kept in its own field, so that `unbind` can
 * remove the listener and drop the activity's references. A binding is built once and unbound
 * once; a second `unbind` throws.
 */
package com.ixdebex.android.inscription.ui.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  /**
   * Clickable views are held here only so that unbind can clear their listeners later.
   */
  private View view2131297729;

  private View view2131297817;

  private View view2131298955;

  private View view2131298941;

  private View view2131298988;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw. The quoted string names the field
    // in that error.
    target.mTxtWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.txt_withdrawal_money, "field 'mTxtWithdrawalMoney'", TextView.class);
    target.mTxtIncomeMoney = Utils.findRequiredViewAsType(source, R.id.txt_income_money, "field 'mTxtIncomeMoney'", TextView.class);
    target.mTxtDaPeople = Utils.findRequiredViewAsType(source, R.id.txt_da_people, "field 'mTxtDaPeople'", TextView.class);
    target.mTxtTeamPeople = Utils.findRequiredViewAsType(source, R.id.txt_da_people_right, "field 'mTxtTeamPeople'", TextView.class);
    target.mTxtRewardCode = Utils.findRequiredViewAsType(source, R.id.txt_reward_code, "field 'mTxtRewardCode'", TextView.class);
    // The same local is reused for each clickable view, and its field copy is what unbind works
    // on.
    view = Utils.findRequiredView(source, R.id.txt_income_details, "method 'onClick'");
    view2131298955 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy_url, "method 'onClick'");
    view2131298941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tea, "method 'onClick'");
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.la_withdrawal, "method 'onClick'");
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_team_detail, "method 'onClick'");
    view2131298988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWithdrawalMoney = null;
    target.mTxtIncomeMoney = null;
    target.mTxtDaPeople = null;
    target.mTxtTeamPeople = null;
    target.mTxtRewardCode = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    view2131298955.setOnClickListener(null);
    view2131298955 = null;
    view2131298941.setOnClickListener(null);
    view2131298941 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131298988.setOnClickListener(null);
    view2131298988 = null;
  }
}

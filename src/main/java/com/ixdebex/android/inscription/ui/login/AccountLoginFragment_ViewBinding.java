/*
 * Attaches the account and password EditText fields of AccountLoginFragment from the given root
 * view and clears them on unbind. Each lookup throws if the id is missing or the view is not an
 * EditText, and a second unbind throws IllegalStateException.
 */
package com.ixdebex.android.inscription.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  public AccountLoginFragment_ViewBinding(AccountLoginFragment target, View source) {
    this.target = target;

    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'mEdtPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    AccountLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAccount = null;
    target.mEdtPwd = null;
  }
}

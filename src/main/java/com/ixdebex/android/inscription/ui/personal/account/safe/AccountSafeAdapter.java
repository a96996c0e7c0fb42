/*
 * Adapter for the account-security list. It registers one anonymous GroupCellItemViewDelegate with
 * no overrides, so rows use that delegate's default cell binding.
 */
package com.ixdebex.android.inscription.ui.personal.account.safe;

import android.content.Context;

import com.ixdebex.android.inscription.ui.base.BaseGroupAdapter;
import com.ixdebex.android.inscription.ui.base.cell.GroupCellItemViewDelegate;

import java.util.List;

public class AccountSafeAdapter extends BaseGroupAdapter<AccountSafeInfo> {

    public AccountSafeAdapter(Context context, List<AccountSafeInfo> datas) {
        super(context, datas);

        addItemViewDelegate(new GroupCellItemViewDelegate<AccountSafeInfo>() {

        });
    }
}

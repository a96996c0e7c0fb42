/*
 * Account-security row: the base gets the title plus the fixed values 1, empty text and true.
 */
package com.ixdebex.android.inscription.ui.personal.account.safe;

import com.ixdebex.android.inscription.ui.base.BaseGroupInfo;

public class AccountSafeInfo extends BaseGroupInfo {

    public AccountSafeInfo(String title) {
        super(1, title, "", true);
    }
}

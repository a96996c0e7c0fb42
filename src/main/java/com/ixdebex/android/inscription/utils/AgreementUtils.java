/*
 * Records in SharedPreferences, through SPUtils, whether the agreement has been accepted. Setting
 * it to true first runs the application's init.
 */
package com.ixdebex.android.inscription.utils;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.DFApplication;

public class AgreementUtils {

    private static final String KEY_IS_AGREEMENT = "agreement_key";

    private static void init() {
        Application application = Utils.getApp();
        // Other Application types are skipped, so the flag is still stored without any init
        // running.
        if (application instanceof DFApplication) {
            ((DFApplication) application).init();
        }
    }

    public static boolean isAgreement() {
        // Reads false until the value has been stored once.
        return SPUtils.getInstance().getBoolean(KEY_IS_AGREEMENT, false);
    }

    public static void setAgreement(boolean isAgreement) {
        if (isAgreement) {
            // init runs before the flag is written, so if init throws, nothing is persisted.
            init();
        }
        // The third argument commits synchronously, so the value is on disk before this method
        // returns.
        SPUtils.getInstance().put(KEY_IS_AGREEMENT, isAgreement, true);
    }
}

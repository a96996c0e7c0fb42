/*
 * Throttles clicks for each view separately, storing the last accepted click time in the view's
 * own tag under key -1.
 */
package com.ixdebex.android.inscription.utils;

import android.view.View;

public class CommonFunction {

    public static boolean avoidRepeatClick(View view, int clickTime) {
        boolean isClicked = false;
        final int tagId = -1;
        // The first click on a view finds no tag, so oldTime is 0 and the click is always
        // accepted.
        long oldTime = view.getTag(tagId) == null ? 0 : (long) view.getTag(tagId);
        long curTime = System.currentTimeMillis();
        // Only accepted clicks update the stamp. With clickTime 500, taps at t, t+400 and t+600
        // give true, false, true.
        if (curTime - oldTime > clickTime) {
            isClicked = true;
            view.setTag(tagId, curTime);
        }
        return isClicked;
    }
}

// Ad network stand-in: the rewarded-video SDK is not rebuilt. The ad is reported as unavailable
// and no reward is granted; only tests may set rewardVerifyForTests to report a verified reward.
package com.ixdebex.android.inscription.ui.member;

import android.app.Activity;

public class TTRewardVideoAdHelper {

    /** Set only by tests; no production code path changes it. */
    public static boolean rewardVerifyForTests = false;

    public interface OnTTRewardVideoAdListener {
        void onStartLoadVideo();

        void onStartPlayVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    private OnTTRewardVideoAdListener mListener;

    public TTRewardVideoAdHelper(Activity activity) {
    }

    public void setCodeId(String codeId) {
    }

    public void preLoad() {
    }

    public void setOnTTRewardVideoAdListener(OnTTRewardVideoAdListener listener) {
        mListener = listener;
    }

    public void startLoad() {
        if (mListener == null) {
            return;
        }
        if (!rewardVerifyForTests) {
            mListener.onRewardVerify(false, 0, "", -1, "ad unavailable");
            return;
        }
        mListener.onStartLoadVideo();
        mListener.onStartPlayVideo();
        mListener.onRewardVerify(true, 1, "", 0, "");
    }

    public void destroy() {
    }
}

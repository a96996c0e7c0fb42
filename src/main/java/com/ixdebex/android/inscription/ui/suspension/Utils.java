package com.ixdebex.android.inscription.ui.suspension;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.ixdebex.android.inscription.ui.home.InscriptionInfo;

/**
 * Entry points for the floating teleprompter, which SuspensionService draws with FloatWindow.
 */
public class Utils {

    private static InscriptionInfo sInscriptionInfo;

    /**
     * Keeps the script that the next startFloat shows.
     */
    public static void startService(InscriptionInfo inscriptionInfo) {
        sInscriptionInfo = inscriptionInfo;
    }

    public static void startFloat() {
        SuspensionService.getInstance().showInscriptionInfo(sInscriptionInfo);
    }

    /**
     * Stops playback and takes the windows down; the next startFloat builds them again.
     */
    public static void stopService() {
        SuspensionService.getInstance().stopPlay();
        SuspensionService.getInstance().destroy();
    }

    /**
     * Widens the view's touch area by padding px on each side, through its parent's TouchDelegate.
     */
    public static void setTouchDelegate(View view, int padding) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-padding, -padding);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}

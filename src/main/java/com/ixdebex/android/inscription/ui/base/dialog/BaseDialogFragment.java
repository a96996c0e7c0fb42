/*
 * Base for fragment dialogs. onCreateDialog builds a dialog with the shared corner style, makes
 * its window fullscreen, full-width and centred with the standard dialog animation, and hands it
 * to the fragment. Subclasses control back-key handling through backPress, which is read only
 * while the dialog is being built.
 */
package com.ixdebex.android.inscription.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ixdebex.android.inscription.R;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * When false, the dialog cannot be cancelled and every key event is consumed. Set it before
     * the dialog is created, since a later change is not applied.
     */
    protected boolean backPress = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = newDialog();
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    private Dialog newDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.KCornerDialog);
        dialog.setCancelable(backPress);
        // Touching outside never closes the dialog, whatever backPress says.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (!backPress) {
            // swallow all key events, including back
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> true);
        }
        return dialog;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Skips the dismissal when there is no dialog or it is no longer showing.
        if (this.getDialog() != null && this.getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

}

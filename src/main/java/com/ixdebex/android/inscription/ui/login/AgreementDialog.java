/*
 * Modal dialog that shows a title and a message ending in two tappable agreement links, with agree
 * and not-agree buttons. Callers set the title, content and listener before show(). A button tap
 * dismisses the dialog, and an agree tap also records agreement through AgreementUtils before the
 * listener hears the choice.
 */
package com.ixdebex.android.inscription.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.utils.AgreementUtils;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_content)
    TextView mTxtContent;

    private OnAgreementDialogListener onAgreementDialogListener;

    private Unbinder unbinder;

    public AgreementDialog(Context context) {
        super(context, R.style.KCornerDialog);

        // Touches outside do not close it, but back still cancels through dismiss without
        // notifying the listener.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_agreement);

        // The layout must be set first so the bound views exist; the Unbinder is kept for dismiss.
        unbinder = ButterKnife.bind(this);
    }

    public void setOnAgreementDialogListener(OnAgreementDialogListener onAgreementDialogListener) {
        this.onAgreementDialogListener = onAgreementDialogListener;
    }

    public void setTopTitle(String topTitle) {
        mTxtTitle.setText(topTitle);
    }

    public void setContent(String content) {

        Resources resources = getContext().getResources();
        int color = Color.parseColor("#DBBA7A");
        // Appends the caller's text, then the user-agreement and privacy labels separated by " 、
        // ". Each label is a clickable span in the parsed color, without underline, that opens
        // WebDetailActivity with its page, and create() writes the result into mTxtContent.
        SpanUtils.with(mTxtContent)
                .append(content)
                .append(resources.getString(R.string.str_user_xieyi))
                .setClickSpan(color,
                        false,
                        v -> {
                            WebDetailActivity.launch(getContext(), "http://docs.example/agreement/user.html", resources.getString(R.string.str_user_xieyi_txt));
                        })
                .append(" 、 ")
                .append(resources.getString(R.string.str_user_yingsi))
                .setClickSpan(color,
                        false,
                        v -> {
                            WebDetailActivity.launch(getContext(), "http://docs.example/agreement/privacy.html", resources.getString(R.string.str_user_yingsi_txt));
                        })
                .create();
    }

    public void setContentGravity(int gravity) {
        mTxtContent.setGravity(gravity);
    }

    @OnClick({R.id.txt_not_agree, R.id.txt_agree})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissing first also unbinds, so mTxtTitle and mTxtContent are already null when the
        // listener runs.
        dismiss();

        if (R.id.txt_not_agree == id) {
            if (onAgreementDialogListener != null) {
                onAgreementDialogListener.onAgreement(false);
            }
        } else if (R.id.txt_agree == id) {
            AgreementUtils.setAgreement(true);
            onAgreementDialogListener.onAgreement(true);
        }
    }

    @Override
    public void dismiss() {
        // Because of this unbind, the dialog's setters cannot be used once it has been dismissed.
        super.dismiss();
        unbinder.unbind();
    }

    public interface OnAgreementDialogListener {
        void onAgreement(boolean agree);
    }
}

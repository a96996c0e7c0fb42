/*
 * A row view that inflates view_payment_method into itself and lets callers set its icon and
 * label; OpenMemberActivity uses two of them and tracks which one is chosen through the standard
 * selected state.
 */
package com.ixdebex.android.inscription.ui.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.utils.ViewUtils;

public class PaymentMethodView extends LinearLayout {

    private ImageView mImgLabel;
    private TextView mTxtMethod;

    public PaymentMethodView(Context context) {
        this(context, null);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to the root makes this LinearLayout the parent of the inflated content, so
        // both children can be found on it right after.
        LayoutInflater.from(getContext()).inflate(R.layout.view_payment_method, this, true);
        mImgLabel = findViewById(R.id.img_pay_method_label);
        mTxtMethod = findViewById(R.id.txt_pay_method_txt);
    }

    /**
     * Works only after construction, since both child views are looked up in init.
     */
    public void setImageAndText(int imgRes, String text) {
        ViewUtils.setImageViewSrc(mImgLabel, imgRes);
        mTxtMethod.setText(text);
    }
}

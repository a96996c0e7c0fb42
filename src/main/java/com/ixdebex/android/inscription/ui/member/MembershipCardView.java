/*
 * Displays one membership product as a card showing its name, price, description and a hot badge.
 * setMembershipCardInfo fills the views inflated in init, so it must run after construction.
 */
package com.ixdebex.android.inscription.ui.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdebex.android.inscription.R;

import java.text.NumberFormat;

public class MembershipCardView extends RelativeLayout {

    public MembershipCardView(Context context) {
        this(context, null);
    }

    public MembershipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private TextView mTxtName;
    private TextView mTxtPrices;
    private TextView mTxtDays;
    private TextView mTxtIsHot;

    private MembershipCardInfo membershipCardInfo;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_membership_card_view, this, true);
        mTxtName = findViewById(R.id.txt_card_name);
        mTxtPrices = findViewById(R.id.txt_card_price);
        mTxtDays = findViewById(R.id.txt_card_days);
        mTxtIsHot = findViewById(R.id.txt_hot);
    }

    public void setMembershipCardInfo(MembershipCardInfo cardInfo) {
        membershipCardInfo = cardInfo;

        // Only an isHot value of exactly 1 shows the badge.
        setHot(1 == cardInfo.getIsHot());
        mTxtName.setText(cardInfo.getProductName());
        // The price is formatted with the default locale's number format, so 1299 appears as
        // "1,299" in an English locale.
        mTxtPrices.setText(NumberFormat.getInstance().format(cardInfo.getPrice()));
        mTxtDays.setText(cardInfo.getProductDesc());
    }

    private void setHot(boolean isHot) {
        // INVISIBLE keeps the badge's space, so hot and non-hot cards share the same layout.
        mTxtIsHot.setVisibility(isHot ? View.VISIBLE : View.INVISIBLE);
    }

}

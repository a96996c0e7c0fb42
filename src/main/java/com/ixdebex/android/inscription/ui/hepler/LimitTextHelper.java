/*
 * Caps an input field at a fixed length and shows "length/max" in a separate counter view; the
 * constructor registers itself as the field's watcher, so creating it is the only wiring needed.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class LimitTextHelper implements TextWatcher {
    private final EditText mEdtContent;
    private final TextView mEdtLimit;
    private final int mMaxLength;

    public LimitTextHelper(EditText edtContent, TextView edtLimit, int maxLength) {
        mEdtLimit = edtLimit;
        mMaxLength = maxLength;
        mEdtContent = edtContent;
        edtLimit.setText(String.format("%d/%d", 0 ,mMaxLength));
        mEdtContent.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        // Over the cap, the text is cut to its first mMaxLength characters and the cursor moved to
        // the end; with a cap of 10, pasting 13 characters leaves 10 and the counter reads 10/10.
        if(string.length() > mMaxLength){
            String subString = string.substring(0, mMaxLength);
            mEdtContent.setText(subString);
            mEdtContent.setSelection(subString.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        mEdtLimit.setText(String.format("%d/%d", s.length() ,mMaxLength));
    }
}

/*
 * An EditText whose constructors all leave it enabled; setContent then fills in a value, showing
 * it in a fixed dark text colour.
 */
package me.hz.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带hint的textview
 */
public class HintTextView extends EditText {
    public HintTextView(Context context) {
        super(context);
        setEnabled(true);
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(true);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnabled(true);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setEnabled(true);
    }

    public void setContent(String content){
        // Opaque dark gray (alpha 0xFF), replacing whatever colour the view had, such as a
        // hint-style colour.
        setTextColor(0xFF333333);
        setText(content);
        setEnabled(true);
    }
}

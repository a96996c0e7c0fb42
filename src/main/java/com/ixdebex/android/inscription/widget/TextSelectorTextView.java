/*
 * A TextView that shows one of two texts depending on its selected state. Both texts come either
 * from the normalText and selectorText XML attributes or from one of the setSelectorText
 * overloads. Both setSelectorText and the overridden setSelected choose the text that matches
 * isSelected(), so the shown text stays in step with whichever of the two was called last.
 */
package com.ixdebex.android.inscription.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdebex.android.inscription.R;

/**
 * 一个可以根据选中状态切换文字的TextView
 *
 */
public class TextSelectorTextView extends TextView {

    private CharSequence mNormalText;
    private CharSequence mSelectorText;

    public TextSelectorTextView(Context context) {
        this(context, null);
    }

    public TextSelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TextSelectorTextView);
        mNormalText = a.getText(R.styleable.TextSelectorTextView_normalText);
        mSelectorText = a.getText(R.styleable.TextSelectorTextView_selectorText);

        // Applies the XML texts at once so the initial text matches the current selected state; an
        // attribute missing from XML comes back from getText as null.
        setSelectorText(mNormalText, mSelectorText);

        a.recycle();
    }

    /**
     * 通过资源ID设置选择状态和正常状态显示的文字
     *
     * @param normalResId 正常状态文字的资源ID
     * @param selectorResId 选择状态文字的资源ID
     */
    public void setSelectorText(int normalResId, int selectorResId) {
        // Both ids are resolved before anything is stored, so an unknown id throws and leaves both
        // stored texts unchanged.
        setSelectorText(getResources().getString(normalResId),
                getResources().getString(selectorResId));
    }

    /**
     * 设置选择状态和正常状态显示的文字
     *
     * @param normalText 正常状态文字
     * @param selectorText 选择状态文字
     */
    public void setSelectorText(CharSequence normalText,
                                CharSequence selectorText) {
        mNormalText = normalText;
        mSelectorText = selectorText;

        if (isSelected()) {
            setText(mSelectorText);
        } else {
            setText(mNormalText);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads isSelected() after the super call instead of the argument, so the text follows the
        // state actually stored in the view.
        if (isSelected()) {
            setText(mSelectorText);
        } else {
            setText(mNormalText);
        }
    }
}

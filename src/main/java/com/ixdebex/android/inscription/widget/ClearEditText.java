/*
 * Adds a tap-to-clear icon to an EditText by swapping the right compound drawable. A TextWatcher
 * shows the icon whenever the text is non-empty and hides it when the text is empty. onTouchEvent
 * treats a finger lifted over that drawable as a clear. Clearing calls setText(""), which runs
 * through the watcher first, so a listener hears onTextChanged before OnClear.
 */
package com.ixdebex.android.inscription.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击清空并回调 OnClear
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnClearEditTextListener {
        void OnClear();

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private Drawable mClearDrawable;
    private OnClearEditTextListener mListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The right drawable from the layout is the clear button; without one a system icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds are set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with whatever bounds the drawable already has.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Starts hidden, and text set during inflation arrives before the watcher exists, so that
        // text shows no icon until the next edit.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
                if (mListener != null) {
                    mListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(OnClearEditTextListener listener) {
        mListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is showing. The hit strip runs from width minus total right
        // padding, which includes the drawable, to width minus plain right padding. For example,
        // width 400, total right padding 60 and padding 10 accept x between 340 and 390.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (mListener != null) {
                mListener.OnClear();
            }
            // Consuming the release stops the EditText from also treating it as a cursor
            // placement.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

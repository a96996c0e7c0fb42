/*
 * A CheckBox whose compound drawables, read from the TabRadioButton styleable attributes, are all
 * forced to one square size. The constructor collects the size and the four side drawables from
 * XML, then passes them through the overridden setCompoundDrawablesWithIntrinsicBounds. That
 * method gives every non-null drawable the bounds 0,0,mDrawableSize,mDrawableSize and hands the
 * drawables to setCompoundDrawables. Instances are ordered by view id.
 */
package com.ixdebex.android.inscription.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CheckBox;

import me.hz.framework.R;

/**
 * 支持动态修改RadioButton Drawable大小
 *
 */
public class TabCheckBox extends CheckBox implements Comparable<TabCheckBox> {

    public TabCheckBox(Context context) {
        this(context, null);
    }

    public TabCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Edge length in pixels for every compound drawable; it is read from XML before the
     * constructor applies the drawables, so those drawables get the configured size.
     */
    private int mDrawableSize = 50;

    public TabCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Drawable left = null;
        Drawable right = null;
        Drawable top = null;
        Drawable bottom = null;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton);
        // Only attributes actually present in XML are visited, so undeclared sides stay null and
        // get no drawable.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // If the size attribute is absent, mDrawableSize keeps its 50 px default.
            if (attr == R.styleable.TabRadioButton_rb_drawable_size) {
                mDrawableSize = a.getDimensionPixelSize(attr, 50);
                Log.i("MyRadioButton", "mDrawableSize:" + mDrawableSize);
            } else if(attr == R.styleable.TabRadioButton_rb_drawableTop){
                top = a.getDrawable(attr);
            }else if(attr == R.styleable.TabRadioButton_rb_drawableBottom){
                bottom = a.getDrawable(attr);
            }else if(attr == R.styleable.TabRadioButton_rb_drawableRight){
                right = a.getDrawable(attr);
            }else if(attr == R.styleable.TabRadioButton_rb_drawableLeft){
                left = a.getDrawable(attr);
            }
        }
        a.recycle();
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Intrinsic sizes are ignored here: with the default size, a 96x48 px drawable gets bounds
     * 0,0,50,50 and is drawn as a square.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }

        if (right != null) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }

        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public int compareTo(TabCheckBox another) {
        // Ascending by id; ids 3 and 7 give -4, so the box with id 3 sorts first.
        return getId() - another.getId();
    }

}

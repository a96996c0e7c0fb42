// Part of the SmartRefreshLayout 1.x stand-in: the body ClassicsHeader and ClassicsFooter share (arrow,
// progress, title, sizes, colours); SmartRefreshLayout moves it through the states below.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class Classics extends LinearLayout {
    public static final int PULL = 0, RELEASE = 1, WORKING = 2, DONE = 3, NO_MORE = 4;
    private final String[] mTexts;
    private final TextView mArrow;
    private final ProgressBar mProgress;
    protected final TextView mTitle;
    protected final LinearLayout mTextBox;
    private int mFinishDuration = 500;

    protected Classics(Context context, String arrow, String... texts) {
        super(context);
        mTexts = texts;
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mArrow = new TextView(context);
        mArrow.setText(arrow);
        mArrow.setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mTextBox = new LinearLayout(context);
        mTextBox.setOrientation(VERTICAL);
        mTextBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTextBox.addView(mTitle);
        addView(mArrow, new LayoutParams(0, 0));
        addView(mProgress, new LayoutParams(0, 0));
        addView(mTextBox);
        setDrawableArrowSize(20);
        setDrawableProgressSize(20);
        setDrawableMarginRight(20);
        setTextSizeTitle(16);
        onState(PULL);
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** How long the finished state stays shown before the layout closes. */
    public void setFinishDuration(int ms) {
        mFinishDuration = ms;
    }

    public int getFinishDuration() {
        return mFinishDuration;
    }

    /** FixedBehind, the one style there is, is how SmartRefreshLayout always shows this view. */
    public void setSpinnerStyle(SpinnerStyle style) {
    }

    public void setTextSizeTitle(float dp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public void setDrawableArrowSize(float dp) {
        size(mArrow, dp);
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp * .8f);
    }

    public void setDrawableProgressSize(float dp) {
        size(mProgress, dp);
    }

    public void setDrawableMarginRight(float dp) {
        for (View v : new View[]{mArrow, mProgress}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = dp(dp);
            v.setLayoutParams(lp);
        }
    }

    private void size(View v, float dp) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.width = lp.height = dp(dp);
        v.setLayoutParams(lp);
    }

    /** Background colour, then the colour of text, arrow and progress. */
    public void setPrimaryColors(int... colors) {
        // Colours go to the footer as well, whatever its spinner style; the library's
        // ClassicsFooter takes them only when its spinner style is FixedBehind.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setAccent(colors[1]);
    }

    protected void setAccent(int color) {
        mTitle.setTextColor(color);
        mArrow.setTextColor(color);
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void onState(int state) {
        mTitle.setText(mTexts[state]);
        mArrow.setVisibility(state <= RELEASE ? VISIBLE : GONE);
        mArrow.setRotation(state == RELEASE ? 180 : 0);
        mProgress.setVisibility(state == WORKING ? VISIBLE : GONE);
    }
}

/*
 * Switches text and text color together by a state index, reading both from two parallel arrays
 * installed by setTextsAndColors. Because that setter requires equal lengths, setShowState can
 * check bounds against the text array alone and still index the color array at the same position.
 */
package com.ixdebex.android.inscription.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 一个根据状态值切换文字和颜色的控件
 *
 */
public class StateTextView extends AppCompatTextView {

    private String[] mTexts;
    private int[] mColors;
    private int mCurrentStateIndex = 0;

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字和颜色数组
     * @param texts 各状态对应的文字
     * @param colors 各状态对应的颜色
     * @throws Exception -- 如果文字数组长度和颜色数组长度不同,则抛此异常
     */
    public void setTextsAndColors(String[] texts, int[] colors) throws Exception{
        // Checks both arrays before assigning either one, so a rejected call leaves the previously
        // stored arrays in place.
        if(texts == null || colors == null || texts.length != colors.length){
            throw new Exception("texts.length android colors.length must be equal");
        }else {
            mTexts = texts;
            mColors = colors;
        }
    }

    /**
     * 设置状态
     * @param state 状态索引
     */
    public void setShowState(int state) {
        // Calls made before the arrays are set, or with an out-of-range index, are ignored;
        // mCurrentStateIndex starts at 0 even though no text is applied until a valid state is
        // set.
        if (mTexts == null || state < 0 || state >= mTexts.length) {
            return;
        }
        mCurrentStateIndex = state;
        setText(mTexts[mCurrentStateIndex]);
        setTextColor(mColors[mCurrentStateIndex]);
    }

    /**
     * 得到当前状态
     * @return 当前状态索引
     */
    public int getCurrentStateIndex() {
        return mCurrentStateIndex;
    }
}

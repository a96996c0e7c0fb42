/*
 * Shows one image out of a caller-supplied array of drawable resource ids, picked by a state
 * index. Nothing is shown by index until setImageResIds has run and setShowState receives a valid
 * index, which is then remembered for getCurrentStateIndex.
 */
package com.ixdebex.android.inscription.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixdebex.android.inscription.utils.ViewUtils;

/**
 * 一个根据状态值切换图片(最常用的是按下和抬起切换)的控件
 *
 */
public class StateImageView extends AppCompatImageView {

    /**
     * Indexed by state and null until setImageResIds; the array reference is stored as passed.
     */
    private int[] mImageResIds;
    private int mCurrentStateIndex = 0;

    public StateImageView(Context context) {
        super(context);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片资源id
     * @param imageResIds 各状态对应的图片资源id
     */
    public void setImageResIds(int[] imageResIds){
        mImageResIds = imageResIds;
    }

    /**
     * 设置显示状态
     * @param state 状态索引
     */
    public void setShowState(int state) {
        // Bad calls change neither the index nor the image; with three ids, state 3 or -1 is
        // ignored.
        if (mImageResIds == null || state < 0 || state >= mImageResIds.length) {
            return;
        }
        mCurrentStateIndex = state;
        ViewUtils.setImageViewSrc(this, mImageResIds[mCurrentStateIndex]);
    }

    /**
     * 得到当前状态索引
     * @return 当前状态索引
     */
    public int getCurrentStateIndex() {
        return mCurrentStateIndex;
    }
}

/*
 * A RollPagerView whose height is forced to a fixed fraction of its measured width.
 */
package me.hz.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

public class ScaleRollPager extends RollPagerView {


    /**
     * This is height divided by width: 0.37 gives 370 px of height for 1000 px of width.
     */
    float widthToHeight = 0.37f; // 图片宽高比

    public ScaleRollPager(Context context) {
        super(context);
    }

    public ScaleRollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRollPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio of exactly 1, the parent's height spec is used unchanged.
        if (widthToHeight != 1){
            // 高度按宽度乘以比例计算
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: 1080 * 0.37 = 399.6 becomes 399.
            int height = (int) (width * widthToHeight);
            // The height spec reuses the mode of the width spec.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)));

        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}

/*
 * A ListView whose height measurement is always unbounded, so it sizes to all of its rows rather
 * than to a parent-imposed height.
 */
package me.hz.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Listview  在 scrollview里面  的处理
 */
public class InsideListView extends ListView {
    public InsideListView(Context context) {
        super(context);
    }

    public InsideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The top two bits of a MeasureSpec hold the mode, so the size must stay below 2^30. Here
        // MAX_VALUE >> 2 gives 2^29 - 1, a near-unbounded limit. With AT_MOST, ListView sums all
        // row heights.
        int layoutParamsHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, layoutParamsHeightMeasureSpec);
    }
}

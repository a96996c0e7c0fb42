/*
 * A ScrollView that passes the new vertical offset of each scroll change to one optional listener.
 * The horizontal and old offsets are dropped.
 */
package me.hz.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以有监听scrolview的 scrollview
 */
public class MesureableScrollView extends ScrollView {

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener listener;
/**
 监听ScrollView；继承ScrollView；这样可以滚动的时候获取到滚动的两个值scrollX，scrollY
 */

    public MesureableScrollView(Context context) {
        super(context);
    }

    public MesureableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MesureableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(
            int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // This runs after the superclass has handled the change, with y in pixels. If no listener
        // is set, which is the default, reporting is skipped. setOnScrollListener replaces any
        // earlier listener.
        if (listener != null) {
            listener.onScroll(y);
        }
    }

}

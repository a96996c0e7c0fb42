package com.ixdebex.android.inscription.ui.base;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

/**
 * 设置了分割线的Adapter
 */
public class BaseLineAdapter<T extends BaseGroupInfo> extends BaseGroupAdapter<T> implements FlexibleDividerDecoration.SizeProvider, FlexibleDividerDecoration.ColorProvider {

    /**
     * Read from application resources when the adapter is constructed, not per call.
     */
    protected final int SPLIT_LINE_DIVIDER = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px1);
    protected final int SPLIT_GROUP_DIVIDER = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px20);

    public BaseLineAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public BaseLineAdapter(Context context, List<T> datas, boolean useCustomView) {
        super(context, datas, useCustomView);
    }

    @ColorInt
    @Override
    public int dividerColor(int position, RecyclerView parent) {
        // Every position gets the same color; position and parent are ignored.
        return ContextCompat.getColor(mContext, R.color.color_default_split_line);
    }

    /**
     * Returns the size of the divider for a given position.
     *
     * @param position the position of the item in the adapter for which we want to retrieve the
     *                 size of the divider
     * @param parent   the RecyclerView to which the new divider will be added
     * @return the size of the divider for the item at <code>position</code>
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Every divider has the same R.dimen.px1 size, whatever the position.
        return SPLIT_LINE_DIVIDER;
    }


}

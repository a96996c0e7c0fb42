/*
 * Multi-type RecyclerView adapter for grouped lists. Each constructor registers one group-head
 * delegate, either GroupHeadDelegate or GroupHeadItemViewDelegate, and subclasses add delegates
 * for ordinary rows. The adapter also tells the flexible divider decoration where to draw lines,
 * hiding them next to group heads, and it reports head rows as disabled.
 */
package com.ixdebex.android.inscription.ui.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.cell.GroupHeadItemViewDelegate;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 分组的Adapter
 */
public abstract class BaseGroupAdapter<T extends BaseGroupInfo> extends MultiItemTypeAdapter<T> implements FlexibleDividerDecoration.VisibilityProvider {

    public BaseGroupAdapter(Context context, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new GroupHeadDelegate());
    }

    public BaseGroupAdapter(Context context, List<T> datas, boolean useCustomView) {
        super(context, datas);
        // With useCustomView true, heads are drawn by GroupHeadItemViewDelegate instead of the
        // time-text layout.
        if (useCustomView) {
            addItemViewDelegate(new GroupHeadItemViewDelegate());
        } else {
            addItemViewDelegate(new GroupHeadDelegate());
        }
    }

    @Override
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        return super.addItemViewDelegate(delegate);
    }

    /**
     * @param position for which we want to retrieve the visibility
     * @param parent   the RecyclerView to which the new divider will be added
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        boolean shouldHide = true;
        try {
            // A divider shows only between two adjacent rows that are not heads. The last row,
            // positions out of range and any exception keep the default of hiding it. For example,
            // with the types head, cell, cell: position 0 hides, position 1 shows, and position 2
            // hides.
            if (position >= 0 && position < getItemCount() - 1) {
                int currentItemType = getItemViewType(position);
                int nextItemType = getItemViewType(position + 1);
                if (currentItemType == BaseGroupInfo.GROUP_HEAD_TYPE || nextItemType == BaseGroupInfo.GROUP_HEAD_TYPE) {
                    shouldHide = true;
                } else {
                    shouldHide = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldHide;
    }

    @Override
    protected boolean isEnabled(int viewType) {
        // A false result here makes MultiItemTypeAdapter skip attaching item click listeners, so
        // head rows ignore taps.
        return viewType != BaseGroupInfo.GROUP_HEAD_TYPE;
    }


    public static class GroupHeadDelegate<T extends BaseGroupInfo> implements ItemViewDelegate<T> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_time_group_cell;
        }

        @Override
        public boolean isForViewType(BaseGroupInfo item, int position) {
            // Picks a row by comparing the item's type field with GROUP_HEAD_TYPE, not by its
            // position.
            return item.type == BaseGroupInfo.GROUP_HEAD_TYPE;
        }

        @Override
        public void convert(ViewHolder holder, BaseGroupInfo item, int position) {
            // A head row shows only the group time text.
            holder.setText(R.id.txt_time, item.getGroupTime());
        }
    }

}

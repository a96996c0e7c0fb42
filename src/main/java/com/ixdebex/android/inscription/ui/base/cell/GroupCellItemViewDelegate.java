/*
 * Renders a group's child row in the same cell layout as a plain cell. It picks items of the
 * group-cell type and shows the item's required marker, left and right text and right arrow.
 */
package com.ixdebex.android.inscription.ui.base.cell;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseGroupInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class GroupCellItemViewDelegate<T extends BaseGroupInfo> implements ItemViewDelegate<T> {
	
	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_cell_layout;
	}

	@Override
    public boolean isForViewType(T item, int position) {
        // Group heads and their children can share one list.
        return item.type == BaseGroupInfo.GROUP_CELL_TYPE;
    }
	
	@Override
	public void convert(ViewHolder holder, T info, int position) {
		// Each flag maps straight to a view, so a false flag hides the marker or arrow even on a
		// recycled row that showed it before.
		holder.setVisible(R.id.txt_asterisk, info.isMustNeed);
		holder.setText(R.id.txt_title, info.leftText);
	    holder.setText(R.id.txt_sub_title,info.rightText);
	    holder.setVisible(R.id.img_arrow, info.showRightArrow);
	}
	
}

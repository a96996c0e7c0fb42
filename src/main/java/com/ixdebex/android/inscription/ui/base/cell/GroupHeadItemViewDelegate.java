/*
 * Renders a group's head row with its own layout, chosen for items of the group-head type. It
 * shows only the left and right text and an arrow driven by the head-specific flag.
 */
package com.ixdebex.android.inscription.ui.base.cell;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseGroupInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class GroupHeadItemViewDelegate<T extends BaseGroupInfo> implements ItemViewDelegate<T> {
	
	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_group_right_txt_cell;
	}

	@Override
    public boolean isForViewType(T item, int position) {
        return item.type == BaseGroupInfo.GROUP_HEAD_TYPE;
    }
	
	@Override
	public void convert(ViewHolder holder, BaseGroupInfo info, int position) {
	    holder.setText(R.id.txt_title, info.leftText);
	    holder.setText(R.id.txt_sub_title,info.rightText);
	    // Reads showGroupHeadArrow rather than showRightArrow, so a head row and a child row
	    // control their arrows separately.
	    holder.setVisible(R.id.img_arrow,info.showGroupHeadArrow);
	}
	
}

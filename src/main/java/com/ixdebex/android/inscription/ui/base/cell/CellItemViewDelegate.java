/*
 * Renders a plain list cell for items whose type is 0, filling the shared cell layout with the
 * item's required marker, left and right text and right arrow.
 */
package com.ixdebex.android.inscription.ui.base.cell;

import com.ixdebex.android.inscription.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class CellItemViewDelegate<T extends BaseCellInfo> implements ItemViewDelegate<T> {

    @Override
    public boolean isForViewType(T item, int position) {
        return item.type == 0;
    }

    @Override
    public void convert(ViewHolder holder,final T info, int position) {
        holder.setVisible(R.id.txt_asterisk, info.isMustNeed);
        holder.setText(R.id.txt_title, info.leftText);
        holder.setText(R.id.txt_sub_title, info.rightText);
        holder.setVisible(R.id.img_arrow, info.showRightArrow);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_cell_layout;
    }

}

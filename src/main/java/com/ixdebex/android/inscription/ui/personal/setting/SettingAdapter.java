/*
 * Builds the settings list adapter, which picks one of three row layouts for each SettingInfo.
 * General cell rows have their left label image hidden, HEAD_IMG_TYPE items get the head-image
 * layout, and BTN_LOGOUT_TYPE items get the logout layout. The multi-type base adapter asks each
 * registered delegate's isForViewType which one renders a given item.
 */
package com.ixdebex.android.inscription.ui.personal.setting;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.cell.CellItemViewDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SettingAdapter extends MultiItemTypeAdapter<SettingInfo> {
    public SettingAdapter(Context context, List<SettingInfo> datas) {
        super(context, datas);
        // The cell delegate's own type test lives in CellItemViewDelegate. Any row it accepts is
        // first drawn by that class's convert, and then this override hides the left label image.
        addItemViewDelegate(new CellItemViewDelegate<SettingInfo>() {
            @Override
            public void convert(ViewHolder holder, SettingInfo settingInfo, int position) {
                super.convert(holder, settingInfo, position);
                holder.setVisible(R.id.img_left_label, false);
            }
        });
        addItemViewDelegate(new HeadItemDelegate());
        addItemViewDelegate(new LogoutMenuDelegate());
    }

    static class HeadItemDelegate implements ItemViewDelegate<SettingInfo> {
        private final static RequestOptions sOptions = new RequestOptions()
                .placeholder(R.drawable.ic_launcher);

        /**
         * Matches only items whose type equals HEAD_IMG_TYPE.
         */
        public boolean isForViewType(SettingInfo item, int position) {
            return SettingInfo.HEAD_IMG_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, SettingInfo info, int position) {

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_cell_right_head_img;
        }
    }

    static class LogoutMenuDelegate implements ItemViewDelegate<SettingInfo> {
        @Override
        public boolean isForViewType(SettingInfo item, int position) {
            // Matches only items whose type equals BTN_LOGOUT_TYPE, so the logout row is laid out
            // by item_personal_logout.
            return SettingInfo.BTN_LOGOUT_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, SettingInfo info, int position) {

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_personal_logout;
        }
    }
}

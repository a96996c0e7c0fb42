/*
 * Renders HomeMenuInfo entries in three forms: group titles, menu items with icon and name, and a
 * fixed header image. Each entry's viewType chooses its delegate. Clicks are enabled only for menu
 * items.
 */
package com.ixdebex.android.inscription.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.utils.ViewUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页菜单适配器
 */
public class HomeMenuAdapter extends MultiItemTypeAdapter<HomeMenuInfo> {

    public HomeMenuAdapter(Context context, List<HomeMenuInfo> datas) {
        super(context, datas);
        // Added in this order, the delegates get view types 0, 1 and 2, the same values as
        // MENU_GROUP_TYPE, MENU_ITEM_TYPE and BANNER_IMG_TYPE; isEnabled depends on this order.
        addItemViewDelegate(new MenuItemGroupDelegate());
        addItemViewDelegate(new MenuItemViewDelegate());
        addItemViewDelegate(new ItemViewDelegate<HomeMenuInfo>() {

            @Override
            public boolean isForViewType(HomeMenuInfo item, int position) {
                return HomeMenuInfo.BANNER_IMG_TYPE == item.viewType;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_home_top_img;
            }

            @Override
            public void convert(ViewHolder viewHolder, HomeMenuInfo item, int position) {
                ImageView imageView = viewHolder.getView(R.id.img_banner);
                // The header row ignores the item's data and always shows the same drawable.
                ViewUtils.setImageViewSrc(imageView, R.drawable.img_h_head_banner);
            }
        });
    }

    /**
     * 使某个Item不响应Click事件
     *
     * @param viewType 条目类型
     * @return 是否可以Click
     */
    @Override
    protected boolean isEnabled(int viewType) {
        // 1 is the menu item delegate's view type, so group titles (0) and the header image (2) do
        // not respond to clicks.
        return viewType == 1;
    }

    static class MenuItemGroupDelegate implements ItemViewDelegate<HomeMenuInfo> {

        @Override
        public boolean isForViewType(HomeMenuInfo item, int position) {
            return HomeMenuInfo.MENU_GROUP_TYPE == item.viewType;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_menu_group_title;
        }

        @Override
        public void convert(ViewHolder viewHolder, HomeMenuInfo item, int position) {
            viewHolder.setText(R.id.txt_title, item.groupTitle);
            // The divider is hidden for a title at position 0 or 1 and shown from position 2 on; a
            // title at position 1 after a header has none, while later group titles do.
            viewHolder.setVisible(R.id.v_split, position > 1);
        }
    }

    static class MenuItemViewDelegate implements ItemViewDelegate<HomeMenuInfo> {

        @Override
        public boolean isForViewType(HomeMenuInfo item, int position) {
            return HomeMenuInfo.MENU_ITEM_TYPE == item.viewType;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_menu_item_layout;
        }

        @Override
        public void convert(ViewHolder viewHolder, HomeMenuInfo item, int position) {
            Context context = viewHolder.getConvertView().getContext();
            viewHolder.setText(R.id.txt_title, item.name);
            // The icon is decoded into a bitmap from iconResId with the row's own context rather
            // than set as a resource id.
            viewHolder.setImageBitmap(R.id.img_icon, ViewUtils.getBitmap(context, item.iconResId));
        }
    }
}

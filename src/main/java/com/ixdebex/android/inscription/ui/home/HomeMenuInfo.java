/*
 * Holds one entry for HomeMenuAdapter: viewType selects the row form, and each constructor fills
 * only the fields that form uses.
 */
package com.ixdebex.android.inscription.ui.home;

import android.os.Bundle;

import com.ixdebex.android.inscription.R;

import java.io.Serializable;

/**
 * 首页菜单信息
 */
public class HomeMenuInfo implements Serializable {

    public static final int MENU_GROUP_TYPE = 0;
    public static final int MENU_ITEM_TYPE = 1;
    public static final int BANNER_IMG_TYPE = 2;
    public Class<?> activityClass;
    public Bundle extras;
    /**
     * Both item constructors overwrite this, so only entries built with the viewType or
     * group-title constructors keep the default.
     */
    public int iconResId = R.drawable.img_h_xunluo;
    public String name;
    public String groupTitle;
    public int viewType = MENU_GROUP_TYPE;


    /**
     * Leaves name, groupTitle and activityClass null, which suits rows such as BANNER_IMG_TYPE
     * that show no entry data.
     */
    public HomeMenuInfo(int viewType) {
        this.viewType = viewType;
    }

    public HomeMenuInfo(String groupTitle) {
        this.groupTitle = groupTitle;
        this.viewType = MENU_GROUP_TYPE;
    }

    public HomeMenuInfo(String name, int iconResId, Class<?> activityClass) {
        this.name = name;
        this.iconResId = iconResId;
        this.viewType = MENU_ITEM_TYPE;
        this.activityClass = activityClass;
    }

    public HomeMenuInfo(String name, int iconResId, Class<?> activityClass, Bundle extras) {
        this(name, iconResId, activityClass);
        this.extras = extras;
    }


}

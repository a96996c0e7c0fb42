/*
 * Data for one settings row. It reuses PersonalInfo's type, label and arrow fields and adds the
 * two row types this screen needs. It also holds a picked head image as both a path and a Uri,
 * plus an optional linked PersonalInfo.
 */
package com.ixdebex.android.inscription.ui.personal.setting;

import android.net.Uri;

import com.ixdebex.android.inscription.ui.personal.PersonalInfo;

public class SettingInfo extends PersonalInfo {
    //头像item
    public static final int HEAD_IMG_TYPE = 1;
    //退出item
    public static final int BTN_LOGOUT_TYPE = 2;

    //头像保存路径
    public String headPath;
    //头像保存Uri
    public Uri headUri;

    private PersonalInfo personalInfo;

    public SettingInfo(int type) {
        super(type);
    }

    public SettingInfo(int type, String leftTxt, String rightTxt, boolean showRightArrow) {
        super(type, leftTxt, rightTxt, showRightArrow);
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo info) {
        this.personalInfo = info;
    }
}

/*
 * Row model for the personal-center list. The type field (0 to 4) picks which adapter delegate
 * draws the row, and titleResId, rightText and leftImg feed the normal cell.
 */
package com.ixdebex.android.inscription.ui.personal;

import com.ixdebex.android.inscription.model.BaseMenuInfo;

public class PersonalMenuInfo extends BaseMenuInfo {

    public static final int HEAD_TYPE = 0;
    public static final int PERSONAL_INFO_TYPE = 1;
    public static final int ITEM_MENU_TYPE = 2;
    public static final int BTN_LOGOUT_TYPE = 3;

    public static final int MEMBER_INFO_TYPE = 4;

    /**
     * 左侧标题
     */
    public int titleResId;

    /**
     * 类型
     */
    public int type = HEAD_TYPE;

    /**
     * 右侧Txt
     */
    public String rightText;

    /**
     * 左侧ImgId
     */
    public int leftImg;

    private PersonalInfo personalInfo;

    /**
     * rightText stays null and leftImg stays 0 until they are set, which the cell delegate treats
     * as no subtitle and no icon.
     */
    public PersonalMenuInfo(int titleResId, int type) {
        this.titleResId = titleResId;
        this.type = type;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
}

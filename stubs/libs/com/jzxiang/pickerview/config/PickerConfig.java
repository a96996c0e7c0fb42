// Stand-in for com.jzxiang.pickerview.config.PickerConfig (jzxiang TimePickerDialog library): the
// look of a picker dialog. Only the fields the project's TypePickerDialog sets; TimePickerDialog
// uses the same ones.
package com.jzxiang.pickerview.config;

import android.graphics.Color;

import com.jzxiang.pickerview.data.Type;

public class PickerConfig {
    public Type mType = Type.ALL;
    /** Background of the toolbar holding cancel, title and sure. */
    public int mThemeColor = 0xFFE60012;
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    /** Colour of the toolbar's texts. */
    public int mToolBarTVColor = Color.WHITE;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    /** Wheel text size in sp. */
    public int mWheelTVSize = 12;
    /** Whether the wheels wrap around. */
    public boolean cyclic = true;
}

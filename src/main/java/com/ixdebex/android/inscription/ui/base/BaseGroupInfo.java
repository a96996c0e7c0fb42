/*
 * Serializable list row that passes its row type and cell texts on to BaseCellInfo and adds the
 * group time text shown on group-head rows.
 */
package com.ixdebex.android.inscription.ui.base;

import com.ixdebex.android.inscription.ui.base.cell.BaseCellInfo;

import java.io.Serializable;

public class BaseGroupInfo extends BaseCellInfo implements Serializable {

    public static final int BASE_TYPE = 0;
    public static final int GROUP_HEAD_TYPE = 0;
    public static final int GROUP_CELL_TYPE = 1;

    /**
     * 分组时间
     */
    private String groupTime;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    /**
     * The no-argument constructor uses BASE_TYPE as the row type.
     */
    public BaseGroupInfo() {
        this(BASE_TYPE);
    }

    public BaseGroupInfo(int type) {
        super(type);
    }

    public BaseGroupInfo(int type, String leftText, String rightText, boolean showRightArrow) {
        super(type, leftText, rightText, showRightArrow);
    }

}

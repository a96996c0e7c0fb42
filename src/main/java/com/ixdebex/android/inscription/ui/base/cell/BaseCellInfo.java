package com.ixdebex.android.inscription.ui.base.cell;

/**
 * One row of a cell list: its view type, the two texts and which marks it shows.
 */
public class BaseCellInfo {
    public int type;
    public String leftText;
    public String rightText;
    public boolean isMustNeed;
    public boolean showRightArrow;
    public boolean showGroupHeadArrow;

    public BaseCellInfo() {
    }

    public BaseCellInfo(int type) {
        this.type = type;
    }

    public BaseCellInfo(int type, String leftText, String rightText, boolean showRightArrow) {
        this.type = type;
        this.leftText = leftText;
        this.rightText = rightText;
        this.showRightArrow = showRightArrow;
    }
}

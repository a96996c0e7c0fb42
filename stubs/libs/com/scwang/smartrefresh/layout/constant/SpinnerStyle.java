// Stand-in for SmartRefreshLayout 1.x's constant.SpinnerStyle: how the header/footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Stays fixed behind the content, uncovered as the content is pulled away. */
    FixedBehind
}

// Stand-in for SmartRefreshLayout 1.x's footer.ClassicsFooter: arrow/progress and state text, shown
// below the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.Classics;

public class ClassicsFooter extends Classics {
    public ClassicsFooter(Context context) {
        super(context, "↑", "上拉加载更多", "释放立即加载", "正在加载...", "加载完成", "没有更多数据了");
    }
}

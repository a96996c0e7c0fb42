// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader: arrow/progress, state text and the
// last update time, shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.internal.Classics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends Classics {
    private final TextView mTime;
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        super(context, "↓", "下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成");
        mTime = new TextView(context);
        mTextBox.addView(mTime);
        setTextSizeTime(12);
    }

    public void setEnableLastTime(boolean enable) {
        mTime.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setTextSizeTime(float dp) {
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public void setTextTimeMarginTop(float dp) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTime.getLayoutParams();
        lp.topMargin = dp(dp);
        mTime.setLayoutParams(lp);
    }

    /**
     * This stub keeps the time only in memory, and a new header shows no time until a refresh
     * ends; the library's ClassicsHeader also saves it in SharedPreferences and shows it again
     * when a new header is made.
     */
    public void setLastUpdateTime(Date time) {
        mLastTime = time;
        mTime.setText(mFormat.format(time));
    }

    public void setTimeFormat(DateFormat format) {
        mFormat = format;
        if (mLastTime != null) setLastUpdateTime(mLastTime);
    }

    @Override
    protected void setAccent(int color) {
        super.setAccent(color);
        mTime.setTextColor(color & 0xccffffff);
    }

    @Override
    public void onState(int state) {
        super.onState(state);
        if (state == DONE) setLastUpdateTime(new Date());
    }
}

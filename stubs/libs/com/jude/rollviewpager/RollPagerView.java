// Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager library): a RelativeLayout that
// holds a full-size ViewPager. Only the constructors are here, since ScaleRollPager, its one
// subclass, calls nothing else (it overrides onMeasure and passes to this layout's).
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewPager pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

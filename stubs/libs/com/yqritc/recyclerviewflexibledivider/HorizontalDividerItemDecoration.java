// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration: a line below each row of
// a vertical list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider goes below the last row too, which the library leaves out unless showLastDivider is
 * set.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private HorizontalDividerItemDecoration(Builder b) {
        super(b);
    }

    @Override
    protected void offsets(Rect outRect, int size) {
        outRect.bottom = size;
    }

    @Override
    protected void bounds(Rect r, View child, RecyclerView parent, int size) {
        int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + (int) child.getTranslationY();
        r.set(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

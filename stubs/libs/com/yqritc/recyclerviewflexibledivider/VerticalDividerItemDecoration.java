// Stand-in for recyclerview-flexibledivider's VerticalDividerItemDecoration: a line to the right of
// each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider goes right of the last item too, which the library leaves out unless showLastDivider
 * is set.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    private VerticalDividerItemDecoration(Builder b) {
        super(b);
    }

    @Override
    protected void offsets(Rect outRect, int size) {
        outRect.right = size;
    }

    @Override
    protected void bounds(Rect r, View child, RecyclerView parent, int size) {
        int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin + (int) child.getTranslationX();
        r.set(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}

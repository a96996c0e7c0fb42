// Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration: a RecyclerView divider of one
// colour and thickness after each row, which a VisibilityProvider can hide row by row.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /** Declared for adapters that offer a size per row (no builder here takes one). */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /** Declared for adapters that offer a colour per row (no builder here takes one). */
    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final VisibilityProvider mProvider;

    protected FlexibleDividerDecoration(Builder<?> b) {
        mPaint.setColor(b.mColor);
        mSize = b.mSize;
        mProvider = b.mProvider;
    }

    private boolean shown(View child, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(child);
        return pos != RecyclerView.NO_POSITION && (mProvider == null || !mProvider.shouldHideDivider(pos, parent));
    }

    /** Space after the row (below or to its right) for its divider. */
    protected abstract void offsets(Rect outRect, int size);

    /** Where the divider of this row goes. */
    protected abstract void bounds(Rect r, View child, RecyclerView parent, int size);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.setEmpty();
        if (shown(view, parent)) offsets(outRect, mSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect r = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shown(child, parent)) continue;
            bounds(r, child, parent, mSize);
            c.drawRect(r, mPaint);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        private final Context mContext;
        private int mColor, mSize;
        private VisibilityProvider mProvider;

        protected Builder(Context context) {
            mContext = context;
        }

        public B colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return (B) this;
        }

        public B sizeResId(int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return (B) this;
        }

        public B visibilityProvider(VisibilityProvider provider) {
            mProvider = provider;
            return (B) this;
        }
    }
}

/*
 * An ImageView that takes its full width from the parent and sets its height from the drawable's
 * aspect ratio; it falls back to normal measuring when no drawable is set.
 */
package me.hz.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with a 600x300 drawable gives 1080*300/600 = 540. Fractions
            // round up, and heightMeasureSpec is ignored.
            setMeasuredDimension(widthSize, (int) Math.ceil((float) widthSize * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

// Stand-in for rotate-layout (com.github.rongi.rotate_layout.layout.RotateLayout): lays out and draws
// its one child turned by setAngle degrees (to the nearest quarter turn), touches mapped to match.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    private int mAngle;

    public RotateLayout(Context context, AttributeSet attrs) {
        // This stub ignores attrs, so the angle starts at 0 and only setAngle turns the child; the
        // library also reads an angle attribute (app:angle in layout XML), so an angle set in XML
        // has no effect here.
        super(context, attrs);
    }

    /** Any number of degrees, negative too; -90 turns a quarter anticlockwise. */
    public void setAngle(int degrees) {
        int a = ((Math.round(degrees / 90f) * 90) % 360 + 360) % 360;
        if (a != mAngle) {
            mAngle = a;
            requestLayout();
            invalidate();
        }
    }

    private boolean sideways() {
        return mAngle == 90 || mAngle == 270;
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View c = child();
        if (c == null) {
            setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
            return;
        }
        boolean s = sideways();
        measureChild(c, s ? heightSpec : widthSpec, s ? widthSpec : heightSpec);
        int w = s ? c.getMeasuredHeight() : c.getMeasuredWidth();
        int h = s ? c.getMeasuredWidth() : c.getMeasuredHeight();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View c = child();
        if (c == null) return;
        int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
        int left = (r - l - cw) / 2, top = (b - t - ch) / 2;
        c.layout(left, top, left + cw, top + ch);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(mAngle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /** Turns the touch back by the angle, so it lands where the turned child is drawn. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mAngle == 0) return super.dispatchTouchEvent(e);
        Matrix m = new Matrix();
        m.setRotate(-mAngle, getWidth() / 2f, getHeight() / 2f);
        MotionEvent turned = MotionEvent.obtain(e);
        turned.transform(m);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}

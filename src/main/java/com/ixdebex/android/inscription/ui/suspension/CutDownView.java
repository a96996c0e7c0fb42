/*
 * Custom LinearLayout that inflates `cutdown_view` into itself, binds a text view and a
 * RotateLayout, and shows a countdown. `start` resets the count to 3 and shows it. A posted
 * Runnable then lowers the count and updates the text once a second, while a scale animation
 * pulses the text. Detaching stops the Runnable and unbinds the fields; attaching again binds them
 * anew.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.ixdebex.android.inscription.R;

public class CutDownView extends LinearLayout {
    private Unbinder unbinder;

    @BindView(R.id.cutdown_text)
    TextView mText;

    @BindView(R.id.rl_content)
    RotateLayout mRotateLayout;

    /**
     * Holds the number now on screen; start always resets it to 3.
     */
    int index = 3;

    public CutDownView(Context context) {
        super(context);
        init();
    }

    public CutDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CutDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        init(R.layout.cutdown_view);

    }

    private void init(int layoutId) {
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // ButterKnife can find them here.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        unbinder = ButterKnife.bind(this);
    }

    public void start() {
        // A countdown still running is dropped, so only one ever counts.
        removeCallbacks(mCountDown);
        index = 3;
        startAnimation();
        startScaleAnimation(index);
    }

    private void startAnimation() {

        // The number is shown before the one-second wait, so each value stays visible for the full
        // second.
        mText.setText(index + "");

        this.postDelayed(mCountDown, 1000);
    }

    /**
     * Trace from start: the text shows 3, then 2 after one second, 1 after two seconds and 0 after
     * three. At 0 nothing more is posted.
     */
    private final Runnable mCountDown = () -> {
        index--;
        mText.setText(index + "");
        if (index > 0) {
            startAnimation();
        }
    };


    /**
     * A repeat count of index means the pulse plays index + 1 times. From start that is 4
     * one-second pulses from 0.9 to 1.1 scale on both axes.
     */
    private void startScaleAnimation(int index) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mText, "scaleX", 0.9f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mText, "scaleY", 0.9f, 1.1f);
        scaleX.setRepeatCount(index);
        scaleY.setRepeatCount(index);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.setDuration(1000);
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bound again when the view comes back to a window; start() counts down afresh.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown stops with the view, then the bound fields are nulled until re-attach.
        removeCallbacks(mCountDown);
        // Removing the callback first means the Runnable can no longer run and touch mText after
        // unbind has set it to null.
        unbinder.unbind();
        unbinder = null;
    }


    public void OnVClick(View v) {

    }


}

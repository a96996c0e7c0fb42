/*
 * Floating reading panel built from suspension_window1 that renders the SuspensionStatus saved in
 * the disk cache: title, text, color, size, background transparency and a guide line.
 * SuspensionService drives it through setInscriptionInfo, update, updateLine and stopPlay, and
 * wires the play, hide, rotate and resize controls. This class handles close, settings and reload
 * itself, gated by isAble. Reaching the bottom of the scroll restores the play button. The
 * ButterKnife binding is released on detach and made again on reattach.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.model.SuspensionStatus;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.ixdebex.android.inscription.utils.CommonUtils;

public class SuspensionView extends LinearLayout {
    /**
     * SuspensionService sets this layout's angle to rotate the whole panel.
     */
    @BindView(R.id.rl_content)
    RotateLayout mRotateLayout;

    @BindView(R.id.ll_content)
    View mVContent;
    @BindView(R.id.v_bottom_prop_up)
    View mVPropUp;
    @BindView(R.id.xf_bj)
    View mBj;
    @BindView(R.id.xf_line)
    View mLine;
    @BindView(R.id.xf_close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.xf_setting)
    ImageView mSettingBtn;
    @BindView(R.id.xf_reload)
    ImageView mReloadBtn;
    @BindView(R.id.xf_resize)
    ImageView mResizeBtn;
    @BindView(R.id.xf_hide)
    ImageView mHideBtn;
    @BindView(R.id.xf_move)
    ImageView mMoveBtn;
    @BindView(R.id.xf_xz_btn)
    ImageView mRoteBtn;
    @BindView(R.id.xf_content_text)
    TextView mContentText;
    @BindView(R.id.xf_title_text)
    TextView mTitleText;
    @BindView(R.id.xf_play_btn)
    ImageView mPlayBtn;
    /**
     * Its scroll is started, paused, resumed and stopped by SuspensionService as well as by
     * stopPlay here.
     */
    @BindView(R.id.xf_content_scroll)
    AutoScrollView mContentScrollText;

    private Unbinder unbinder;
    private SuspensionStatus mSuspensionStatus;
    /**
     * Passed to the settings screen, and null until setInscriptionInfo is called.
     */
    private InscriptionInfo inscriptionInfo;

    public SuspensionView(Context context) {
        super(context);
        init();
    }

    public SuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setInscriptionInfo(InscriptionInfo inscriptionInfo) {
        this.inscriptionInfo = inscriptionInfo;
    }

    /**
     * Gates only OnVClick. Listeners set by SuspensionService ignore it.
     */
    private boolean isAble = true;

    public boolean isAble() {
        return isAble;
    }

    public void setAble(boolean able) {
        isAble = able;
    }

    @OnClick({R.id.xf_close_btn, R.id.xf_setting, R.id.xf_hide, R.id.xf_reload})
    public void OnVClick(View view) {
        // While disabled, close, settings and reload clicks do nothing.
        if (!isAble) {
            return;
        }

        if (view.getId() == R.id.xf_close_btn) {
            TransitionActivity.launch(getContext());
        } else if (view.getId() == R.id.xf_setting) {
            PreviewSuspensionActivity.launch(getContext(), inscriptionInfo, true);
        } else if (view.getId() == R.id.xf_reload) {
            stopPlay();
        }
    }

    /**
     * Returns the panel to its idle state: the play button is visible and the scroll is stopped.
     * It is used by reload, by the end of scroll and by the service.
     */
    protected void stopPlay() {
        mPlayBtn.setVisibility(View.VISIBLE);
        mContentScrollText.stopScroll();
    }

    private void init() {
        // Attaching to this view makes the inflated layout its children, so binding on this finds
        // the controls.
        LayoutInflater.from(getContext()).inflate(R.layout.suspension_window1, this, true);
        unbinder = ButterKnife.bind(this);
        int padding = (int) getResources().getDimension(R.dimen.px60);
        Utils.setTouchDelegate(mMoveBtn, padding);
        Utils.setTouchDelegate(mHideBtn, padding);
        Utils.setTouchDelegate(mResizeBtn, padding);
        Utils.setTouchDelegate(mReloadBtn, padding);
        Utils.setTouchDelegate(mSettingBtn, padding);
        Utils.setTouchDelegate(mCloseBtn, padding);
        Utils.setTouchDelegate(mRoteBtn, padding);
        // Applies the saved settings as soon as the view exists.
        update();

        mContentScrollText.setScanScrollChangedListener(new AutoScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolledToBottom() {
                // Reaching the end resets to idle, so the user must press play again.
                stopPlay();
            }
        });
    }


    public void update() {
        mSuspensionStatus = (SuspensionStatus)
                CacheDiskUtils.getInstance().getSerializable(PreviewSuspensionFragment.SUS_KEY);

        // Without cached settings the view keeps its layout defaults. The alpha is 255 - tm * 255
        // / 100 with integer math, so tm 40 gives 255 - 102 = 153.
        if (mSuspensionStatus != null) {
            mTitleText.setText(mSuspensionStatus.title);
            mContentText.setText(mSuspensionStatus.text);
            mContentText.setTextColor(mSuspensionStatus.color);
            mContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.pixelAdaptive(mSuspensionStatus.size));
            // tm is the transparency percentage of the background
            mBj.getBackground().setAlpha(255 - mSuspensionStatus.tm * 255 / 100);
            updateLine();
        }
    }

    public void updateLine() {
        // Posted so it runs after layout, when the scroll view's height is measured.
        mContentScrollText.post(() -> {
            int top = (int) (1f * getResources().getDimensionPixelSize(R.dimen.px452) * mSuspensionStatus.line / 100);
            mLine.setTranslationY(top);
            LayoutParams layoutParams = (LayoutParams) mContentText.getLayoutParams();
            layoutParams.topMargin = top;
            mContentText.setLayoutParams(layoutParams);

            // The spacer keeps whichever height is larger. With a height of 800, px50 at 50 and
            // top at 113, NEW is 737 and OLD is 750, so 750 is used. NEW wins only when top is
            // below twice px50.
            final int NEW_HEIGHT = mContentScrollText.getHeight() - top + getResources().getDimensionPixelOffset(R.dimen.px50);
            final int OLD_HEIGHT = mContentScrollText.getHeight() - getResources().getDimensionPixelOffset(R.dimen.px50);
            ViewGroup.LayoutParams viewGroupLayoutParams = mVPropUp.getLayoutParams();
            viewGroupLayoutParams.height = Math.max(NEW_HEIGHT, OLD_HEIGHT);
            mVPropUp.setLayoutParams(viewGroupLayoutParams);

        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bound again when a view that left its window comes back, e.g. after being minimized.
        if (unbinder == null) {
            // init's binding is still held on the first attach, so this runs only after a detach
            // has cleared it.
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound fields and removes the @OnClick listeners. Setting unbinder to
        // null marks the view for rebinding on reattach and prevents a second unbind, which would
        // throw.
        unbinder.unbind();
        unbinder = null;
    }
}

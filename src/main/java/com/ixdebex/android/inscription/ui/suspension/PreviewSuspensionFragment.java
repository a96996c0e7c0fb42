/*
 * Lets the user tune how script text will look in the floating window, with a live preview, and
 * then starts that window. A single SuspensionStatus, loaded from the disk cache under SUS_KEY or
 * built with defaults, is changed by four seek bars and six colour swatches, and each accepted
 * change goes through saveAndUpdate, which stores it again and calls update on the preview view.
 * The start button runs a chain: a membership check on the server, then overlay permission on
 * Android 6.0 and later, then the service start, a delayed finish of the activity and a request to
 * reduce the free count.
 */
package com.ixdebex.android.inscription.ui.suspension;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.model.MemberShipInfo;
import com.ixdebex.android.inscription.model.SuspensionStatus;
import com.ixdebex.android.inscription.ui.base.BaseFragment;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.ixdebex.android.inscription.ui.member.OpenMemberActivity;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;

import me.hz.framework.base.BaseActivity;

public class PreviewSuspensionFragment extends BaseFragment {

    /**
     * Set by setArguments; when it stays null, initViewAndData stops before wiring any controls.
     */
    private InscriptionInfo inscriptionInfo;
    @BindView(R.id.suspension_view)
    SuspensionView mSuspensionView;

    /**
     * Cache key for the saved settings; changing it makes earlier saved settings unreachable, and
     * the defaults are used again.
     */
    public static final String SUS_KEY = "SUS_KEY15";
    /**
     * Shared by all listeners, and the whole object is written to the cache on each change.
     */
    private SuspensionStatus mSuspensionStatus;

    private static final String TAG = PreviewSuspensionFragment.class.getSimpleName();

    private final HttpService mHttpService = ApiProvider.getInstance().HttpService;

    @BindView(R.id.seekbar_line)
    AppCompatSeekBar mLineBar;
    @BindView(R.id.seekbar_text_size_text)
    TextView mTextSizeText;
    @BindView(R.id.seekbar_play_spped_text)
    TextView mSpeedText;
    @BindView(R.id.seekbar_line_text)
    TextView mLineText;
    @BindView(R.id.seekbar_bg_tm)
    AppCompatSeekBar mBackGroundSeekBar;
    @BindView(R.id.seekbar_bg_tm_text)
    TextView mTmText;
    @BindView(R.id.seekbar_text_size)
    AppCompatSeekBar mTextSeekBar;
    @BindView(R.id.seekbar_play_spped)
    AppCompatSeekBar mPlaySpeedBar;

    @BindView(R.id.text_white)
    View mWhiteView;
    @BindView(R.id.text_yellow)
    View mYellowView;
    @BindView(R.id.text_blue)
    View mBlueView;
    @BindView(R.id.text_green)
    View mGreenView;
    @BindView(R.id.text_purple)
    View mPurpleView;
    @BindView(R.id.text_red)
    View mRedView;

    @OnClick({R.id.text_white,R.id.text_yellow,R.id.text_blue,R.id.text_green,R.id.text_purple,R.id.text_red})
    public void OnColorClick(View view){
        String colorStr = (String) view.getTag();
        mSuspensionStatus.color = Color.parseColor(colorStr);
        saveAndUpdate();
    }

    @OnClick(R.id.preview_start)
    public void OnStartClick(View view){
        //判断会员状态
        requestMemberShipInfo();

    }

    /**
     * Below API 23 no runtime overlay permission exists, so the float starts at once; if the user
     * denies permission, the code only logs and nothing starts.
     */
    private void readyStartFloat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startFloat();
                    }

                    @Override
                    public void onDenied() {
                        LogUtils.e("悬浮框权限获取失败");
                    }
                });
            } else {
                if(getActivity() == null)return;
                startFloat();
            }
        } else {
            startFloat();
        }
    }

    private void startFloat() {
        // Also reached from the permission callback, which can arrive after the activity is gone.
        if(getActivity() == null)return;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setNeedFinishAnim(false);//关闭退出动画
        Utils.startService(inscriptionInfo);
        Utils.startFloat();
        //隐藏Activity
        ThreadUtils.getMainHandler().postDelayed(baseActivity::finish,200);
        reduceFreeNum();

    }

    private void reduceFreeNum() {
        // Both callbacks are empty, so a failed request neither stops nor undoes the float.
        request(mHttpService.reduceFreeNum(), new ResponseSubscriber<String>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(String info) {

            }
        });
    }

    private void requestMemberShipInfo() {
        // The dialog is closed in both callbacks, so a failure does not leave it showing.
        showDialog();
        request(mHttpService.memberCheck(), new ResponseSubscriber<MemberShipInfo>() {
            @Override
            public void onSuccess(MemberShipInfo info) {
                dismissDialog();
                // Only a true check goes on to permission and start; otherwise the membership page
                // opens and nothing starts.
                if(info.getCheck()){
                    readyStartFloat();
                }else{
                    OpenMemberActivity.launch(mContext);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
            }
        });

    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if(bundle==null)return;
        Object inscriptionInfo = bundle.get(PreviewSuspensionActivity.INSCRIPTIONINFO_KEY);
        if(inscriptionInfo!=null)
            this.inscriptionInfo = (InscriptionInfo) inscriptionInfo;
    }

    @Override
    public int setContent() {
        return R.layout.preview_suspension_window_layout;
    }

    /**
     * Progress is multiplied by this to get the stored size, so the lowest allowed progress of 20
     * gives size 16.
     */
    private static final float SIZE_RATE = 0.8f;//文字大小比例

    private void saveAndUpdate(){
        // Stores the whole status object first and then calls update on the preview view.
        CacheDiskUtils.getInstance().put(SUS_KEY, mSuspensionStatus);
        mSuspensionView.update();
    }

    @Override
    public void initViewAndData() {
        mSuspensionStatus = (SuspensionStatus) CacheDiskUtils.getInstance().getSerializable(SUS_KEY);
        // The first run, or an empty cache, gets these defaults.
        if (mSuspensionStatus == null) {
            mSuspensionStatus = new SuspensionStatus();
            mSuspensionStatus.size = 45;
            mSuspensionStatus.tm = 65;
            mSuspensionStatus.line = 16;
            mSuspensionStatus.speed = 50;
            mSuspensionStatus.color = Color.parseColor("#0D65EE");
        }
        // Returning here leaves the bars without listeners and saves nothing.
        if(inscriptionInfo == null)return;
        // Copies the script's text and title into the status so they are saved along with the
        // display settings.
        mSuspensionStatus.text = inscriptionInfo.getTaibenComment();
        mSuspensionStatus.title = inscriptionInfo.getTaibenTitle();


        mSuspensionView.setInscriptionInfo(inscriptionInfo);
        mSuspensionView.setAble(false);

        mBackGroundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Equal values are skipped, so setting the bar to the stored value triggers no
                // save.
                if (mSuspensionStatus.tm == progress) return;
                mSuspensionStatus.tm = progress;
                mTmText.setText(progress + "%");
                saveAndUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mTextSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snapping to 20 makes the listener run again with 20, which stores size 16.
                if (progress < 20) {
                    mTextSeekBar.setProgress(20);
                    return;
                }
                // Truncates: progress 58 gives 46.4, stored as 46.
                progress = (int) (progress *SIZE_RATE);
                if (mSuspensionStatus.size == progress) return;
                mSuspensionStatus.size = progress;
                mTextSizeText.setText(mSuspensionStatus.size + "");
                saveAndUpdate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mLineBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The line count has no lower limit here, so 0 is stored as it is.
                if (mSuspensionStatus.line == progress) return;
                mSuspensionStatus.line = progress;
                mLineText.setText("" + mSuspensionStatus.line);
                saveAndUpdate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mPlaySpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same snapping as text size: values under 10 become 10, then pass through again.
                if (progress < 10) {
                    mPlaySpeedBar.setProgress(10);
                    return;
                }
                if (mSuspensionStatus.speed == progress) return;
                mSuspensionStatus.speed = progress;
                mSpeedText.setText("" + mSuspensionStatus.speed);
                saveAndUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Listeners are already attached, so these calls write through them only when a value
        // differs from the stored one.
        // Rounded up, so the listener's size = (int) (progress * SIZE_RATE) gives the stored size
        // back, e.g. 45 -> 57 -> 45.
        mTextSeekBar.setProgress((int) Math.ceil(mSuspensionStatus.size / SIZE_RATE));
        mTextSizeText.setText(mSuspensionStatus.size + "");
        mBackGroundSeekBar.setProgress(mSuspensionStatus.tm);
        mTmText.setText(mSuspensionStatus.tm + "%");
        mPlaySpeedBar.setProgress(mSuspensionStatus.speed);
        mSpeedText.setText("" + mSuspensionStatus.speed);
        mLineBar.setProgress(mSuspensionStatus.line);
        mLineText.setText("" + mSuspensionStatus.line);

        // Runs even when no bar changed, so the copied text and title are stored and the preview
        // is refreshed once.
        saveAndUpdate();

    }
}

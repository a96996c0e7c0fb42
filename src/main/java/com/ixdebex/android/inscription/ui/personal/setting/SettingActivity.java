/*
 * Settings screen. It hides the shared toolbar in favour of the layout's own title and back
 * button, and builds a fixed list of eight SettingInfo rows in a vertical RecyclerView with
 * px1-sized dividers. Clicks are routed only by row position, so the order in addData and the
 * position checks must change together. Rows open web pages, start account cancellation, copy the
 * version name or device id, or log out through the server and leave only the login screen.
 * onActivityResult runs a pick-then-crop image flow whose crop output is passed to
 * changeHeadImage.
 */
package com.ixdebex.android.inscription.ui.personal.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.ui.LoginActivity;
import com.ixdebex.android.inscription.ui.base.BaseActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.base.dialog.MessageDialog;
import com.ixdebex.android.inscription.ui.model.BuriedPoint;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.yalantis.ucrop.UCrop;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.hz.framework.base.AppManager;

public class SettingActivity extends BaseActivity {

    /**
     * Compared in onActivityResult to recognise the image-picker result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final String PERSONAL_INFO_KEY = "personal_info_key";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SettingAdapter mAdapter;
    /**
     * Filled once by addData and shared with the adapter; click routing depends on its order.
     */
    private final List<SettingInfo> mSettingInfoList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeInflate() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initViewAndData() {
        showToolBar(false);
        TextView txtTitle = findViewById(R.id.txt_title_mm);
        View imgBack = findViewById(R.id.img_back_mm);
        imgBack.setOnClickListener(v -> onBackPressed());
        txtTitle.setText(getString(R.string.title_settings));

        // Runs before the adapter is created, so the list is complete when the adapter first
        // binds.
        addData();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getApplicationContext()).colorResId(R.color.divider_split_color)
                .sizeResId(R.dimen.px1)
                .build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new SettingAdapter(this, mSettingInfoList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions follow addData: 0 phone (no action), 1 contact, 2 user agreement, 3
                // privacy, 4 cancel account, 5 version, 6 device id, 7 logout.
                if (position == 1) {
                    WebDetailActivity.launch(SettingActivity.this, "http://docs.example/app/contact.html", getString(R.string.str_contact_us));
                } else if (position == 2) {
                    WebDetailActivity.launch(SettingActivity.this, "http://docs.example/app/user_agreement.html", getString(R.string.str_user_xieyi_txt));
                } else if (position == 3) {
                    WebDetailActivity.launch(SettingActivity.this, "http://docs.example/app/privacy_policy.html", getString(R.string.str_privacy_statement));
                }else if(position == 4){
                    cancelAccount();
                }else if(position==5){
                    checkVersion();
                }else if(position==6){
                    // rightText of this row is the device id that addData took from
                    // DeviceUtils.getUniqueDeviceId().
                    ClipboardUtils.copyText(mAdapter.getDatas().get(position).rightText);
                    ToastUtils.showLong("设备号已复制");
                }
                else if (position == mSettingInfoList.size() - 1) {
                    logout();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Copies the version name to the clipboard and contacts no server.
     */
    private void checkVersion() {
        ClipboardUtils.copyText(AppUtils.getAppVersionName());
        ToastUtils.showLong("软件版本号已复制");
    }

    private void cancelAccount() {
        // Only onCancel opens the contact page. Both callbacks record JBTC_EVENT_CANCELLATION,
        // true from onCancel and false from onSure, and neither changes the local login.
        MessageDialog messageDialog = MessageDialog.newMessageDialog(this, "联系客服，提供您原注册信息，客服核实后即可注销", "注销", "继续使用");
        messageDialog.setOnMessageDialogListener(new MessageDialog.OnMessageDialogListener() {
            @Override
            public void onCancel(MessageDialog messageDialog) {
                WebDetailActivity.launch(SettingActivity.this, "http://docs.example/app/contact.html", getString(R.string.str_contact_us));
                BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_CANCELLATION, true);
            }

            @Override
            public void onSure(MessageDialog messageDialog) {
                BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_CANCELLATION, false);
            }
        });
        messageDialog.show();

    }

    private void addData() {
        LoginResponse loginResponse = GlobalVariable.getInstance().getLoginResponse();
        // With no login response the phone text is empty instead of throwing.
        SettingInfo settingInfoPhone = new SettingInfo(0, getString(R.string.str_phone), loginResponse == null ? "" : loginResponse.getUserPhone(), false);
        mSettingInfoList.add(settingInfoPhone);

        SettingInfo settingInfoContact = new SettingInfo(0, getString(R.string.str_contact_us), "", true);
        mSettingInfoList.add(settingInfoContact);

        SettingInfo settingInfoTerm = new SettingInfo(0, getString(R.string.str_user_xieyi_txt), "", true);
        mSettingInfoList.add(settingInfoTerm);

        SettingInfo settingInfoPrivate = new SettingInfo(0, getString(R.string.str_privacy_statement), "", true);
        mSettingInfoList.add(settingInfoPrivate);

        SettingInfo settingInfoCancelAccount = new SettingInfo(0, "注销账户", "", true);
        mSettingInfoList.add(settingInfoCancelAccount);

        SettingInfo settingInfoVersion = new SettingInfo(0, "软件版本", AppUtils.getAppVersionName(), true);
        mSettingInfoList.add(settingInfoVersion);

        // Appending "" keeps the text non-null.
        SettingInfo settingInfoDeviceId = new SettingInfo(0, "设备号", DeviceUtils.getUniqueDeviceId() + "", true);
        mSettingInfoList.add(settingInfoDeviceId);

        // Built from the type code alone, so it is the logout row that the last-position check
        // handles.
        SettingInfo quitInfo = new SettingInfo(SettingInfo.BTN_LOGOUT_TYPE);
        mSettingInfoList.add(quitInfo);
    }

    private void logout() {
        MessageDialog messageDialog = MessageDialog.newMessageDialog(this, "确认退出当前账号吗？", "退出", "继续使用");
        // As in cancelAccount, onCancel carries the action: it shows a progress dialog and calls
        // mHttpService.logout(). onSure does nothing.
        messageDialog.setOnMessageDialogListener(new MessageDialog.OnMessageDialogListener() {
            @Override
            public void onCancel(MessageDialog messageDialog) {
                showDialog(getString(R.string.str_opering));
                request(mHttpService.logout(), new ResponseSubscriber<String>() {
                    @Override
                    public void onSuccess(String response) {
                        SettingActivity.this.dismissDialog();
                        ToastUtils.showShort(R.string.str_oper_success);
                        // The global login is cleared before LoginActivity starts.
                        // finishActivitiesExceptClassName then closes every other activity, this
                        // one included, leaving the login screen.
                        GlobalVariable.getInstance().loginOut();
                        needFinishAnim = false;
                        LoginActivity.launch(SettingActivity.this);
                        AppManager.getAppManager().finishActivitiesExceptClassName(LoginActivity.class);
                        BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_LOGOUT, true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure only the dialog closes and a false event is recorded; the
                        // user stays logged in and no message is shown here.
                        SettingActivity.this.dismissDialog();
                        BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_LOGOUT, false);
                    }
                });
            }

            @Override
            public void onSure(MessageDialog messageDialog) {

            }
        });
        messageDialog.show();
    }

    private void changeHeadImage(Uri resultUri) {
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is used, and an empty selection returns without cropping.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (ObjectUtils.isEmpty(paths)) {
                return;
            }
            String path = paths.get(0);
            File sourceFile = new File(path);
            // Every crop writes to the same head.png in the cache directory, overwriting the
            // previous one.
            File destinationFile = new File(getCacheDir(), "head.png");
            // The crop is fixed to a 1:1 ratio, with the result capped at 400 by 400 pixels.
            UCrop uCrop = UCrop.of(Uri.fromFile(sourceFile), Uri.fromFile(destinationFile)).withAspectRatio(1, 1).withMaxResultSize(400, 400);
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setHideBottomControls(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setToolbarColor(ContextCompat.getColor(this, R.color.white));
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.black));
            options.setLogoColor(Color.parseColor("#00000000"));
            uCrop.withOptions(options);
            uCrop.start(this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                final Uri resultUri = UCrop.getOutput(data);
                // 传单图给用户更改头像
                changeHeadImage(resultUri);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.str_set_head_img_failure);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showToast(R.string.str_set_head_img_failure);
        }
    }
}

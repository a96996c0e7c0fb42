/*
 * Screen for writing a new inscription or editing an existing one. Launched without an extra it
 * publishes; launched with an InscriptionInfo it prefills both fields and edits. The toolbar save
 * button and the leave dialog both go through publish, which checks the fields, builds a request
 * body from an ordered parameter map and calls the publish or edit endpoint. On success it posts
 * event 212, closes the progress dialog and finishes. Back press compares the fields with the
 * loaded item to choose between leaving at once, asking to save, or the default back behaviour.
 */
package com.ixdebex.android.inscription.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseActivity;
import com.ixdebex.android.inscription.ui.base.dialog.MessageDialog;
import com.ixdebex.android.inscription.ui.hepler.LimitTextHelper;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.ixdebex.android.inscription.ui.message.Event;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import me.hz.framework.util.InputFilterUtil;

import okhttp3.RequestBody;

public class PublishInscriptionActivity extends BaseActivity {
    /**
     * Intent extra key for the InscriptionInfo to edit; its presence switches the screen into edit
     * mode.
     */
    private static final String INS_KEY = "ins_key";

    @BindView(R.id.edt_title)
    EditText mEdtTitle;
    @BindView(R.id.edt_content)
    EditText mEdtContent;

    private InscriptionInfo mInscriptionInfo;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PublishInscriptionActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, InscriptionInfo inscriptionInfo) {
        Intent intent = new Intent();
        intent.setClass(context, PublishInscriptionActivity.class);
        // The cast selects the Parcelable overload of putExtra, which initViewAndData reads back
        // with getParcelableExtra. If InscriptionInfo does not implement Parcelable, this cast
        // throws ClassCastException.
        intent.putExtra(INS_KEY, (Parcelable) inscriptionInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_inscription;
    }

    @Override
    public void initViewAndData() {
        showToolBar(false);
        // Null when the screen is started through the no-argument launch, which keeps it in
        // publish mode.
        mInscriptionInfo = getIntent().getParcelableExtra(INS_KEY);
        //头部栏
        TextView tvTitle = findViewById(R.id.txt_title_mm);
        findViewById(R.id.img_back_mm).setOnClickListener(v -> onBackPressed());
        tvTitle.setText(getString(R.string.str_publish_ins));
        TextView tvSave = findViewById(R.id.txt_right_mm);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.str_save);
        // The fields are read when the button is clicked, so the current text is what gets sent.
        tvSave.setOnClickListener(v -> publish(mEdtTitle.getText().toString(), mEdtContent.getText().toString()));
        //输入长度限制和表情过滤
        mEdtTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), InputFilterUtil.emojiFilter});
        mEdtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32000), InputFilterUtil.emojiFilter});
        // Each LimitTextHelper gets the same cap as its field's LengthFilter (15 and 32000), so a
        // limit must be changed in both places together.
        new LimitTextHelper(mEdtTitle, findViewById(R.id.txt_title_count), 15);
        new LimitTextHelper(mEdtContent, findViewById(R.id.txt_content_count), 32000);
        //编辑状态下
        if (mInscriptionInfo != null) {
            // setText passes through the filters installed above, so loaded text is held to the
            // same length and emoji rules as typed text.
            mEdtTitle.setText(mInscriptionInfo.getTaibenTitle());
            mEdtContent.setText(mInscriptionInfo.getTaibenComment());
        }
    }

    private void publish(String title, String content) {
        // Both fields must be non-empty; if either is empty, a toast is shown and nothing is sent.
        // Whitespace-only text passes, because isEmpty checks only length.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong(R.string.str_please_input_title);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong(R.string.str_please_input_ins_content);
            return;
        }
        // LinkedHashMap keeps the keys in the request body in insertion order.
        Map<String, Object> parameter = new LinkedHashMap<>();
        Observable observable;
        if (mInscriptionInfo == null) {
            //发布
            parameter.put("taibenTitle", title);
            parameter.put("taibenComment", content);
            RequestBody body = CommonUtils.map2RequestBody(parameter);
            observable = mHttpService.publishTaiben(body);
        } else {
            //编辑
            parameter.put("taibenTitle", title);
            // In edit mode the comment is sent only when it differs from the loaded one, while
            // title and id are always sent. For example, changing only the title sends taibenTitle
            // and taibenId.
            if (!TextUtils.equals(content, mInscriptionInfo.getTaibenComment())) {
                parameter.put("taibenComment", content);
            }
            parameter.put("taibenId", mInscriptionInfo.getTaibenId());
            RequestBody body = CommonUtils.map2RequestBody(parameter);
            observable = mHttpService.editTaiben(body);
        }
        // Both result callbacks close this progress dialog.
        showDialog(getString(R.string.str_opering));
        request(observable, new ResponseSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                // Posts event code 212 through Event before the screen closes.
                Event.post(212);
                dismissDialog();
                ToastUtils.showLong(R.string.str_oper_success);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with the typed text intact, and no message is
                // shown here.
                dismissDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        String title = mEdtTitle.getText().toString();
        String content = mEdtContent.getText().toString();
        //编辑状态下无任何改变
        if (mInscriptionInfo != null && TextUtils.equals(content, mInscriptionInfo.getTaibenComment())
                && TextUtils.equals(title, mInscriptionInfo.getTaibenTitle())) {
            // Edit mode with both fields unchanged leaves without asking.
            finish();
        } else if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            //编辑内容或者发布时有内容，提示是否进行保存
            MessageDialog dialog = MessageDialog.newMessageDialog(this,
                    getString(R.string.str_not_save_pro), getString(R.string.str_not_save_btn_txt), getString(R.string.str_save));
            // Cancel discards the text and finishes. Sure runs publish with the text captured when
            // back was pressed, so the screen closes only if that request succeeds.
            dialog.setOnMessageDialogListener(new MessageDialog.OnMessageDialogListener() {
                @Override
                public void onCancel(MessageDialog dialog) {
                    finish();
                }

                @Override
                public void onSure(MessageDialog dialog) {
                    publish(title, content);
                }
            });
            dialog.show();
        } else {
            // Reached in publish mode when either field is empty, and in edit mode when something
            // changed but one field is now empty. The typed text is dropped without a prompt.
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard every time the activity pauses.
        KeyboardUtils.hideSoftInput(this);
    }
}

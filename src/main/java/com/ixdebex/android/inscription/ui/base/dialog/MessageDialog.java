/*
 * Shows a confirm dialog with a title, a message, up to two buttons, a close icon and two optional
 * text inputs. It reports the user's choice through whichever of three listener slots are set.
 * Views are bound once in the constructor and released in dismiss, so setters that touch bound
 * views must run before dismissal. Each click first dismisses, then notifies every registered
 * listener, passing the typed text on confirm.
 */
package com.ixdebex.android.inscription.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixdebex.android.inscription.R;

public class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * An empty cancel or sure text hides that button; for example, null for cancelTxt leaves only
     * the confirm button.
     */
    public static MessageDialog newMessageDialog(Context mContext,String content,String cancelTxt,String sureTxt){
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setContent(content);
        messageDialog.setButtonsText(cancelTxt,sureTxt);
        return messageDialog;
    }

    /**
     * Leaves the button texts untouched.
     */
    public static MessageDialog newMessageDialog(Context mContext,String content) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setContent(content);
        return messageDialog;
    }

    @BindView(R.id.txt_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    private final Unbinder unbinder;

    private OnMessageDialogListener onMessageDialogListener;

    private OnMessageDialogInputListener onMessageDialogInputListener;

    private OnMessageDialog2InputListener mOnMessageDialog2InputListener;

    /**
     * Both inputs are looked up directly rather than bound, so they stay set after unbinding and
     * onClick can still read them after dismissing.
     */
    private EditText mEdtInput;

    private EditText mEdtInput2;

    public MessageDialog(Context context) {
        super(context, R.style.KCornerDialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_common_message);
        // Must follow setContentView, because binding looks up the title, content, buttons and
        // close icon in the inflated layout and fails if any is absent.
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // Stretches the window to full width while its height follows the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mEdtInput = findViewById(R.id.edt_input_content);
        mEdtInput2 = findViewById(R.id.edt_input_content2);
    }

    public void setOnMessageDialogListener(OnMessageDialogListener onMessageDialogListener) {
        this.onMessageDialogListener = onMessageDialogListener;
    }

    public void setOnMessageDialogInputListener(OnMessageDialogInputListener onMessageDialogInputListener) {
        this.onMessageDialogInputListener = onMessageDialogInputListener;
    }

    public void setOnMessageDialog2InputListener(OnMessageDialog2InputListener mOnMessageDialog2InputListener) {
        this.mOnMessageDialog2InputListener = mOnMessageDialog2InputListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure,R.id.img_close})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dismissal comes first, so listeners run after the bound views are cleared; only the two
        // input fields remain readable.
        this.dismiss();
        // The close icon matches neither branch, so it only dismisses and notifies no listener.
        if (viewId == R.id.tv_cancel) {
            // The slots are independent: a listener set in more than one slot gets one callback
            // per slot.
            if (this.onMessageDialogListener != null) {
                this.onMessageDialogListener.onCancel(MessageDialog.this);
            }
            if (this.onMessageDialogInputListener != null) {
                this.onMessageDialogInputListener.onCancel(MessageDialog.this);
            }
            if (this.mOnMessageDialog2InputListener != null) {
                this.mOnMessageDialog2InputListener.onCancel(MessageDialog.this);
            }
        } else if (viewId == R.id.tv_sure) {
            if (this.onMessageDialogListener != null) {
                this.onMessageDialogListener.onSure(MessageDialog.this);
            }
            if (this.onMessageDialogInputListener != null) {
                // The text arrives before onSure, so a listener can store it and act on it in
                // onSure.
                this.onMessageDialogInputListener.onInputText(mEdtInput.getText().toString());
                this.onMessageDialogInputListener.onSure(MessageDialog.this);
            }
            if(this.mOnMessageDialog2InputListener != null){
                // Both fields are read even if one is hidden, giving its current text, which may
                // be empty.
                this.mOnMessageDialog2InputListener.onInputText(mEdtInput.getText().toString(),
                        mEdtInput2.getText().toString());
                this.mOnMessageDialog2InputListener.onSure(MessageDialog.this);
            }
        }
    }

    public void setContent(String content) {
        mTvContent.setText(content);
        // Empty content hides the view, and nothing here makes it visible again.
        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setButtonsText(String cancel, String sure) {
        mTvCancel.setText(cancel);
        mTvSure.setText(sure);
        if (TextUtils.isEmpty(cancel)) {
            mTvCancel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(sure)) {
            mTvSure.setVisibility(View.GONE);
        }
    }

    public void setImgCloseVisibility(int visibility){
        mImgClose.setVisibility(visibility);
    }

    public void setEdtInputVisibility(int visibility){
        mEdtInput.setVisibility(visibility);
    }

    public void setEdtInput2Visibility(int visibility){
        mEdtInput2.setVisibility(visibility);
    }

    public EditText getEdtInputEditText(){
        return mEdtInput;
    }

    public EditText getEdtInput2EditText(){
        return mEdtInput2;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the bound views after the window closes. A second dismiss reaches unbind again,
        // which throws once the bindings are cleared.
        unbinder.unbind();
    }

    public interface OnMessageDialogListener {
        void onCancel(MessageDialog dialog);

        void onSure(MessageDialog dialog);
    }

    /**
     * Adds the single input's text, delivered just before onSure.
     */
    public interface OnMessageDialogInputListener extends OnMessageDialogListener{
        void onInputText(String content);
    }

    /**
     * Delivers both inputs' text, first field then second, just before onSure.
     */
    public interface OnMessageDialog2InputListener extends OnMessageDialogListener{
        void onInputText(String text1,String text2);
    }
}

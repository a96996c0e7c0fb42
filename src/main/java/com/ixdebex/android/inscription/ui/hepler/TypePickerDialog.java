/*
 * Shows a bottom-anchored dialog holding one picker wheel over an array of items and returns the
 * wheel's index through a callback. The Builder fills a TypePickerConfig, which reuses the picker
 * library's PickerConfig fields for colors, strings and text size and adds the items and callback;
 * build hands it to a private factory that stores it on a new instance. onCreateDialog inflates
 * the layout, wires the cancel and confirm texts to this fragment, and creates the wheel from the
 * view and config.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixdebex.android.inscription.R;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;

public class TypePickerDialog<T> extends DialogFragment implements View.OnClickListener {
    private TypePickerConfig<T> mPickerConfig;
    private TypePickerWheel<T> mTypePickerWheel;

    public static class TypePickerConfig<T> extends PickerConfig {
        /**
         * Values handed to the wheel; the Builder sets them through setItems.
         */
        public T[] items;
        /**
         * No Builder setter writes this field, so configs built through the Builder keep 0.
         */
        public int currentIndex = 0;
        public TypePickerDialog.OnDateSetListener<T> mTypeCallBack;
    }

    public static class Builder<T> {
        /**
         * Each Builder fills one config object and build passes that same object on, so calling
         * build twice yields dialogs sharing one config.
         */
        TypePickerConfig<T> mPickerConfig = new TypePickerConfig<>();

        public TypePickerDialog.Builder<T> setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public TypePickerDialog.Builder<T> setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public TypePickerDialog.Builder<T> setCancelStringId(String cancel) {
            mPickerConfig.mCancelString = cancel;
            return this;
        }

        public TypePickerDialog.Builder<T> setSureStringId(String sure) {
            mPickerConfig.mSureString = sure;
            return this;
        }

        public TypePickerDialog.Builder<T> setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public TypePickerDialog.Builder<T> setToolBarTextColor(int color) {
            mPickerConfig.mToolBarTVColor = color;
            return this;
        }

        public TypePickerDialog.Builder<T> setWheelItemTextNormalColor(int color) {
            mPickerConfig.mWheelTVNormalColor = color;
            return this;
        }

        public TypePickerDialog.Builder<T> setWheelItemTextSelectorColor(int color) {
            mPickerConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public TypePickerDialog.Builder<T> setWheelItemTextSize(int textSize) {
            mPickerConfig.mWheelTVSize = textSize;
            return this;
        }

        public TypePickerDialog.Builder<T> setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public TypePickerDialog.Builder<T> setCallBack(TypePickerDialog.OnDateSetListener<T> l) {
            mPickerConfig.mTypeCallBack = l;
            return this;
        }

        public TypePickerDialog.Builder<T> setItems(T[] items){
            mPickerConfig.items = items;
            return this;
        }

        public TypePickerDialog<T> build() {
            return TypePickerDialog.newInstance(mPickerConfig);
        }
    }

    /**
     * Despite the name, onDateSet delivers the dialog and an int index taken from the wheel, not a
     * date.
     */
    public interface OnDateSetListener<T> {
        void onDateSet(TypePickerDialog<T> dialog, int index);
    }

    /**
     * Only place mPickerConfig is set, so instances must come from Builder.build; initView reads
     * the config without a null check.
     */
    private static <T> TypePickerDialog<T> newInstance(TypePickerConfig<T> config) {
        TypePickerDialog<T> newInstance = new TypePickerDialog<>();
        newInstance.initialize(config);
        return newInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config (items and callback) lives only in this instance, so the instance is kept
        // when the activity is recreated, e.g. on rotation.
        setRetainInstance(true);
        // Asks the host activity's window to keep the soft keyboard hidden.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置Dialog布局参数
        int height = getResources().getDimensionPixelSize(R.dimen.picker_height);
        // Sizing is done in onResume because the dialog window exists by then: full width,
        // picker_height tall, pinned to the bottom edge.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private void initialize(TypePickerConfig<T> config) {
        mPickerConfig = config;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and touches outside the dialog also close it, in addition to the cancel text.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        // Inflated without a parent because the result becomes the dialog's content view in
        // onCreateDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.timepicker_layout, null);

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(this);
        TextView sureTv = view.findViewById(R.id.tv_sure);
        sureTv.setOnClickListener(this);
        TextView titleTv = view.findViewById(R.id.tv_title);
        View toolbar = view.findViewById(R.id.toolbar);

        titleTv.setText(mPickerConfig.mTitleString);
        cancelTv.setText(mPickerConfig.mCancelString);
        sureTv.setText(mPickerConfig.mSureString);

        toolbar.setBackgroundColor(mPickerConfig.mThemeColor);

        // The wheel is created from the inflated view and is what sureClicked later asks for the
        // current index.
        mTypePickerWheel = new TypePickerWheel<>(view, mPickerConfig);
        return view;
    }

    // 添加确定和取消按钮的回调事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            this.dismiss();
        } else if (id == R.id.tv_sure) {
            sureClicked();
        }
    }

    private void sureClicked() {
        // The callback is optional; the dialog closes after confirm whether or not one is set.
        if (mPickerConfig.mTypeCallBack != null) {
            mPickerConfig.mTypeCallBack.onDateSet(this, mTypePickerWheel.getCurrentIndex());
        }
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The wheel is destroyed after the fragment is dismissed, so it must already exist; it is
        // created when the dialog view is built.
        mTypePickerWheel.destroy();
    }
}

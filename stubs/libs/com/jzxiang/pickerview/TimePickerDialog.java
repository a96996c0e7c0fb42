// Stand-in for com.jzxiang.pickerview.TimePickerDialog (jzxiang TimePickerDialog library): a
// bottom dialog with a toolbar (cancel, title, sure) over one NumberPicker column per field of the
// chosen Type, limited to the [min, max] range; sure reports the chosen time to the
// OnDateSetListener. Only the Builder setters TimePickerDialogHelper calls exist; show and dismiss
// come from DialogFragment.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /** Calendar fields in column order, from the largest to the smallest. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private PickerConfig mConfig = new PickerConfig();
    private OnDateSetListener mCallBack;
    private final String[] mUnits = {"", "", "", "", ""};
    private long mMinMillis = yearsFromNow(-100);
    private long mMaxMillis = yearsFromNow(100);
    private long mCurrentMillis = System.currentTimeMillis();

    private final Calendar mCurrent = Calendar.getInstance();
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    private NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createView() {
        android.content.Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(mConfig.mThemeColor);
        int pad = dp(12);
        TextView cancel = toolbarText(mConfig.mCancelString, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = toolbarText(mConfig.mTitleString, pad);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(mConfig.mSureString, pad);
        sure.setOnClickListener(v -> sureClicked());
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(sure);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mConfig.mWheelTVSize,
                context.getResources().getDisplayMetrics());
        // Only Type.YEAR gets one column here; every other Type gets all five, whereas the library
        // shows just that type's fields, for example three for YEAR_MONTH_DAY.
        int columns = mConfig.mType == Type.YEAR ? 1 : FIELDS.length;
        mPickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < columns; i++) {
            final int level = i;
            // Platform NumberPickers stand in for the library's own wheel views, so wrapping and
            // look follow NumberPicker: the selector colour tints every item, and the normal
            // colour reaches only the unit labels.
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setTextColor(mConfig.mWheelTVSelectorColor);
            picker.setTextSize(textPx);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                int field = FIELDS[level];
                setField(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                refresh();
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unit = new TextView(context);
            unit.setText(mUnits[i]);
            unit.setTextColor(mConfig.mWheelTVNormalColor);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx);
            wheels.addView(unit);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mMin.setTimeInMillis(mMinMillis);
        mMax.setTimeInMillis(mMaxMillis);
        mCurrent.setTimeInMillis(Math.max(mMinMillis, Math.min(mMaxMillis, mCurrentMillis)));
        mCurrent.set(Calendar.SECOND, 0);
        mCurrent.set(Calendar.MILLISECOND, 0);
        refresh();
        return root;
    }

    private TextView toolbarText(String text, int pad) {
        TextView tv = new TextView(requireContext());
        tv.setText(text);
        tv.setTextColor(mConfig.mToolBarTVColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Limits each field to what the range allows given the larger fields (a field is bounded by
     * the min or max only while every larger field equals the min's or max's), then shows the
     * values on the wheels.
     */
    private void refresh() {
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = mCurrent.getActualMinimum(field);
            int high = mCurrent.getActualMaximum(field);
            if (atMin) {
                low = Math.max(low, mMin.get(field));
            }
            if (atMax) {
                high = Math.min(high, mMax.get(field));
            }
            int value = Math.max(low, Math.min(high, mCurrent.get(field)));
            setField(field, value);
            atMin = atMin && value == mMin.get(field);
            atMax = atMax && value == mMax.get(field);

            NumberPicker picker = mPickers[i];
            if (picker != null) {
                int shift = field == Calendar.MONTH ? 1 : 0;
                picker.setMinValue(0);
                picker.setMaxValue(high + shift);
                picker.setMinValue(low + shift);
                picker.setValue(value + shift);
                picker.setWrapSelectorWheel(mConfig.cyclic);
            }
        }
    }

    /** Sets one field; a year or month change keeps the day inside the new month (31 Jan -> Feb gives 28/29 Feb). */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mCurrent.get(Calendar.DAY_OF_MONTH);
            mCurrent.set(Calendar.DAY_OF_MONTH, 1);
            mCurrent.set(field, value);
            mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mCurrent.set(field, value);
        }
    }

    private void sureClicked() {
        long millis = Math.max(mMinMillis, Math.min(mMaxMillis, mCurrent.getTimeInMillis()));
        if (mCallBack != null) {
            mCallBack.onDateSet(this, millis);
        }
        dismiss();
    }

    /** Default range ends when the Builder is given none. */
    private static long yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c.getTimeInMillis();
    }

    private int dp(int value) {
        return (int) (value * requireContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final PickerConfig mConfig = new PickerConfig();
        private OnDateSetListener mCallBack;
        private final String[] mUnits = {"", "", "", "", ""};
        private long mMin = yearsFromNow(-100);
        private long mMax = yearsFromNow(100);
        private long mCurrent = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            mConfig.mCancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            mConfig.mSureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mConfig.mTitleString = title;
            return this;
        }

        public Builder setYearText(String text) {
            mUnits[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mUnits[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            mUnits[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            mUnits[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            mUnits[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            mMin = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            mMax = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            mCurrent = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            mConfig.mThemeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            mConfig.mType = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mConfig.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mConfig.mWheelTVSize = size;
            return this;
        }

        public TimePickerDialog build() {
            if (mMin > mMax) {
                throw new IllegalArgumentException("min time is after max time");
            }
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mConfig = mConfig;
            dialog.mCallBack = mCallBack;
            System.arraycopy(mUnits, 0, dialog.mUnits, 0, mUnits.length);
            dialog.mMinMillis = mMin;
            dialog.mMaxMillis = mMax;
            dialog.mCurrentMillis = mCurrent;
            return dialog;
        }
    }
}

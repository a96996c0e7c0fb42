/*
 * Wraps a date-and-time picker dialog preconfigured with the app's cancel and confirm strings,
 * colors, text size and Chinese unit labels, allowing any moment within about ten years either
 * side of the time the helper is built. The two constructors differ only in the picker type: the
 * first passes Type.ALL, the second takes it from the caller. show and dismiss forward to the one
 * dialog built at construction.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ixdebex.android.inscription.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public class TimePickerDialogHelper {
    /**
     * Built once per helper, so its range and initial selection are fixed when the helper is
     * constructed, not when the dialog is shown.
     */
    private TimePickerDialog mTimePickerDialog;

    public TimePickerDialogHelper(Context context, OnDateSetListener listener) {
        Resources resources = context.getResources();
        // The px28 dimension resolves to pixels and is converted to dp before being passed as the
        // wheel text size.
        int textSize = SizeUtils.px2dp(resources.getDimension(R.dimen.px28));
        // The span is 10 × 365 days and ignores leap days: 10·365·24·60·60 = 315,360,000 still
        // fits in an int, and the trailing 1000L makes the final multiply a long, giving
        // 315,360,000,000 ms.
        mTimePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId(resources.getString(R.string.dialog_CANCEL))
                .setSureStringId(resources.getString(R.string.dialog_YES))
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(resources.getColor(R.color.color_default_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(resources.getColor(R.color.color_subtext_color))
                .setWheelItemTextSelectorColor(resources.getColor(R.color.color_title_color))
                .setWheelItemTextSize(textSize)
                .build();
    }

    /**
     * Repeats the builder chain above step for step, so a change to one chain has to be copied to
     * the other.
     */
    public TimePickerDialogHelper(Context context, Type type, OnDateSetListener listener) {
        Resources resources = context.getResources();
        int textSize = SizeUtils.px2dp(resources.getDimension(R.dimen.px28));
        mTimePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId(resources.getString(R.string.dialog_CANCEL))
                .setSureStringId(resources.getString(R.string.dialog_YES))
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(resources.getColor(R.color.color_default_blue))
                .setType(type)
                .setWheelItemTextNormalColor(resources.getColor(R.color.color_subtext_color))
                .setWheelItemTextSelectorColor(resources.getColor(R.color.color_title_color))
                .setWheelItemTextSize(textSize)
                .build();
    }

    public void show(FragmentManager fragmentManager) {
        // The tag lets the fragment manager find this dialog by name.
        mTimePickerDialog.show(fragmentManager, "TimePickerDialog");
    }

    public void dismiss(){
        mTimePickerDialog.dismiss();
    }
}

/*
 * Builds a TypePickerDialog over the given items with the same strings, colors and dp-converted
 * text size as the time picker helper, and forwards show and dismiss to it.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ixdebex.android.inscription.R;
import com.jzxiang.pickerview.data.Type;

public class TypePickerDialogHelper<T> {
    private TypePickerDialog<T> mPickerDialog;

    public TypePickerDialogHelper(Context context, TypePickerDialog.OnDateSetListener<T> listener, T[] items) {
        Resources resources = context.getResources();
        int textSize = SizeUtils.px2dp(resources.getDimension(R.dimen.px28));
        // Type.YEAR is passed as the picker type and no start index is set, so the config's
        // currentIndex stays 0.
        mPickerDialog = new TypePickerDialog.Builder<T>()
                .setCallBack(listener)
                .setCancelStringId(resources.getString(R.string.dialog_CANCEL))
                .setSureStringId(resources.getString(R.string.dialog_YES))
                .setTitleStringId("")
                .setCyclic(false)
                .setThemeColor(resources.getColor(R.color.color_default_blue))
                .setType(Type.YEAR)
                .setWheelItemTextNormalColor(resources.getColor(R.color.color_subtext_color))
                .setWheelItemTextSelectorColor(resources.getColor(R.color.color_title_color))
                .setWheelItemTextSize(textSize)
                .setItems(items)
                .build();
    }

    public void show(FragmentManager fragmentManager) {
        // Tag under which the fragment manager holds the dialog; dismiss goes to the same
        // instance, which also destroys its wheel.
        mPickerDialog.show(fragmentManager, "TypePickerDialog");
    }

    public void dismiss(){
        mPickerDialog.dismiss();
    }
}

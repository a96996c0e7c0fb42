/*
 * Builds a NumberPicker whose labels are the config items, attaches it to the given view and
 * reports which index is selected.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * One wheel over the config's items, added below the picker layout's toolbar and starting at
 * currentIndex.
 */
public class TypePickerWheel<T> {
    private NumberPicker mPicker;

    public TypePickerWheel(View view, TypePickerDialog.TypePickerConfig<T> config) {
        String[] names = new String[config.items.length];
        for (int i = 0; i < names.length; i++) {
            // Labels come from String.valueOf, so a null item shows as the text null.
            names[i] = String.valueOf(config.items[i]);
        }
        mPicker = new NumberPicker(view.getContext());
        mPicker.setMinValue(0);
        // The index range is 0 to length minus 1, so items must not be empty and currentIndex must
        // fall inside that range.
        mPicker.setMaxValue(names.length - 1);
        mPicker.setDisplayedValues(names);
        mPicker.setWrapSelectorWheel(config.cyclic);
        mPicker.setValue(config.currentIndex);
        ((ViewGroup) view).addView(mPicker);
    }

    public int getCurrentIndex() {
        return mPicker.getValue();
    }

    /**
     * Clears the picker reference, so calling getCurrentIndex afterwards throws
     * NullPointerException.
     */
    public void destroy() {
        mPicker = null;
    }
}

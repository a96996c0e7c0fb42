/*
 * Small image helpers: one sets an ImageView's resource, the other loads a drawable resource and
 * renders it to a Bitmap.
 */
package com.ixdebex.android.inscription.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;

public class ViewUtils {

    public static void setImageViewSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Works for any drawable resource, bitmap or not.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        // ContextCompat.getDrawable resolves the resource for this context's theme; an invalid
        // resId throws Resources.NotFoundException.
        return ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(context, resId));
    }
}

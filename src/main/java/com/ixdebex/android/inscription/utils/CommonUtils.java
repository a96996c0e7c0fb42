/*
 * Static helpers shared across screens. They launch the image picker after permission checks and
 * compare and format timestamps. They also resize LoadingLayout placeholder images, build JSON
 * request bodies, format prices and stack traces, and scale pixel sizes from a 1280×720 reference.
 */
package com.ixdebex.android.inscription.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import ezy.ui.layout.LoadingLayout;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonUtils
{
    public static final String SEARCH_PROMPT_KEY = "search_prompt_key";

    public static void choosePicture(Activity activity, int maxSelectable, int requestCode) {
        // Storage and camera permissions are requested together, and the picker opens only if all
        // are granted. If they are denied, nothing happens and the caller gets no result.
        PermissionUtils.permission(ArrayUtils.add(
                PermissionConstants.getPermissions(PermissionConstants.STORAGE),
                PermissionConstants.getPermissions(PermissionConstants.CAMERA)))
                .callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Opens Matisse for PNG or JPEG, allowing up to maxSelectable images plus camera
                // capture. The selection comes back to the activity's onActivityResult with
                // requestCode.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                        .theme(R.style.Matisse_Dracula)
                        .maxSelectable(maxSelectable)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.mohe.android.firemanager.dbFactoryProvider"))
                        .countable(false)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(requestCode);
            }

            @Override
            public void onDenied() {
            }
        }).request();
    }

    /**
     * 判断两个时间是否同一天内
     * @param oneTime 基准时间
     * @param otherTime 相比较的时间
     * @return 返回otherTime是否在oneTime的那天
     */
    public static boolean isSameDay(long oneTime, long otherTime) {
        // The window runs from local midnight of oneTime to 24 hours later, inclusive at the start
        // and exclusive at the end.
        long time = getWeeOfTime(oneTime);
        return otherTime >= time && otherTime < time + 24 * 60 * 60 * 1000;
    }

    /**
     * 计算指定时间当天零点的Time
     * @param time 指定时间
     * @return 该时间当天零点时间
     */
    private static long getWeeOfTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Hour, minute, second and millisecond are all zeroed in the default time zone, so the
        // result is local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getGroupTimeFormat(long time) {
        // Zero means no time is set and shows the shared empty placeholder. Any other value
        // becomes a date in the default time zone.
        if (time == 0) {
            return Utils.getApp().getResources().getString(R.string.str_default_empty_placeholder);
        } else {
            return TimeUtils.millis2String(time, "yyyy-MM-dd");
        }
    }

    public static long getCreateTime(Object object) {
        return 0;
    }

    public static String requestTimeFormat(long time) {
        return showTimeFormat(time);
    }

    public static String showTimeFormat(long time) {
        return time > 0 ? "" : com.blankj.utilcode.util.Utils.getApp().getResources().getString(R.string.str_default_empty_placeholder);
    }

    public static void initLoadingLayout(LoadingLayout loading) {
        Resources resources = loading.getContext().getResources();
        // The listener runs when LoadingLayout inflates its error view. The image is then sized to
        // twice the px64 by px48 dimensions.
        loading.setOnErrorInflateListener(inflated -> {
            ImageView error_image = inflated.findViewById(R.id.error_image);
            ViewGroup.LayoutParams error_image_lp = error_image.getLayoutParams();
            error_image_lp.width = resources.getDimensionPixelOffset(R.dimen.px64) * 2;
            error_image_lp.height = resources.getDimensionPixelOffset(R.dimen.px48) * 2;
            error_image.setLayoutParams(error_image_lp);
        });

        // Same approach for the empty view, which uses twice px74 by px48.
        loading.setOnEmptyInflateListener(inflated -> {
            ImageView empty_image = inflated.findViewById(R.id.empty_image);
            ViewGroup.LayoutParams empty_image_lp = empty_image.getLayoutParams();
            empty_image_lp.width = resources.getDimensionPixelOffset(R.dimen.px74) * 2;
            empty_image_lp.height = resources.getDimensionPixelOffset(R.dimen.px48) * 2;
            empty_image.setLayoutParams(empty_image_lp);
        });
    }

    public static RequestBody map2RequestBody(Map<String, Object> map) {
        // The map is serialized with Gson and sent with a JSON content type in UTF-8.
        String json = GsonUtils.toJson(map);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
    }

    public static String formatPrice(double price) {
        // Uses default locale rules: digit grouping and at most three fraction digits. For
        // example, 1234.5678 becomes 1,234.568 in a US locale.
        return NumberFormat.getInstance().format(price);
    }

    public static String getExceptionInfo(Throwable e) {
        if (null == e) {
            return "";
        }
        // The text mirrors printStackTrace, with the throwable's toString followed by one
        // tab-indented "at" line per frame. Cause chains are not included. A null throwable gives
        // an empty string.
        String info = e.toString();
        StackTraceElement[] stackTraces = e.getStackTrace();

        if (null != stackTraces) {
            for (final StackTraceElement stackTrace : stackTraces) {
                info += "\n\tat " + stackTrace.toString();
            }
        }
        return info;
    }

    private static final int sBaseWidth = 1280;
    private static final int sBaseHeight = 720;

    public static int pixelAdaptive(float size) {
        // The result is truncated toward zero. For example, 10 at scale 1.5 gives 15.
        return (int) (size * displayScale());
    }

    public static float displayScale() {
        // 对参考页面的屏幕水平（以分辨率1280*720为基准）分辨率进行缩放
        int minLength = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int maxLength = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        float widthScale = maxLength / (1.0f * sBaseWidth);
        float heightScale = minLength / (1.0f * sBaseHeight);
        return (widthScale + heightScale) / 2;
    }
}

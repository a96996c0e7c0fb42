/*
 * Menu entry that either opens an activity or runs a task. onMenuClick checks in priority order. A
 * target class with a bundle has its static launch(Context, Bundle) called by reflection, and a
 * target class alone has launch(Context) called. With no target class, the runnable is posted to
 * the UI thread, and an entry with none of these does nothing.
 */
package com.ixdebex.android.inscription.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.Serializable;

public class BaseMenuInfo implements Serializable {
    private Class<Activity> targetClass;
    private Runnable taskRunnable;
    private Bundle bundle;

    public <T extends Activity> void setTargetClass(Class<T> targetClass) {
        // An unchecked cast lets any Activity subclass be stored in the Class<Activity> field.
        this.targetClass = (Class<Activity>) targetClass;
    }

    public Class<Activity> getTargetClass() {
        return targetClass;
    }

    public Runnable getTaskRunnable() {
        return taskRunnable;
    }

    public void setTaskRunnable(Runnable taskRunnable) {
        this.taskRunnable = taskRunnable;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public static void onMenuClick(Context context, BaseMenuInfo menuInfo) {
        if (menuInfo.getTargetClass() != null && menuInfo.getBundle() != null) {

            try {
                // The target class must declare a matching static launch method; a reflection
                // failure is printed and the click then does nothing.
                ReflectUtils.reflect(menuInfo.getTargetClass()).method("launch",context,menuInfo.getBundle());
            } catch (ReflectUtils.ReflectException e) {
                e.printStackTrace();
            }
        } else if (menuInfo.getTargetClass() != null) {

            try {
                ReflectUtils.reflect(menuInfo.getTargetClass()).method("launch",context);
            } catch (ReflectUtils.ReflectException e) {
                e.printStackTrace();
            }

        } else if (menuInfo.getTaskRunnable() != null) {
            ThreadUtils.runOnUiThread(menuInfo.getTaskRunnable());
        }
    }
}

/*
 * A process-wide registry of open activities, created on first use, that can finish all of them,
 * or all except one class, in a single call.
 */
package me.hz.framework.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities; BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop rather than inside it, because removing items during a for-each
        // would throw ConcurrentModificationException.
        activities.clear();
    }

    /**
     * Finishes every tracked activity whose class is not cls.
     */
    public void finishActivitiesExceptClassName(Class<?> cls) {
        // The explicit Iterator lets it.remove drop finished activities while walking the list.
        // The match is on the exact class, so a subclass of cls is finished too.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass() != cls) {
                activity.finish();
                it.remove();
            }
        }
    }
}

package com.drarovik.main.chaosw.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, fed by BaseActivity.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> clz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clz) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * The activity below the current one, or null when there is none.
     */
    public Activity preActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    /**
     * Finishes every open activity.
     */
    public void removeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

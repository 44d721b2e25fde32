/*
 * A process-wide list of live activities, in push order, used to close screens in bulk. The
 * finishing methods remove entries themselves, so the remove() that each activity later calls from
 * onDestroy finds nothing and does nothing.
 */
package com.eldario.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. The base activities add themselves in onCreate and remove
 * themselves in onDestroy.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * synchronized guards only the lazy creation, so two threads cannot build two instances.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes from the list it would otherwise be
        // walking.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the newest one of the given class, leaving that one on top.
     */
    public void popUntil(Class<?> cls) {
        // Walks down from the newest entry: for [Main, A, B] and Main it finishes B, then A. When
        // no activity of that class is open, every activity is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activities.remove(i);
            activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

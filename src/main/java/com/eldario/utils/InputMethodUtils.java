/*
 * Reads three InputMethodManager fields by name through reflection and clears each one that holds
 * a View created with exactly the given context. Each field is tried on its own, so a failure on
 * one does not stop the others.
 */
package com.eldario.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * The InputMethodManager keeps the last focused views of a window, which holds a destroyed
 * activity in memory. clearInputMethodLeak drops those references when they belong to the given
 * activity.
 */
public class InputMethodUtils {

    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void clearInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : VIEW_FIELDS) {
            try {
                // getDeclaredField looks only at InputMethodManager itself, not at its
                // superclasses.
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // The check compares contexts by identity. A view whose context only wraps the
                // activity is left in place, and so are views of other activities.
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // Fields differ between Android versions; a missing one is skipped.
            }
        }
    }
}

/*
 * Finds a child view by id and casts it to the type the caller assigns it to. It returns null for
 * a null view or activity.
 */
package com.ixdevo.app.youde.app.utils;

import android.app.Activity;
import android.view.View;

/**
 * findViewById without the cast at the call site. Returns null when the id is not found.
 */
public class ViewFindUtils {

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        if (view == null) return null;
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        if (activity == null) return null;
        return (T) activity.findViewById(id);
    }
}

// Stand-in for the MVP framework's view-creation hook (library not served): a view to use instead of the inflater's, or null.
package me.jessyan.art.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class g {
    private g() {
    }

    /** No view names are replaced here: always null, so the default view creation runs. */
    public static View a(String name, Context context, AttributeSet attrs) {
        return null;
    }
}

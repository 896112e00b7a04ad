// Stand-in for the MVP framework's device helper (library not served): soft keyboard and screen size.
package me.jessyan.art.c;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class d_2 {
    private d_2() {
    }

    /** Hides the soft keyboard shown for this EditText. */
    public static void a(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The screen height in pixels. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

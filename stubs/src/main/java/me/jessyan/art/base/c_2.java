// Stand-in for the MVP framework's RecyclerView release helper (library not served).
package me.jessyan.art.base;

import android.support.v7.widget.RecyclerView;

public final class c_2 {
    private c_2() {
    }

    /** Detaches the adapter so its views and data can be freed; a null view is ignored. */
    public static void a(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }
}

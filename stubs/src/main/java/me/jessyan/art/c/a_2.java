// Stand-in for the MVP framework's ArtUtils (library not served): the AppComponent getter and RecyclerView setup.
package me.jessyan.art.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class a_2 {
    private a_2() {
    }

    /** The AppComponent of the application this context belongs to. */
    public static me.jessyan.art.a.a.a_2 a(Context context) {
        Context app = context.getApplicationContext();
        f.a(app instanceof me.jessyan.art.base.a_2, "%s does not implement %s",
                app.getClass().getName(), me.jessyan.art.base.a_2.class.getName());
        return ((me.jessyan.art.base.a_2) app).getAppComponent();
    }

    /** Gives the RecyclerView its layout manager. */
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // Only the layout manager is set here, while the library's version also gives the view a
        // DefaultItemAnimator.
        recyclerView.setLayoutManager(layoutManager);
    }
}

// Stand-in for the MVP framework's FragmentDelegate (library not served): per-fragment lifecycle steps, kept in the fragment's arguments.
package me.jessyan.art.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

public interface FragmentDelegate extends Parcelable {
    /** attached */
    void a(Context context);

    /** created */
    void a(Bundle savedInstanceState);

    /** view created */
    void a(View view, Bundle savedInstanceState);

    /** activity created */
    void b(Bundle savedInstanceState);

    /** started */
    void a();

    /** resumed */
    void b();

    /** paused */
    void c();

    /** stopped */
    void d();

    /** save instance state */
    void c(Bundle outState);

    /** view destroyed */
    void e();

    /** destroyed */
    void f();

    /** detached */
    void g();

    /** Whether this delegate still serves a live fragment. */
    boolean h();
}

// Stand-in for RxPermissions' Permission (library not served): the answer for one permission.
package com.a.a;

public class a_2 {
    /** The permission's name. */
    public final String a;
    /** Granted. */
    public final boolean b;
    /** Refused, and the app may still explain and ask again (no "never ask again"). */
    public final boolean c;

    public a_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        a = name;
        b = granted;
        c = shouldShowRequestPermissionRationale;
    }
}

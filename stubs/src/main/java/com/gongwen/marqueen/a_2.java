// Stand-in for marqueen's item factory `a_2` (library not served): the base of the app's marquee adapter; the app never reads it.
package com.gongwen.marqueen;

import android.content.Context;

public abstract class a_2<V, E> {
    protected Context mContext;

    public a_2(Context context) {
        mContext = context;
    }
}

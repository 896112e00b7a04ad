/*
 * Only passes the context on to a_2, typed with LinearLayout and Product, and adds no behavior of
 * its own.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.gongwen.marqueen.a_2;
import com.ixdevo.app.youde.mvp.model.entity.Product;

/**
 * Marquee item factory of the personal page (Product rows in LinearLayout items). The page keeps
 * it but shows no marquee from it.
 */
public class PersonlMarqueeAdapetr extends a_2<LinearLayout, Product> {

    public PersonlMarqueeAdapetr(Context context) {
        super(context);
    }
}

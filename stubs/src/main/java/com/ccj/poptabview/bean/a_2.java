// Stand-in for PopTabView's filter tab bean `bean.a_2` (library not served): title, position, type and items of one tab.
package com.ccj.poptabview.bean;

import java.util.List;

public class a_2 {
    private String title;
    private int position;
    private int type;
    private List<com.ccj.poptabview.base.a_2> items;

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** Position of the tab. */
    public void b(int position) {
        this.position = position;
    }

    /** Filter type. */
    public void a(int type) {
        this.type = type;
    }

    /** Items of the tab. */
    public void a(List<com.ccj.poptabview.base.a_2> items) {
        this.items = items;
    }
}

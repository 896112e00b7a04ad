// Stand-in for PopTabView's FilterTabBean (library not served): one filter entry with id, name and optional children.
package com.ccj.poptabview.bean;

import java.util.List;

public class FilterTabBean implements com.ccj.poptabview.base.a_2 {
    private String id;
    private String name;
    private List<a_2> children;

    /** Id. */
    public void b(String id) {
        this.id = id;
    }

    /** Name. */
    public void a(String name) {
        this.name = name;
    }

    /** Children. */
    public void a(List<a_2> children) {
        this.children = children;
    }

    /** A child entry. */
    public static class a_2 {
        private String id;
        private String name;

        /** Id. */
        public void a(String id) {
            this.id = id;
        }

        /** Name. */
        public void b(String name) {
            this.name = name;
        }
    }
}

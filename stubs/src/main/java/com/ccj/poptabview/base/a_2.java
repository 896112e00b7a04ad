// Stand-in for PopTabView's filter item type `base.a_2` (library not served): what a filter tab lists.
package com.ccj.poptabview.base;

public interface a_2 {
}

/*
 * Null-safe emptiness checks: a null list or one of size 0 counts as empty, and the not-empty
 * check negates that.
 */
package com.ixdevo.app.youde.app.utils;

import java.util.List;

public class DataUtil {


    /**
     * 判断数组是否为空
     *
     * @param list
     * @return
     */
    public static boolean isListEmpty(List list) {
        return list == null ? true : list.size() < 1 ? true : false;
    }

    /**
     * 判断数组是否为非空
     *
     * @param list
     * @return
     */
    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }


}

/*
 * Builds tab data for a pop-up filter view. getMultiData reads top-level categories and each one's
 * children through CategoryDaoHelper, and nests them into a two-level list. getSingleData wraps a
 * caller-supplied list of strings as one flat level. Both methods pass title, position and type
 * into a new a_2 in the same order, and finish by handing it the built list.
 */
package com.ixdevo.app.youde.app.utils;

import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.bean.a_2;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.mvp.model.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class FilterDataUtil {
    private static FilterDataUtil singleton;

    private FilterDataUtil() {
    }

    /**
     * The holder class is loaded only when getInstance first reads INSTANCE, so the single
     * instance is created lazily and JVM class initialization creates it once.
     */
    public static class FilterDataUtilInstance {
        private static final FilterDataUtil INSTANCE = new FilterDataUtil();
    }

    public static FilterDataUtil getInstance() {
        return FilterDataUtil.FilterDataUtilInstance.INSTANCE;
    }

    /***
     * 多级数据展示Data
     */
    public a_2 getMultiData(String title, int position, int type) {
        a_2 tab = new a_2();
        tab.a(title);
        tab.b(position);
        tab.a(type);
        List<com.ccj.poptabview.base.a_2> items = new ArrayList<>();
        FilterTabBean filterNode;
        FilterTabBean.a_2 filterChild;
        // A null result leaves items empty, so a tab with an empty list is still returned rather
        // than null.
        List<Category> categories = CategoryDaoHelper.getInstance().selectParentNode();
        if (categories != null) {
            for (Category category : categories) {
                filterNode = new FilterTabBean();
                // Ids are the numeric category id as text, so category 12 becomes "12".
                filterNode.b(String.valueOf(category.getId()));
                filterNode.a(category.getName());

                // Runs one child query per parent. A null result means the node gets no child list
                // set at all, which differs from an empty list.
                List<Category> sub = CategoryDaoHelper.getInstance().selectChildNode(category.getId());
                if (sub != null) {
                    List<FilterTabBean.a_2> subs = new ArrayList<>();
                    for (Category child : sub) {
                        filterChild = new FilterTabBean.a_2();
                        filterChild.a(String.valueOf(child.getId()));
                        filterChild.b(child.getName());
                        subs.add(filterChild);
                    }
                    filterNode.a(subs);
                }

                items.add(filterNode);
            }
        }
        tab.a(items);
        return tab;
    }

    /***
     * 单级数据展示Data
     */
    public a_2 getSingleData(String title, int position, int type, List<String> items) {
        a_2 tab = new a_2();
        tab.a(title);
        tab.b(position);
        tab.a(type);
        List<com.ccj.poptabview.base.a_2> groups = new ArrayList<>();
        // Items must be non-null, or size() throws.
        for (int i = 0; i < items.size(); i++) {
            FilterTabBean tabItem = new FilterTabBean();
            // Ids come from the position, not the content: ["A","B"] gives "id_0" and "id_1".
            // Reordering the input therefore changes which text an id refers to.
            tabItem.b("id_" + i);
            tabItem.a(items.get(i));
            groups.add(tabItem);
        }
        tab.a(groups);
        return tab;
    }
}

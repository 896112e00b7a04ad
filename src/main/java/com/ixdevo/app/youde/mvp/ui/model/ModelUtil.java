/*
 * Returns fixed lists for the category, sort and filter menus, building a new ArrayList on each
 * call so callers may change what they get. getHomeCategoryData1 gives five categories with ids 0
 * to 4, and getHomeCategoryData2 gives ten with ids 5 to 14, each with a mipmap icon.
 * getCategoryData lists the same fifteen names as plain strings in id order, so index i matches
 * category id i. getSortData gives three sort labels: default, highest per person and lowest per
 * person. getFilterData gives six price bands, from no limit to above 200 yuan.
 */
package com.ixdevo.app.youde.mvp.ui.model;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {

    public static List<Category> getHomeCategoryData1() {
        List<Category> list = new ArrayList<>();
        // The l suffix makes each id a long literal.
        list.add(new Category(0l, "美食", R.mipmap.ico_food));
        list.add(new Category(1l, "美容美发", R.mipmap.ico_beauty));
        list.add(new Category(2l, "汽车服务", R.mipmap.ico_taxi));
        list.add(new Category(3l, "KTV", R.mipmap.ico_ktv));
        list.add(new Category(4l, "运动健身", R.mipmap.ico_keepfit));
        return list;
    }

    public static List<Category> getHomeCategoryData2() {
        List<Category> list = new ArrayList<>();
        list.add(new Category(5l, "休闲娱乐", R.mipmap.ico_game));
        list.add(new Category(6l, "电影", R.mipmap.ico_movie));
        list.add(new Category(7l, "酒店住宿", R.mipmap.ico_hotel));
        list.add(new Category(8l, "药店", R.mipmap.ico_drug));
        list.add(new Category(9l, "结婚摄影", R.mipmap.ico_wedding));
        list.add(new Category(10l, "生活服务", R.mipmap.ico_service));
        list.add(new Category(11l, "学习培训", R.mipmap.ico_book));
        list.add(new Category(12l, "家装服务", R.mipmap.ico_staging));
        list.add(new Category(13l, "周边旅游", R.mipmap.ico_travel));
        list.add(new Category(14l, "房产咨询", R.mipmap.ico_house));
        return list;
    }

    /**
     * When you add or reorder a category, change this list too, so that each index still matches a
     * Category id.
     */
    public static List<String> getCategoryData() {
        List<String> list = new ArrayList<>();
        list.add("美食");
        list.add("美容美发");
        list.add("汽车服务");
        list.add("KTV");
        list.add("运动健身");
        list.add("休闲娱乐");
        list.add("电影");
        list.add("酒店住宿");
        list.add("药店");
        list.add("结婚摄影");
        list.add("生活服务");
        list.add("学习培训");
        list.add("家装服务");
        list.add("周边旅游");
        list.add("房产咨询");
        return list;
    }

    public static List<String> getSortData() {
        List<String> list = new ArrayList<>();
        list.add("默认排序");
        list.add("人均最高");
        list.add("人均最低");
        return list;
    }

    /**
     * The first entry means no limit, and the rest run from low to high.
     */
    public static List<String> getFilterData() {
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("50以下");
        list.add("50-100元");
        list.add("100-150元");
        list.add("150-200元");
        list.add("200元以上");
        return list;
    }
}

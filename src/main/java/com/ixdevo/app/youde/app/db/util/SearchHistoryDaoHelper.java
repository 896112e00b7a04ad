/*
 * Stores search history: insertSingle keeps keys unique by deleting stored records with the same
 * key before inserting the new one, and searchHistoryTopList reads back the ten records with the
 * highest ids. Every method goes through the DAO from the shared database session.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.SearchHistoryDao;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;

import java.util.Arrays;
import java.util.List;

public class SearchHistoryDaoHelper {
    private List<SearchHistory> searchHistoryList;
    private static SearchHistoryDaoHelper configHelper;
    private static boolean isBeing;
    private static List<SearchHistory> configList;


    public static SearchHistoryDaoHelper getInstance() {
        if (configHelper == null) {
            synchronized (SearchHistoryDaoHelper.class) {
                if (configHelper == null) {
                    return new SearchHistoryDaoHelper();
                }
            }
        }
        return configHelper;
    }

    private static SearchHistoryDao getSearchHistoryDao() {
        return DBManager.getInstance().getSession().getSearchHistoryDao();
    }

    /**
     * 插入单条数据，已存在相同关键字的记录会先被删除
     */
    public void insertSingle(SearchHistory searchHistory) {
        if (selectAll() == null) {//判断数据库中是否有数据
            getSearchHistoryDao().insert(searchHistory);
        } else {
            // Each stored record is checked against the new one's key, and every match is deleted
            // by id before the insert.
            searchHistoryList = selectAll();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                // Wraps the stored key in a one-element list so contains does an equals check
                // against the new key; isBeing keeps only the last comparison.
                List<String> keyList = Arrays.asList(new String[]{searchHistoryList.get(i).getKey()});
                isBeing = keyList.contains(searchHistory.getKey());
                if (isBeing) {//如果集合中已经存在该数据，
                    deleteSingle(searchHistoryList.get(i).getId());
                }
            }
            // With stored keys "shoes" and "bag", inserting "bag" deletes the old "bag" row and
            // adds the new one, leaving two rows.
            getSearchHistoryDao().insert(searchHistory);
        }

    }


    /**
     * 删除单条数据
     */
    public void deleteSingle(Long key) {
        getSearchHistoryDao().deleteByKey(key);
    }
    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getSearchHistoryDao().deleteAll();
    }

    //取到数据库中所有的数据
    public List<SearchHistory> selectAll() {
        Log.d("tag", "selectAll");
        List<SearchHistory> list = getSearchHistoryDao().loadAll();
        return list;
    }

    //取得数据库中最近添加的10条数据
    public List<SearchHistory> searchHistoryTopList() {
        // Sorts by id descending and keeps the first ten rows, so with fifteen stored records the
        // five lowest ids are left out.
        List<SearchHistory> list = getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Id)
                .limit(10)//从第0条开始取，取10条数据
                .list();
        return list;
    }

}

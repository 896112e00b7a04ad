/*
 * Wraps the city table: each method fetches the city DAO from the shared database session and
 * loads, replaces or queries rows. Besides id-based lookups, it maps a city name to its id and an
 * id back to its name, both as strings, returning null when the input is null or nothing matches.
 * initList swaps the whole table for a new list.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.CityDao;
import com.ixdevo.app.youde.mvp.model.entity.City;

import java.util.List;

public class CityDaoHelper {
    private List<City> categoryList;
    private static CityDaoHelper configHelper;
    private static boolean isBeing;
    private static List<City> configList;


    public static CityDaoHelper getInstance() {
        if (configHelper == null) {
            synchronized (CityDaoHelper.class) {
                if (configHelper == null) {
                    return new CityDaoHelper();
                }
            }
        }
        return configHelper;
    }

    /**
     * Fetched afresh on every call from the shared session.
     */
    private static CityDao getCityDao() {
        return DBManager.getInstance().getSession().getCityDao();
    }

    /**
     * Deletes all cities, then inserts the list in one batch; a null or empty list leaves the
     * table untouched.
     */
    public void initList(List<City> list) {
        if (list != null && list.size() > 0) {
            getCityDao().deleteAll();
            getCityDao().insertInTx(list);
            Log.d("tag", "insert--->count:" + list.size());
        } else {
            Log.d("tag", "不存在数据");
        }
    }


    /**
     * 删除单条数据
     */
    public void deleteSingle(Long key) {
        getCityDao().deleteByKey(key);
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getCityDao().deleteAll();
    }

    /**
     * 根据id查询单条数据
     */
    public City selectSingleByKey(Long id) {
        // null when no row has this key; only a hit is logged.
        City category = getCityDao().load(id);
        if (category != null) {
            Log.d("tag", "select--->id:" + category.getId() + ",name:" + category.getName());
        }
        return category;
    }

    // 查询所有数据
    public List<City> selectAll() {
        Log.d("tag", "selectAll");
        List<City> list = getCityDao().loadAll();
        return list;
    }

    /**
     * 查询id为0的节点
     */
    public List<City> selectParentNode() {
        Log.d("tag", "selectParentNode");
        // Filters on the id column, not on a parent column, so it returns only a row whose id is
        // 0.
        return getCityDao().queryBuilder()
                .where(CityDao.Properties.Id.eq(0)).orderAsc(CityDao.Properties.Id).list();
    }

    /**
     * 根据城市名查询城市id
     */
    public String selectCityIdByName(String cityName) {
        Log.d("tag", "selectParentNode");
        // A null name returns before any query runs.
        if (cityName == null) return null;
        // Several rows may share a name; sorting by id makes the lowest id win, so rows with ids 7
        // and 3 under one name yield "3".
        List<City> lists = getCityDao().queryBuilder()
                .where(CityDao.Properties.Name.eq(cityName)).orderAsc(CityDao.Properties.Id).list();

        if (lists != null && lists.size() > 0)
            return "" + lists.get(0).getId();
        else
            return null;
    }

    /**
     * 根据城市id查询城市名
     */
    public String selectCitybyId(String cityId) {
        Log.d("tag", "selectParentNode");
        if (cityId == null) return null;
        // The string id is compared against the id column, and the name of the first match in id
        // order is returned.
        List<City> lists = getCityDao().queryBuilder()
                .where(CityDao.Properties.Id.eq(cityId)).orderAsc(CityDao.Properties.Id).list();

        if (lists != null && lists.size() > 0)
            return "" + lists.get(0).getName();
        else
            return null;
    }

    /**
     * 根据id查询节点
     */
    public List<City> selectChildNode(Long id) {
        Log.d("tag", "selectChildNode");
        // Filters on id itself, so it returns the row with this id rather than rows that point to
        // it.
        return getCityDao().queryBuilder()
                .where(CityDao.Properties.Id.eq(id)).orderAsc(CityDao.Properties.Id).list();
    }


    // 根据sql查询方法
    public void queryBySql(String sql, String selectionArg) {
        List<City> configList = getCityDao().queryRaw(sql, selectionArg);
        for (City config : configList) {
            Log.i("tag", "" + config.getId());
        }
    }
}

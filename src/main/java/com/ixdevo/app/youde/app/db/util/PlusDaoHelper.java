/*
 * Wraps the plus table, whose rows are looked up by city id: initList replaces all rows, and reads
 * return every row, the rows for city id 0, or the first row for a given city. Each method fetches
 * the DAO from the shared database session.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.PlusDao;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Plus;

import java.util.List;

public class PlusDaoHelper {
    private List<City> categoryList;
    private static PlusDaoHelper configHelper;
    private static boolean isBeing;
    private static List<Plus> configList;


    public static PlusDaoHelper getInstance() {
        if (configHelper == null) {
            synchronized (PlusDaoHelper.class) {
                if (configHelper == null) {
                    return new PlusDaoHelper();
                }
            }
        }
        return configHelper;
    }

    private static PlusDao getPlusDao() {
        return DBManager.getInstance().getSession().getPlusDao();
    }

    /**
     * Deletes all rows before one batch insert; a null or empty list skips both and keeps current
     * data.
     */
    public void initList(List<Plus> list) {
        if (list != null && list.size() > 0) {
            getPlusDao().deleteAll();
            getPlusDao().insertInTx(list);
            Log.d("tag", "insert--->count:" + list.size());
        } else {
            Log.d("tag", "不存在数据");
        }
    }



    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getPlusDao().deleteAll();
    }


    // 查询所有数据
    public List<Plus> selectAll() {
        Log.d("tag", "selectAll");
        List<Plus> list = getPlusDao().loadAll();
        return list;
    }

    /**
     * 查询城市id为0的数据
     */
    public List<Plus> selectParentNode() {
        Log.d("tag", "selectParentNode");
        // Returns the rows whose city id is 0; since all share that value, the sort on city id
        // does not order them among themselves.
        return getPlusDao().queryBuilder()
                .where(PlusDao.Properties.City_id.eq(0)).orderAsc(PlusDao.Properties.City_id).list();
    }

    /**
     * 根据城市id查询第一条数据
     */
    public Plus selectPlusByCityId(String cityId) {
        Log.d("tag", "selectParentNode");
        // A null city id returns null before any query.
        if (cityId == null) return null;

        // Only the first row for the city is returned, so extra rows with the same city id are
        // never seen here; no match gives null.
        List<Plus> plusList = getPlusDao().queryBuilder()
                .where(PlusDao.Properties.City_id.eq(cityId)).orderAsc(PlusDao.Properties.City_id).list();

        if (plusList != null && plusList.size() > 0)
            return plusList.get(0);
        else
            return null;

    }


    // 根据sql查询方法
    public void queryBySql(String sql, String selectionArg) {
        // sql is a WHERE fragment over the plus table; each match only has its city id logged.
        List<Plus> configList = getPlusDao().queryRaw(sql, selectionArg);
        for (Plus config : configList) {
            Log.i("tag", "" + config.getCity_id());
        }
    }
}

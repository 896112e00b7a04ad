/*
 * Wraps the config table: each method fetches the config DAO from the shared database session to
 * delete one row by key or all rows, load one row by key, or load every row. Unlike the category
 * and city helpers, it has no bulk replace.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.ConfigDao;
import com.ixdevo.app.youde.mvp.model.entity.Config;

import java.util.List;

public class ConfigDaoHelper {
    private List<Config> configs;
    private static ConfigDaoHelper configHelper;
    private static boolean isBeing;
    private static List<Config> configList;


    public static ConfigDaoHelper getInstance() {
        if (configHelper == null) {
            synchronized (ConfigDaoHelper.class) {
                if (configHelper == null) {
                    return new ConfigDaoHelper();
                }
            }
        }
        return configHelper;
    }

    private static ConfigDao getConfigDao() {
        return DBManager.getInstance().getSession().getConfigDao();
    }

    /**
     * 删除单条数据
     */
    public void deleteSingle(Long key) {
        getConfigDao().deleteByKey(key);
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getConfigDao().deleteAll();
    }

    /**
     * 根据id查询单条数据
     */
    public Config selectSingleByKey(Long id) {
        // load returns null for an unknown key; a hit logs its fn code and value.
        Config config = getConfigDao().load(id);
        if (config != null) {
            Log.d("tag", "select--->fn:" + config.getFn_code()+",value:"+config.getValue());
        }
        return config;
    }

    // 查询所有数据
    public List<Config> selectAll() {
        Log.d("tag", "selectAll");
        List<Config> list = getConfigDao().loadAll();
        return list;
    }

    // 根据sql查询方法
    public void queryBySql(String sql, String selectionArg) {
        // queryRaw appends sql after the select of this table, so it is a WHERE fragment whose
        // placeholder is filled by selectionArg; each match only has its fn code logged.
        List<Config> configList = getConfigDao().queryRaw(sql, selectionArg);
        for (Config config : configList) {
            Log.i("tag", "" + config.getFn_code());
        }
    }
}

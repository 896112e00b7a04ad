/*
 * Wraps the category table: each method fetches the DAO from the shared database session, then
 * deletes, loads or queries rows. Categories form a tree by parent id, with roots at parent id 0,
 * so callers can list roots with selectParentNode and expand each with selectChildNode.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.CategoryDao;
import com.ixdevo.app.youde.mvp.model.entity.Category;

import java.util.List;

public class CategoryDaoHelper {
    private List<Category> categoryList;
    private static CategoryDaoHelper configHelper;
    private static boolean isBeing;
    private static List<Category> configList;


    public static CategoryDaoHelper getInstance() {
        if (configHelper == null) {
            synchronized (CategoryDaoHelper.class) {
                if (configHelper == null) {
                    return new CategoryDaoHelper();
                }
            }
        }
        return configHelper;
    }

    /**
     * Looks the DAO up on each call instead of caching it, so the helper holds no session of its
     * own.
     */
    private static CategoryDao getCategoryDao() {
        return DBManager.getInstance().getSession().getCategoryDao();
    }

    /**
     * Replaces every stored category with the given list: deletion runs first, then one batch
     * insert, so a call with three items leaves exactly those three rows. A null or empty list
     * skips both steps and keeps the existing rows.
     */
    public void initList(List<Category> list) {
        if (list != null && list.size() > 0) {
            getCategoryDao().deleteAll();
            getCategoryDao().insertInTx(list);
            Log.d("tag", "insert--->count:" + list.size());
        } else {
            Log.d("tag", "不存在数据");
        }
    }


    /**
     * 删除单条数据
     */
    public void deleteSingle(Long key) {
        getCategoryDao().deleteByKey(key);
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getCategoryDao().deleteAll();
    }

    /**
     * 根据id查询单条数据
     */
    public Category selectSingleByKey(Long id) {
        // load gives null when no row has this key, so only a hit is logged.
        Category category = getCategoryDao().load(id);
        if (category != null) {
            Log.d("tag", "select--->id:" + category.getId() + ",name:" + category.getName());
        }
        return category;
    }

    // 查询所有数据
    public List<Category> selectAll() {
        Log.d("tag", "selectAll");
        List<Category> list = getCategoryDao().loadAll();
        return list;
    }

    /**
     * 查询父节点
     */
    public List<Category> selectParentNode() {
        Log.d("tag", "selectParentNode");
        // Roots are the rows whose parent id is 0, in ascending id order.
        return getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Parent_id.eq(0)).orderAsc(CategoryDao.Properties.Id).list();
    }

    /**
     * 根据id查询指定节点
     */
    public List<Category> selectNodeById(Long Id) {
        Log.d("tag", "selectParentNode");

        // Filters on the id column itself, so it returns the rows with exactly that id, sorted by
        // id.
        return getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Id.eq(Id)).orderAsc(CategoryDao.Properties.Id).list();
    }

    /**
     * 根据id查询子节点
     */
    public List<Category> selectChildNode(Long id) {
        Log.d("tag", "selectChildNode");
        // Returns only the direct children of the given id; grandchildren need another call with a
        // child's id.
        return getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Parent_id.eq(id)).orderAsc(CategoryDao.Properties.Id).list();
    }

    // 根据sql查询方法
    public void queryBySql(String sql, String selectionArg) {
        List<Category> configList = getCategoryDao().queryRaw(sql, selectionArg);
        for (Category config : configList) {
            Log.i("tag", "" + config.getId());
        }
    }

}

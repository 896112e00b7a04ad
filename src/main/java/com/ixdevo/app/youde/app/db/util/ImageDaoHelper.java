/*
 * Wraps the image table: each method fetches the image DAO from the shared database session to
 * delete by key or all rows, load one row by key, or load them all. Lookups by key log the stored
 * picture url of a hit.
 */
package com.ixdevo.app.youde.app.db.util;

import android.util.Log;

import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.db.dao.ImageEntityDao;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import java.util.List;

public class ImageDaoHelper {
    private List<ImageEntity> images;
    private static ImageDaoHelper imageHelper;
    private static boolean isBeing;
    private static List<ImageEntity> imageList;


    public static ImageDaoHelper getInstance() {
        if (imageHelper == null) {
            synchronized (ImageDaoHelper.class) {
                if (imageHelper == null) {
                    return new ImageDaoHelper();
                }
            }
        }
        return imageHelper;
    }

    private static ImageEntityDao getImageDao() {
        return DBManager.getInstance().getSession().getImageEntityDao();
    }

    /**
     * 删除单条数据
     */
    public void deleteSingle(Long key) {
        getImageDao().deleteByKey(key);
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        getImageDao().deleteAll();
    }

    /**
     * 根据id查询单条数据
     */
    public ImageEntity selectSingleByKey(Long id) {
        // Returns null when no image has this key, and the log line is skipped.
        ImageEntity imageEntity = getImageDao().load(id);
        if (imageEntity != null) {
            Log.d("tag", "select--->id:" + imageEntity.getId() + ",url:" + imageEntity.getPicture_url());
        }
        return imageEntity;
    }

    // 查询所有数据
    public List<ImageEntity> selectAll() {
        Log.d("tag", "selectAll");
        List<ImageEntity> list = getImageDao().loadAll();
        return list;
    }

    // 根据sql查询方法
    public void queryBySql(String sql, String selectionArg) {
        // sql is a WHERE fragment appended to a select over the image table, with selectionArg
        // filling its placeholder; matches are only logged by id.
        List<ImageEntity> imageEntities = getImageDao().queryRaw(sql, selectionArg);
        for (ImageEntity image : imageEntities) {
            Log.i("tag", "" + image.getId());
        }
    }
}

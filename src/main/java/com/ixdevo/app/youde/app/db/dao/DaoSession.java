/*
 * Builds one DAO per entity type for a single session and lets greenDAO find each DAO by entity
 * class. The constructor takes the per-DAO configs from DaoMaster, copies them, sets their cache
 * type, creates the DAOs on those copies and registers them. The getters then hand out the same
 * DAO objects for the session's lifetime, and clear empties every DAO's entity cache.
 */
package com.ixdevo.app.youde.app.db.dao;

import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity type for a session, in the form greenDAO's generator writes.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds the identity scope in which its DAO
     * caches entities.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig configDaoConfig;
    private final DaoConfig imageEntityDaoConfig;
    private final DaoConfig plusDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final CategoryDao categoryDao;
    private final CityDao cityDao;
    private final ConfigDao configDao;
    private final ImageEntityDao imageEntityDao;
    private final PlusDao plusDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is its own and not shared with
        // other sessions built from the same master; if DaoMaster did not register the DAO, get
        // returns null and the clone call fails.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
        configDaoConfig.initIdentityScope(type);

        imageEntityDaoConfig = daoConfigMap.get(ImageEntityDao.class).clone();
        imageEntityDaoConfig.initIdentityScope(type);

        plusDaoConfig = daoConfigMap.get(PlusDao.class).clone();
        plusDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        categoryDao = new CategoryDao(categoryDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        configDao = new ConfigDao(configDaoConfig, this);
        imageEntityDao = new ImageEntityDao(imageEntityDaoConfig, this);
        plusDao = new PlusDao(plusDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registering by entity class lets the base session's generic methods, such as insert or
        // load, pick the right DAO for an object.
        registerDao(Category.class, categoryDao);
        registerDao(City.class, cityDao);
        registerDao(Config.class, configDao);
        registerDao(ImageEntity.class, imageEntityDao);
        registerDao(Plus.class, plusDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public void clear() {
        // Only cached objects are dropped and no rows change; afterwards a load builds fresh
        // objects instead of returning ones already handed out.
        categoryDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        configDaoConfig.clearIdentityScope();
        imageEntityDaoConfig.clearIdentityScope();
        plusDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public PlusDao getPlusDao() {
        return plusDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}

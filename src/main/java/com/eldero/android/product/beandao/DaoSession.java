/*
 * Holds one instance of each of the seven DAOs for a single session on the database. The
 * constructor clones each DAO's config from the map DaoMaster built, then gives the clone an
 * identity scope of the requested type. It then builds the DAO on that config and registers it by
 * entity class, so the base session can route generic calls to it. Because every session works on
 * copies, each one keeps its own entity cache, and clear empties only this session's caches.
 */
package com.eldero.android.product.beandao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.appproject.site.SiteBean;
import com.eldero.android.product.component.user.model.UserInfoBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones; their identity scopes hold the entities cached by this session
     * alone.
     */
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig siteBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned by its getter, so every caller of
     * this session shares the same DAO and cache.
     */
    private final ChannelBeanDao channelBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SiteBeanDao siteBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions. If the class was never registered in DaoMaster, get returns null and
        // clone throws NullPointerException.
        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        // With Session scope this sets up a cache keyed by the entity's key; with None there is no
        // cache.
        channelBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        siteBeanDaoConfig = daoConfigMap.get(SiteBeanDao.class).clone();
        siteBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its
        // finished config at construction.
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        siteBeanDao = new SiteBeanDao(siteBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls made with an entity object
        // find the right DAO from that object's class.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SiteBean.class, siteBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    public void clear() {
        // Empties the cached entities in all seven scopes without touching any rows. Later loads
        // then build fresh objects from the database.
        channelBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        siteBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SiteBeanDao getSiteBeanDao() {
        return siteBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

}

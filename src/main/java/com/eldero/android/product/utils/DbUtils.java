/*
 * Holds the app's single greenDAO database and hands out a DBManager for each entity type.
 * getInstance returns a lazily created singleton, and init must run first to build the open
 * helper, DaoMaster and DaoSession. Each accessor creates its manager once and caches it
 * statically. A manager reads mDaoSession whenever getAbstractDao is called, so it always follows
 * the session set by the latest init. After close the session is null until init runs again, so no
 * manager may reach its DAO in between.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.appproject.site.SiteBean;
import com.eldero.android.product.beandao.DaoMaster;
import com.eldero.android.product.beandao.DaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.user.model.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;

public class DbUtils {
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static DbUtils singleton = null;
    private MyOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private final static String DB_NAME = "jmportal.db";
    /**
     * Private, so the only instance comes from getInstance.
     */
    private DbUtils(){}

    /**
     * Static caches filled by the first call to the matching accessor. close does not reset them,
     * which is harmless because each manager looks up its DAO at call time.
     */
    private static DBManager<LightAppBean,Long> app = null;
    private static DBManager<InfoBean, String> info = null;
    private static DBManager<SiteBean, Long> site = null;
    private static DBManager<ResourceBean, String> resource = null;
    private static DBManager<SearchHistoryBean, Long> searchHistory = null;
    private static DBManager<UserInfoBean, String> user = null;
    private static DBManager<ChannelBean, String> channels = null;

    public static DbUtils getInstance(){
        // The unlocked check skips synchronisation once the instance exists. The check inside the
        // lock stops two racing threads from each creating one.
        if (singleton == null) {
            synchronized (DbUtils.class) {
                if (singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context){
        mHelper =  new MyOpenHelper(context, DB_NAME, null);
        // getWritableDatabase opens or creates the file and runs the helper's create or upgrade
        // callback, so MyOpenHelper.onUpgrade can run at this point.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Same as init(Context), but with a caller-chosen file name. Calling either init again
     * replaces the helper, master and session.
     */
    public void init(Context context, String name){
        mHelper =  new MyOpenHelper(context, name, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * clear drops the session's cached entities. After this, getDaoSession returns null until init
     * runs again.
     */
    public void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * The session is released before the helper closes the database underneath it.
     */
    public void close() {
        closeDaoSession();
        closeHelper();
    }

    /**
     * Returns the same cached manager on every call; the accessors below follow the same pattern
     * for their own entity.
     */
    public DBManager<InfoBean, String> info()  {
        if (info == null) {
            info = new DBManager<InfoBean, String>() {
                @Override
                public AbstractDao<InfoBean, String> getAbstractDao() {
                    return  mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }

    public DBManager<LightAppBean,Long> app()  {
        if (app == null) {
            app = new DBManager<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return  mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }

    public DBManager<ChannelBean, String> channels(){
        if (channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return  mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }


    public DBManager<SearchHistoryBean, Long> searchHistory()  {
        if (searchHistory == null) {
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return  mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }

    public DBManager<SiteBean, Long> site()  {
        if (site == null) {
            site = new DBManager<SiteBean, Long>() {
                @Override
                public AbstractDao<SiteBean, Long> getAbstractDao() {
                    return  mDaoSession.getSiteBeanDao();
                }
            };
        }
        return site;
    }

    public DBManager<ResourceBean, String> resource() {
        if (resource == null) {
            resource = new DBManager<ResourceBean, String>() {
                @Override
                public AbstractDao<ResourceBean, String> getAbstractDao() {
                    return  mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }


    public DBManager<UserInfoBean, String> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean,String> getAbstractDao() {
                    return mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

}

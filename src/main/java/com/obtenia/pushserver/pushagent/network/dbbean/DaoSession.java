/*
 * Sets up the greenDAO session for the RescuePackageBase table. The constructor copies that
 * table's DaoConfig from the supplied map, sets its identity scope, builds the DAO and registers
 * it with the session. clear() empties that DAO's identity scope.
 */
package com.obtenia.pushserver.pushagent.network.dbbean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig rescuePackageBaseDaoConfig;

    private final RescuePackageBaseDao rescuePackageBaseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; a map without this DAO's entry throws NullPointerException.
        rescuePackageBaseDaoConfig = daoConfigMap.get(RescuePackageBaseDao.class).clone();
        rescuePackageBaseDaoConfig.initIdentityScope(type);

        rescuePackageBaseDao = new RescuePackageBaseDao(rescuePackageBaseDaoConfig, this);

        registerDao(RescuePackageBase.class, rescuePackageBaseDao);
    }
    
    public void clear() {
        rescuePackageBaseDaoConfig.clearIdentityScope();
    }

    public RescuePackageBaseDao getRescuePackageBaseDao() {
        return rescuePackageBaseDao;
    }

}

/*
 * Holds one DAO per entity for a session. Each DAO gets its own copy of the master's config, with
 * an identity scope of the requested type. Each is then registered, so the session's generic calls
 * find it by entity class.
 */
package com.drarovik.main.chaosw.db.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the app's DAOs, in the form greenDAO 3 generates.
 */
public class DaoSession extends AbstractDaoSession {
    private final GradeDao gradeDao;
    private final GradeHourDao gradeHourDao;
    private final ThreadInforDao threadInforDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone leaves the master's config as it is, and initIdentityScope gives only this
        // copy a scope of the requested type.
        DaoConfig gradeDaoConfig = daoConfigMap.get(GradeDao.class).clone();
        gradeDaoConfig.initIdentityScope(type);
        DaoConfig gradeHourDaoConfig = daoConfigMap.get(GradeHourDao.class).clone();
        gradeHourDaoConfig.initIdentityScope(type);
        DaoConfig threadInforDaoConfig = daoConfigMap.get(ThreadInforDao.class).clone();
        threadInforDaoConfig.initIdentityScope(type);
        // Each DAO is built with this session.
        gradeDao = new GradeDao(gradeDaoConfig, this);
        gradeHourDao = new GradeHourDao(gradeHourDaoConfig, this);
        threadInforDao = new ThreadInforDao(threadInforDaoConfig, this);
        // registerDao maps the entity class to its DAO, so session-level calls on a Grade go to
        // gradeDao.
        registerDao(Grade.class, gradeDao);
        registerDao(GradeHour.class, gradeHourDao);
        registerDao(ThreadInfor.class, threadInforDao);
    }

    public GradeDao getGradeDao() {
        return gradeDao;
    }

    public GradeHourDao getGradeHourDao() {
        return gradeHourDao;
    }

    public ThreadInforDao getThreadInforDao() {
        return threadInforDao;
    }
}

/*
 * Ties together the three DAOs of schema version 1. The constructor registers GradeDao,
 * GradeHourDao and ThreadInforDao, and newSession builds a DaoSession over their configs. The open
 * helpers create or rebuild the tables. Creating, dropping and registering each name the same
 * three DAOs, so a new entity has to be added in all three places.
 */
package com.drarovik.main.chaosw.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (version 1), in the form greenDAO 3 generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper; raising it makes SQLite call onUpgrade on databases made with an
     * older version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists adds IF NOT EXISTS to each CREATE TABLE, so it can run on a database that
     * already has the tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GradeDao.createTable(db, ifNotExists);
        GradeHourDao.createTable(db, ifNotExists);
        ThreadInforDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        GradeDao.dropTable(db, ifExists);
        GradeHourDao.dropTable(db, ifExists);
        ThreadInforDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig for that DAO class into daoConfigMap, which
        // newSession reads later.
        registerDaoClass(GradeDao.class);
        registerDaoClass(GradeHourDao.class);
        registerDaoClass(ThreadInforDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses the session identity scope, so loading the same row twice in
        // one session gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, since a new database cannot have the tables yet; a clash would make CREATE
            // TABLE throw.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on an upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are never read, so any upgrade ends with empty tables and
            // all stored rows lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

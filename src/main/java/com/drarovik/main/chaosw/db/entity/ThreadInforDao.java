/*
 * Maps ThreadInfor objects to and from the THREAD_INFOR table for greenDAO's AbstractDao, in the
 * same shape as GradeHourDao but with seven columns. Each Properties ordinal is the cursor offset
 * read in readEntity and one less than the bind index in bindValues, so Start at ordinal 5 is
 * bound at 6. The key column is THREAD_ID itself, not _id, and a null threadId on insert lets
 * SQLite assign it.
 */
package com.drarovik.main.chaosw.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of ThreadInfor (table "THREAD_INFOR"), in the form greenDAO 3 generates.
 */
public class ThreadInforDao extends AbstractDao<ThreadInfor, Long> {

    public static final String TABLENAME = "THREAD_INFOR";

    public static class Properties {
        public final static Property ThreadId = new Property(0, Long.class, "threadId", true, "THREAD_ID");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property HourID = new Property(2, Long.class, "hourID", false, "HOUR_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property End = new Property(4, Long.class, "end", false, "END");
        public final static Property Start = new Property(5, Long.class, "start", false, "START");
        public final static Property Finish = new Property(6, Long.class, "finish", false, "FINISH");
    }

    public ThreadInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // THREAD_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's row id: a NULL
        // insert gets one more than the current largest, and an id freed by deleting the largest
        // row can be used again.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"THREAD_INFOR\" (\"THREAD_ID\" INTEGER PRIMARY KEY, \"USER_ID\" INTEGER, \"HOUR_ID\" INTEGER, \"URL\" TEXT, \"END\" INTEGER, \"START\" INTEGER, \"FINISH\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THREAD_INFOR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThreadInfor entity) {
        // Clearing first matters because the statement is reused: each null field then stays
        // unbound and is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long threadId = entity.getThreadId();
        // A null threadId binds nothing, so insert leaves the key to SQLite.
        if (threadId != null) {
            stmt.bindLong(1, threadId);
        }
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(2, userID);
        }
        Long hourID = entity.getHourID();
        if (hourID != null) {
            stmt.bindLong(3, hourID);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(5, end);
        }
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }
        Long finish = entity.getFinish();
        if (finish != null) {
            stmt.bindLong(7, finish);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThreadInfor entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the THREAD_ID column at offset; NULL gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ThreadInfor readEntity(Cursor cursor, int offset) {
        // Columns are checked with isNull so that a NULL comes back as null rather than as a
        // number or text.
        return new ThreadInfor(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, ThreadInfor entity, int offset) {
        // Overwrites all seven fields of a reused instance, so none of its old values remain.
        entity.setThreadId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHourID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnd(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStart(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFinish(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ThreadInfor entity, long rowId) {
        // Stores the row id SQLite assigned so that later updates and deletes by key reach this
        // row.
        entity.setThreadId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThreadInfor entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getThreadId() : null;
    }

    @Override
    public boolean hasKey(ThreadInfor entity) {
        // Reads the key directly, so unlike getKey it needs a non-null entity.
        return entity.getThreadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

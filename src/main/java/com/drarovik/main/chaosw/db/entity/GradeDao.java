/*
 * Maps Grade objects to rows of the GRADE table for greenDAO. Properties gives each field its
 * column index and name, and bindValues, readEntity and readKey all rely on those indexes: 0 is
 * the _id key, then GRADE_ID, USER_ID, GRADE_TITLE and PICTURE. On insert, the entity's fields are
 * bound and the new row id is written back into the entity as its key. Creating and dropping the
 * table are static, so DaoMaster can run them without a DAO instance.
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
 * DAO of Grade (table "GRADE"), in the form greenDAO 3 generates.
 */
public class GradeDao extends AbstractDao<Grade, Long> {

    public static final String TABLENAME = "GRADE";

    public static class Properties {
        /**
         * The ordinals 0 to 4 are the offsets readEntity adds to its offset argument. Only Id is
         * the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GradeID = new Property(1, Long.class, "gradeID", false, "GRADE_ID");
        public final static Property UserID = new Property(2, Long.class, "userID", false, "USER_ID");
        public final static Property GradeTitle = new Property(3, String.class, "gradeTitle", false, "GRADE_TITLE");
        public final static Property Picture = new Property(4, byte[].class, "picture", false, "PICTURE");
    }

    public GradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row. No column is NOT NULL,
        // so any field may be stored as null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GRADE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GRADE_ID\" INTEGER, \"USER_ID\" INTEGER, \"GRADE_TITLE\" TEXT, \"PICTURE\" BLOB);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRADE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Grade entity) {
        // Clearing first keeps a reused statement from holding the previous entity's values; any
        // field skipped below is bound as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding indexes are one-based, so _id, which has ordinal 0, binds at 1, GRADE_ID at
            // 2 and so on. A null id leaves _id NULL, so SQLite assigns a new one on insert.
            stmt.bindLong(1, id);
        }
        Long gradeID = entity.getGradeID();
        if (gradeID != null) {
            stmt.bindLong(2, gradeID);
        }
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(3, userID);
        }
        String gradeTitle = entity.getGradeTitle();
        if (gradeTitle != null) {
            stmt.bindString(4, gradeTitle);
        }
        byte[] picture = entity.getPicture();
        if (picture != null) {
            stmt.bindBlob(5, picture);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Grade entity) {
        // The Android statement is wrapped and passed to the same binding code, so both forms bind
        // alike.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset itself; a NULL column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Grade readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0 the picture
        // comes from column 4. NULL columns become null fields, not zero or empty values.
        return new Grade(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Grade entity, int offset) {
        // Fills an existing entity in place, the form greenDAO uses for refresh, and leaves
        // isCheck untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGradeID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGradeTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicture(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Grade entity, long rowId) {
        // Writes the new row id back so a later update or delete of the same object finds its row;
        // a first insert into a new table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Grade entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Grade entity) {
        // Unlike getKey, this has no null check for the entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this entity by key.
        return true;
    }
}

/*
 * Maps GradeHour objects to and from the GRADE_HOUR table for greenDAO's AbstractDao, which calls
 * these hooks while inserting, updating, loading and deleting. Properties lists the twelve
 * columns. Each ordinal is both the cursor offset read in readEntity and one less than the bind
 * index used in bindValues, so Url at ordinal 8 is bound at 9 and read at offset + 8. createTable
 * and dropTable run the schema SQL directly and are static, so they can run before any DAO
 * instance exists. The key is the Long id in column _id, which SQLite assigns on insert when it is
 * left null.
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
 * DAO of GradeHour (table "GRADE_HOUR"), in the form greenDAO 3 generates.
 */
public class GradeHourDao extends AbstractDao<GradeHour, Long> {

    public static final String TABLENAME = "GRADE_HOUR";

    /**
     * Query conditions are built from these, so the column name strings must match those in
     * createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GradeHourID = new Property(1, Long.class, "gradeHourID", false, "GRADE_HOUR_ID");
        public final static Property UserID = new Property(2, Long.class, "userID", false, "USER_ID");
        public final static Property GradeID = new Property(3, Long.class, "gradeID", false, "GRADE_ID");
        public final static Property GradeHourName = new Property(4, String.class, "gradeHourName", false, "GRADE_HOUR_NAME");
        /**
         * GradeHourlenght is a text column, while Lenght at ordinal 9 is a separate integer
         * column; both are stored.
         */
        public final static Property GradeHourlenght = new Property(5, String.class, "gradeHourlenght", false, "GRADE_HOURLENGHT");
        public final static Property GradeHourTeacher = new Property(6, String.class, "gradeHourTeacher", false, "GRADE_HOUR_TEACHER");
        public final static Property SectionName = new Property(7, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property Lenght = new Property(9, Long.class, "lenght", false, "LENGHT");
        public final static Property Finish = new Property(10, Long.class, "finish", false, "FINISH");
        public final static Property DownloadStatus = new Property(11, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
    }

    public GradeHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * AUTOINCREMENT makes SQLite pick an _id larger than any used before, so an id from a deleted
     * row is not handed out again.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GRADE_HOUR\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GRADE_HOUR_ID\" INTEGER, \"USER_ID\" INTEGER, \"GRADE_ID\" INTEGER, \"GRADE_HOUR_NAME\" TEXT, \"GRADE_HOURLENGHT\" TEXT, \"GRADE_HOUR_TEACHER\" TEXT, \"SECTION_NAME\" TEXT, \"URL\" TEXT, \"LENGHT\" INTEGER, \"FINISH\" INTEGER, \"DOWNLOAD_STATUS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRADE_HOUR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GradeHour entity) {
        // The statement is reused across entities, so old values are cleared first; a null field
        // is then left unbound and stored as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, _id gets NULL, which SQLite replaces with a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long gradeHourID = entity.getGradeHourID();
        if (gradeHourID != null) {
            stmt.bindLong(2, gradeHourID);
        }
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(3, userID);
        }
        Long gradeID = entity.getGradeID();
        if (gradeID != null) {
            stmt.bindLong(4, gradeID);
        }
        String gradeHourName = entity.getGradeHourName();
        if (gradeHourName != null) {
            stmt.bindString(5, gradeHourName);
        }
        String gradeHourlenght = entity.getGradeHourlenght();
        if (gradeHourlenght != null) {
            stmt.bindString(6, gradeHourlenght);
        }
        String gradeHourTeacher = entity.getGradeHourTeacher();
        if (gradeHourTeacher != null) {
            stmt.bindString(7, gradeHourTeacher);
        }
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(8, sectionName);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        Long lenght = entity.getLenght();
        if (lenght != null) {
            stmt.bindLong(10, lenght);
        }
        Long finish = entity.getFinish();
        if (finish != null) {
            stmt.bindLong(11, finish);
        }
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(12, downloadStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GradeHour entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column of the current row; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GradeHour readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column comes back as null rather than
        // as the number or text the cursor would give for it.
        return new GradeHour(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, GradeHour entity, int offset) {
        // Overwrites every field of an existing instance, NULL columns included, so nothing from
        // its earlier contents survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGradeHourID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGradeID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGradeHourName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGradeHourlenght(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGradeHourTeacher(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSectionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLenght(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinish(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDownloadStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(GradeHour entity, long rowId) {
        // Called after insert with the row id SQLite assigned; storing it on the entity lets later
        // updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GradeHour entity) {
        // Tolerates a null entity and then returns null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GradeHour entity) {
        // Unlike getKey, this reads the id directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

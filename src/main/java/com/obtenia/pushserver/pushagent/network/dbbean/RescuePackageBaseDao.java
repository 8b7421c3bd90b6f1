/*
 * greenDAO mapping between RescuePackageBase entities and the RESCUE_PACKAGE_BASE SQLite table,
 * which stores a byte blob and a timestamp under an auto-incremented key. The Properties ordinals,
 * the column order in createTable, the 1-based bind indexes and the cursor offsets all follow the
 * order id, byteContent, timeStamp, so adding or moving a column means changing all four together.
 * greenDAO calls bindValues on insert and update, readEntity when loading rows, and
 * updateKeyAfterInsert to copy the new row id back into the entity.
 */
package com.obtenia.pushserver.pushagent.network.dbbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESCUE_PACKAGE_BASE".
 */
public class RescuePackageBaseDao extends AbstractDao<RescuePackageBase, Long> {

    public static final String TABLENAME = "RESCUE_PACKAGE_BASE";

    /**
     * Properties of entity RescuePackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps the entity field id to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ByteContent = new Property(1, byte[].class, "byteContent", false, "BYTE_CONTENT");
        public final static Property TimeStamp = new Property(2, Long.class, "timeStamp", false, "TIME_STAMP");
    }


    public RescuePackageBaseDao(DaoConfig config) {
        super(config);
    }
    
    public RescuePackageBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESCUE_PACKAGE_BASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BYTE_CONTENT\" BLOB," + // 1: byteContent
                "\"TIME_STAMP\" INTEGER);"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESCUE_PACKAGE_BASE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RescuePackageBase entity) {
        // Clearing first means any field skipped below because it is null is bound as SQL NULL,
        // rather than keeping a value from the statement's previous use. A null id therefore lets
        // SQLite assign a new key to the INTEGER PRIMARY KEY column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        byte[] byteContent = entity.getByteContent();
        if (byteContent != null) {
            stmt.bindBlob(2, byteContent);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement; the
     * two bodies must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RescuePackageBase entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        byte[] byteContent = entity.getByteContent();
        if (byteContent != null) {
            stmt.bindBlob(2, byteContent);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, and _id sits at offset+0;
        // a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RescuePackageBase readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so null fields come back as null rather than as
        // the 0 that Cursor.getLong returns for NULL.
        RescuePackageBase entity = new RescuePackageBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // byteContent
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // timeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RescuePackageBase entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setByteContent(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setTimeStamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(RescuePackageBase entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so after insertion hasKey returns true
        // and later updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RescuePackageBase entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RescuePackageBase entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Loaded entities may be updated in place, not only inserted.
        return true;
    }
    
}

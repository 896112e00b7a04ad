/*
 * Converts between Config objects and rows of the CONFIG table, which holds fn_code, key and value
 * text for each row, for greenDAO's generic data access code. bindValues fills a prepared
 * statement from an entity, and readKey and readEntity read a cursor row back.
 * updateKeyAfterInsert, getKey and hasKey manage the id that links an entity to its row and to its
 * entry in the session cache.
 */
package com.ixdevo.app.youde.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdevo.app.youde.mvp.model.entity.Config;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIG", in the form greenDAO's generator writes.
 */
public class ConfigDao extends AbstractDao<Config, Long> {

    public static final String TABLENAME = "CONFIG";

    /**
     * Properties of entity Config.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 5 match the table's column order, with value last; statement parameters
         * are position plus one, so key (2) binds at 3 and value (5) binds at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fn_code = new Property(1, String.class, "fn_code", false, "FN_CODE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Sys_created = new Property(3, String.class, "sys_created", false, "SYS_CREATED");
        public final static Property Sys_modified = new Property(4, String.class, "sys_modified", false, "SYS_MODIFIED");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
    }


    public ConfigDao(DaoConfig config) {
        super(config);
    }

    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Pass true to make creation do nothing when CONFIG exists; DaoMaster's onCreate passes
        // false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so an insert with a null id is given the next
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FN_CODE\" TEXT," + // 1: fn_code
                "\"KEY\" TEXT," + // 2: key
                "\"SYS_CREATED\" TEXT," + // 3: sys_created
                "\"SYS_MODIFIED\" TEXT," + // 4: sys_modified
                "\"VALUE\" TEXT);"); // 5: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Config entity) {
        // Clearing is required because the statement is reused: any null field below is skipped,
        // and only a cleared slot binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fn_code = entity.getFn_code();
        if (fn_code != null) {
            stmt.bindString(2, fn_code);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(4, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(5, sys_modified);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    /**
     * Android SQLiteStatement twin of the method above; a column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Config entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fn_code = entity.getFn_code();
        if (fn_code != null) {
            stmt.bindString(2, fn_code);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(4, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(5, sys_modified);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // id sits at offset, the first of this entity's columns; a NULL becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Config readEntity(Cursor cursor, int offset) {
        // Cursor indexes follow the table layout, with id at offset and fn_code at offset+1, while
        // the arguments follow Config's constructor parameter order with fn_code first, so the two
        // orders differ in the first two places.
        Config entity = new Config( //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fn_code
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sys_created
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sys_modified
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        // The in-place refresh uses setters, so it depends only on column order, not on the
        // constructor's parameter order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFn_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSys_created(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSys_modified(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Config entity, long rowId) {
        // The returned rowid is _id itself, so the entity now holds the key its row was given.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Config entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Config entity) {
        // Requires a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh a Config object in place through the setters in readEntity.
        return true;
    }

}

/*
 * Converts between City objects and rows of the CITY table for greenDAO's generic insert, update,
 * load and query code. bindValues writes an entity's six fields into a prepared statement, and
 * readKey and the two readEntity methods read them back from a cursor, all by the column positions
 * set in createTable and Properties. updateKeyAfterInsert puts the new row id on the entity, and
 * getKey and hasKey tell greenDAO whether the entity is already stored and which key it has in the
 * session cache.
 */
package com.ixdevo.app.youde.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdevo.app.youde.mvp.model.entity.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY", in the form greenDAO's generator writes.
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property positions run from 0 to 5 in the same order as the CREATE TABLE columns;
         * binding uses position plus one, so name_spelling (2) binds at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Name_spelling = new Property(2, String.class, "name_spelling", false, "NAME_SPELLING");
        public final static Property Position = new Property(3, String.class, "position", false, "POSITION");
        public final static Property Sys_created = new Property(4, String.class, "sys_created", false, "SYS_CREATED");
        public final static Property Sys_modified = new Property(5, String.class, "sys_modified", false, "SYS_MODIFIED");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false makes creation fail if CITY already exists, as on DaoMaster's first-run onCreate;
        // true skips creation when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the rowid, so a row inserted with no id gets one from
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_SPELLING\" TEXT," + // 2: name_spelling
                "\"POSITION\" TEXT," + // 3: position
                "\"SYS_CREATED\" TEXT," + // 4: sys_created
                "\"SYS_MODIFIED\" TEXT);"); // 5: sys_modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Clears earlier bindings of this reused statement; a field left unbound below then goes
        // in as NULL, not as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String name_spelling = entity.getName_spelling();
        if (name_spelling != null) {
            stmt.bindString(3, name_spelling);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(5, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(6, sys_modified);
        }
    }

    /**
     * Duplicate of the binding above for Android's SQLiteStatement; the indexes in both must stay
     * equal to the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String name_spelling = entity.getName_spelling();
        if (name_spelling != null) {
            stmt.bindString(3, name_spelling);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(5, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(6, sys_modified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+5, so with offset 0, position comes from column 3
        // and sys_modified from column 5; NULL columns become null.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_spelling
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sys_created
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sys_modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Overwrites every field of an entity already held, for example one from the identity
        // scope, so that it matches the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_spelling(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSys_created(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSys_modified(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // The rowid SQLite returns after an insert is the _id value, so writing it back lets later
        // updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Needs a non-null entity; a null id means it has never been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh City objects in place through the setters used in readEntity.
        return true;
    }

}

/*
 * Maps Plus objects to rows of the PLUS table and back, through the hooks greenDAO's AbstractDao
 * calls when it inserts, loads or refreshes entities. Three sets of positions must stay in step:
 * the Properties ordinals 0-3, the statement bind indexes 1-4 (SQLite binds count from 1) and the
 * cursor offsets offset+0 to offset+3. Every key hook answers null or false, so the base class is
 * never given a key for a Plus and no row id is written back after an insert. createTable and
 * dropTable are static and are run by whatever builds the schema.
 */
package com.ixdevo.app.youde.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdevo.app.youde.mvp.model.entity.Plus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLUS", in the form greenDAO's generator writes. Plus has no key,
 * so rows are only inserted, listed, queried and cleared.
 */
public class PlusDao extends AbstractDao<Plus, Long> {

    public static final String TABLENAME = "PLUS";

    /**
     * Properties of entity Plus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, a primary-key flag (false for
         * all four here) and the column name; the ordinal has to match the offset used for that
         * column in readEntity.
         */
        public final static Property City_id = new Property(0, Integer.class, "city_id", false, "CITY_ID");
        public final static Property F = new Property(1, Integer.class, "f", false, "F");
        /**
         * L is the only one declared float.class and its column is REAL NOT NULL, so it is always
         * bound and always read, while the three Integer columns may hold NULL.
         */
        public final static Property L = new Property(2, float.class, "l", false, "L");
        public final static Property Limits = new Property(3, Integer.class, "limits", false, "LIMITS");
    }


    public PlusDao(DaoConfig config) {
        super(config);
    }

    public PlusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the call can run on a database that already has the table; without it,
        // a second CREATE TABLE fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLUS\" (" + //
                "\"CITY_ID\" INTEGER," + // 0: city_id
                "\"F\" INTEGER," + // 1: f
                "\"L\" REAL NOT NULL," + // 2: l
                "\"LIMITS\" INTEGER);"); // 3: limits
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Plus entity) {
        // Bindings are cleared first because a statement can be reused for several rows: a null
        // field skips its bind, and without the clear it would keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();

        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(1, city_id);
        }

        Integer f = entity.getF();
        if (f != null) {
            stmt.bindLong(2, f);
        }
        // L is bound without a null check, widened from float to double for bindDouble.
        stmt.bindDouble(3, entity.getL());

        Integer limits = entity.getLimits();
        if (limits != null) {
            stmt.bindLong(4, limits);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Plus entity) {
        // Same binding as the DatabaseStatement version above but for the plain Android
        // SQLiteStatement; change both together or rows written through the two paths will differ.
        stmt.clearBindings();

        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(1, city_id);
        }

        Integer f = entity.getF();
        if (f != null) {
            stmt.bindLong(2, f);
        }
        stmt.bindDouble(3, entity.getL());

        Integer limits = entity.getLimits();
        if (limits != null) {
            stmt.bindLong(4, limits);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row gives null.
        return null;
    }

    @Override
    public Plus readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getInt so that a NULL cell stays null instead of being
        // turned into a number such as 0; L is read directly because its column can't be NULL.
        Plus entity = new Plus( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // f
            cursor.getFloat(offset + 2), // l
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // limits
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Plus entity, int offset) {
        // Refills an existing entity in place with the same offsets and null rules as the
        // constructor path above, so a column change must be made in both.
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setF(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setL(cursor.getFloat(offset + 2));
        entity.setLimits(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }

    /**
     * Leaves the entity untouched and returns null, so a Plus carries no row id after it is
     * inserted.
     */
    @Override
    protected final Long updateKeyAfterInsert(Plus entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(Plus entity) {
        // Every entity, null included, gives null.
        return null;
    }

    @Override
    public boolean hasKey(Plus entity) {
        // The table has no key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps Category objects to rows of the CATEGORY table and back for greenDAO. The generic insert,
 * update, load and query code calls bindValues to copy an entity's fields into a prepared
 * statement, and calls readKey or readEntity to turn a cursor row back into an entity. Both
 * directions use the column positions fixed in createTable and Properties. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity, and getKey and hasKey let greenDAO
 * choose between insert and update and find entries in the session's identity scope.
 */
package com.ixdevo.app.youde.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdevo.app.youde.mvp.model.entity.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY", in the form greenDAO's generator writes.
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column's position in the table and in the cursors
         * this DAO reads; statement bindings use that position plus one, so id (0) binds at 1 and
         * sys_modified (7) binds at 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
        public final static Property Level_code = new Property(4, String.class, "level_code", false, "LEVEL_CODE");
        /**
         * parent_id is stored as a plain INTEGER with no foreign key declared, so the table does
         * not check that it names an existing row.
         */
        public final static Property Parent_id = new Property(5, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Sys_created = new Property(6, String.class, "sys_created", false, "SYS_CREATED");
        public final static Property Sys_modified = new Property(7, String.class, "sys_modified", false, "SYS_MODIFIED");
    }


    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster's onCreate passes false, so SQLite reports an error if CATEGORY already
        // exists; passing true makes the statement do nothing when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so a row inserted
        // without an id gets the next free number.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT," + // 2: icon
                "\"COMMENT\" TEXT," + // 3: comment
                "\"LEVEL_CODE\" TEXT," + // 4: level_code
                "\"PARENT_ID\" INTEGER," + // 5: parent_id
                "\"SYS_CREATED\" TEXT," + // 6: sys_created
                "\"SYS_MODIFIED\" TEXT);"); // 7: sys_modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // The statement is reused across entities, so clearing first makes every null field below
        // go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        String level_code = entity.getLevel_code();
        if (level_code != null) {
            stmt.bindString(5, level_code);
        }

        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(6, parent_id);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(7, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(8, sys_modified);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for Android's own statement type; if a
     * column is added or moved, both methods must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        String level_code = entity.getLevel_code();
        if (level_code != null) {
            stmt.bindString(5, level_code);
        }

        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(6, parent_id);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(7, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(8, sys_modified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset;
        // a NULL id becomes null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Reads the eight columns in table order starting at offset, so with offset 0, name comes
        // from column 1 and parent_id from column 5; each NULL becomes null, so Long fields never
        // come back as 0.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comment
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level_code
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // parent_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sys_created
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sys_modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refreshes an existing, possibly cached instance in place instead of creating a new one,
        // so references the caller already holds see the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParent_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSys_created(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSys_modified(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // rowId is SQLite's rowid for the new row, which equals _id, so the entity can afterwards
        // be updated or deleted by that same key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // Expects a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because Category has setters, which lets readEntity(cursor, entity, offset) refresh
        // entities in place.
        return true;
    }

}

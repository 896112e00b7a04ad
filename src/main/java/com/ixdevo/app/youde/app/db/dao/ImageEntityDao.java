/*
 * Maps ImageEntity objects, each a picture URL with a forward URL, description and fn_code, to
 * rows of the IMAGE_ENTITY table for greenDAO. greenDAO's shared insert, update, load and query
 * logic calls bindValues to write an entity into a prepared statement, and readKey or readEntity
 * to read a cursor row back, both using the seven column positions fixed in createTable and
 * Properties. updateKeyAfterInsert copies the new row id onto the entity, and getKey and hasKey
 * give greenDAO the key it uses to choose between insert and update and to look up the session
 * cache.
 */
package com.ixdevo.app.youde.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMAGE_ENTITY", in the form greenDAO's generator writes.
 */
public class ImageEntityDao extends AbstractDao<ImageEntity, Long> {

    public static final String TABLENAME = "IMAGE_ENTITY";

    /**
     * Properties of entity ImageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 6 are the column order of the table and of the cursor row; statement
         * parameters are one higher, so fn_code (4) binds at 5 and sys_modified (6) binds at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Picture_url = new Property(1, String.class, "picture_url", false, "PICTURE_URL");
        public final static Property Forward_url = new Property(2, String.class, "forward_url", false, "FORWARD_URL");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * fn_code is a plain text column with no index or constraint, so several rows may share a
         * value.
         */
        public final static Property Fn_code = new Property(4, String.class, "fn_code", false, "FN_CODE");
        public final static Property Sys_created = new Property(5, String.class, "sys_created", false, "SYS_CREATED");
        public final static Property Sys_modified = new Property(6, String.class, "sys_modified", false, "SYS_MODIFIED");
    }


    public ImageEntityDao(DaoConfig config) {
        super(config);
    }

    public ImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster's onCreate passes false, which fails if IMAGE_ENTITY already exists; true
        // leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an id is numbered by the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PICTURE_URL\" TEXT," + // 1: picture_url
                "\"FORWARD_URL\" TEXT," + // 2: forward_url
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"FN_CODE\" TEXT," + // 4: fn_code
                "\"SYS_CREATED\" TEXT," + // 5: sys_created
                "\"SYS_MODIFIED\" TEXT);"); // 6: sys_modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone; DevOpenHelper's upgrade
        // path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageEntity entity) {
        // Bindings stay on a reused statement, so they are cleared first; each null field below is
        // skipped and therefore goes in as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, letting SQLite pick the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(2, picture_url);
        }

        String forward_url = entity.getForward_url();
        if (forward_url != null) {
            stmt.bindString(3, forward_url);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String fn_code = entity.getFn_code();
        if (fn_code != null) {
            stmt.bindString(5, fn_code);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(6, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(7, sys_modified);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep both methods in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(2, picture_url);
        }

        String forward_url = entity.getForward_url();
        if (forward_url != null) {
            stmt.bindString(3, forward_url);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String fn_code = entity.getFn_code();
        if (fn_code != null) {
            stmt.bindString(5, fn_code);
        }

        String sys_created = entity.getSys_created();
        if (sys_created != null) {
            stmt.bindString(6, sys_created);
        }

        String sys_modified = entity.getSys_modified();
        if (sys_modified != null) {
            stmt.bindString(7, sys_modified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns start at offset, so the key is the value there; NULL gives null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImageEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+6 in table order, so with offset 0, picture_url is column
        // 1 and fn_code is column 4; a NULL id becomes null rather than the 0 that getLong would
        // give.
        ImageEntity entity = new ImageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picture_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // forward_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fn_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sys_created
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sys_modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageEntity entity, int offset) {
        // Sets every field of an existing instance from the row, so an object already held by the
        // caller or the session cache is brought up to date.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicture_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setForward_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFn_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSys_created(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSys_modified(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(ImageEntity entity, long rowId) {
        // SQLite's rowid for the inserted row is its _id, so the entity now carries the key that
        // later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImageEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageEntity entity) {
        // Needs a non-null entity; a null id marks one that was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // ImageEntity has setters, so greenDAO may refresh instances in place with readEntity.
        return true;
    }

}

/*
 * Category record with the stored columns plus one app-only drawable id. The short constructor
 * serves app-built grid entries, and the eight-argument one fills the stored columns.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * Goods category, a tree by parent_id, kept in the local category table. icon_res is set by the
 * app only (a drawable for the fixed home grid) and is not stored.
 */
public class Category {

    private Long id;

    private String name;

    private String icon;

    private String comment;

    private String level_code;

    /**
     * Boxed, so a category can carry no parent id at all.
     */
    private Long parent_id;

    /**
     * The timestamps are strings here, unlike the Long times of CsDatail.
     */
    private String sys_created;

    private String sys_modified;

    /**
     * Primitive, so a category built with the eight-argument or the no-argument constructor keeps
     * 0 here.
     */
    private int icon_res;

    public Category() {
    }

    /**
     * For app-built entries: the long id is boxed, and icon, comment, level_code, parent_id and
     * both times stay null.
     */
    public Category(long id, String name, int icon_res) {
        this.id = id;
        this.name = name;
        this.icon_res = icon_res;
    }

    /**
     * Fills every stored field; icon_res is not a parameter and stays 0.
     */
    public Category(Long id, String name, String icon, String comment, String level_code,
            Long parent_id, String sys_created, String sys_modified) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.comment = comment;
        this.level_code = level_code;
        this.parent_id = parent_id;
        this.sys_created = sys_created;
        this.sys_modified = sys_modified;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getSys_created() {
        return sys_created;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }

    public int getIcon_res() {
        return icon_res;
    }

    public void setIcon_res(int icon_res) {
        this.icon_res = icon_res;
    }
}

/*
 * City record holding an id, a name, a spelling, a position and created/modified strings.
 * getInitialLetter derives an upper-case index letter from the spelling.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.blankj.utilcode.util.StringUtils;

public class City {

    private Long id;

    private String name;

    private String name_spelling;

    private String position;

    private String sys_created;

    private String sys_modified;


    /**
     * Sets only the name, so name_spelling stays null and getInitialLetter returns "#".
     */
    public City(String name) {
        this.name = name;
    }

    public City(Long id, String name, String name_spelling, String position,
            String sys_created, String sys_modified) {
        this.id = id;
        this.name = name;
        this.name_spelling = name_spelling;
        this.position = position;
        this.sys_created = sys_created;
        this.sys_modified = sys_modified;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public City() {
    }
    
    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getName_spelling() {
        return this.name_spelling;
    }

    public String getPosition() {
        return this.position;
    }

    public String getSys_created() {
        return this.sys_created;
    }

    public String getSys_modified() {
        return this.sys_modified;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Upper-case first letter of the spelling, "#" when there is none
    public String getInitialLetter() {
        // isTrimEmpty is true for null, empty or whitespace-only spellings, so both null and "  "
        // give "#".
        if (StringUtils.isTrimEmpty(name_spelling)) {
            return "#";
        }
        // Uses the first character of the untrimmed spelling, upper-cased with the default locale.
        // "beijing" gives "B", and a non-letter first character such as "1" is returned unchanged.
        return name_spelling.substring(0, 1).toUpperCase();
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setName_spelling(String name_spelling) {
        this.name_spelling = name_spelling;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }
}

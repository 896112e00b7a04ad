/*
 * Combines two unrelated field sets in one class: version-check data (system version, URL,
 * force-upgrade flag, Android upgrade URL and version, service version, and a list of UpVersionDes
 * description lines) and a content item (id, title, content, image_url, image_res, web_url). Each
 * of the four constructors fills only content-item fields, leaving the version fields null until
 * their setters run. Declaring these constructors removes the implicit no-argument one. toString
 * reports only the content item. Unlike the other entities here, the class is not Serializable.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import java.util.List;

public class CommonEntity {
//    版本接口

    private String sYSTEM_VERSION;
    private String uRL;
    private String upgradeforce;
    private String upgradeurlandroid;
    private String versionandroid;
    private String versionservice;
    /**
     * getVersiondescription returns this same list reference, so changes made through it alter
     * this object's list.
     */
    private List<CommonEntity.UpVersionDes> versiondescription;

    public List<UpVersionDes> getVersiondescription() {
        return versiondescription;
    }

    public void setVersiondescription(List<UpVersionDes> versiondescription) {
        this.versiondescription = versiondescription;
    }

    /**
     * Being a static nested class, UpVersionDes can be created without a CommonEntity instance;
     * index is a primitive that defaults to 0, and nothing in this class sorts entries by it, so
     * list order is the only order.
     */
    public static class UpVersionDes{
        private String des;
        private int index;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }


    /**
     * image_url, image_res and web_url stay null with this constructor.
     */
    public CommonEntity(Integer id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public CommonEntity(Integer id, String title, String content, String image_url, String web_url){
        this.id = id;
        this.title = title;
        this.content = content;
        this.image_url = image_url;
        this.web_url = web_url;
    }
    /**
     * Differs from the previous overload only in the fourth parameter's type, so passing a bare
     * null there matches both and does not compile until it is cast to String or Integer.
     */
    public CommonEntity(Integer id, String title, String content, Integer image_res, String web_url){
        this.id = id;
        this.title = title;
        this.content = content;
        this.image_res = image_res;
        this.web_url = web_url;
    }

    /**
     * Sets both image_url and image_res, so a caller can store a remote image and a fallback
     * resource together.
     */
    public CommonEntity(Integer id, String title, String content, String image_url, Integer image_res, String web_url){
        this.id = id;
        this.title = title;
        this.content = content;
        this.image_url = image_url;
        this.image_res = image_res;
        this.web_url = web_url;
    }

    /**
     * Null fields appear as the text "null"; for example id 3, title "A" and nothing else set
     * gives "id -> 3 title -> A content -> null image_url -> null image_res -> null web_url ->
     * null".
     */
    @Override
    public String toString() {
        return "id -> " + id + " title -> " + title + " content -> " + content +
                " image_url -> " + image_url + " image_res -> " + image_res + " web_url -> " + web_url;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_res(Integer image_res) {
        this.image_res = image_res;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public Integer getId() {

        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public Integer getImage_res() {
        return image_res;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * getsYSTEM_VERSION and getSYSTEM_VERSION both return the same field, as getuRL and getURL do,
     * so either name reads the same value.
     */
    public String getsYSTEM_VERSION() {
        return sYSTEM_VERSION;
    }

    public String getuRL() {
        return uRL;
    }

//    1. id: 主键
//    2. title: 标题
//    3. content: 内容
//    4. image_url: 图片地址
//    5. image_res: 默认使用图片id
//    6. web_url: 详细信息页面url
    private Integer id;
    private String title;
    private String content;
    private String image_url;
    private Integer image_res;
    private String web_url;

    public String getSYSTEM_VERSION() {
        return sYSTEM_VERSION;
    }

    public void setSYSTEM_VERSION(String sYSTEM_VERSION) {
        this.sYSTEM_VERSION = sYSTEM_VERSION;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }


    /**
     * upgradeforce is stored as a String, and nothing here turns it into a boolean, so callers
     * must interpret its text.
     */
    public String getUpgradeforce() {
        return upgradeforce;
    }

    public void setUpgradeforce(String upgradeforce) {
        this.upgradeforce = upgradeforce;
    }

    public String getUpgradeurlandroid() {
        return upgradeurlandroid;
    }

    public void setUpgradeurlandroid(String upgradeurlandroid) {
        this.upgradeurlandroid = upgradeurlandroid;
    }

    public String getVersionandroid() {
        return versionandroid;
    }

    public void setVersionandroid(String versionandroid) {
        this.versionandroid = versionandroid;
    }

    public String getVersionservice() {
        return versionservice;
    }

    public void setVersionservice(String versionservice) {
        this.versionservice = versionservice;
    }
}

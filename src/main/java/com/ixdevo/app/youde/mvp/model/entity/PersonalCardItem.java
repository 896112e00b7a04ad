/*
 * Describes one tappable card in a personal card list and builds its view: getView inflates the
 * layout, scales it, loads picture_url into the icon and attaches a click handler that reads
 * forward_url at tap time. A forward_url of "plus" calls back through OnOpenPlus, a null or empty
 * one does nothing, and any other value opens a web page through AppActivityUtil with the
 * description and URL.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class PersonalCardItem extends BaseCardItem{
    private String description;

    private String fn_code;

    private String forward_url;

    private Long id;

    private String picture_url;

    private int index;
    /**
     * Must be set with setOnOpenPlus before a tap on a "plus" card, because the click handler
     * calls it without a null check.
     */
    private OnOpenPlus onOpenPlus;

    public PersonalCardItem(Context mContext, String description, String fn_code, String forward_url, Long id, String picture_url) {
        super(mContext);
        this.description = description;
        this.fn_code = fn_code;
        this.forward_url = forward_url;
        this.id = id;
        this.picture_url = picture_url;
    }
    /**
     * Inflates a new view on every call and ignores convertView and parent, so nothing is recycled
     * and the view gets no layout parameters from a parent.
     */
    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.item_parsonal_card, null);
        AutoUtils.auto(view);
        ImageView iv = ViewFindUtils.find(view, R.id.icon_iv);
        GlideUtil.load(mContext, iv, picture_url, R.mipmap.ico_error);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "plus" test comes first and checks for null itself; a null URL skips this
                // branch and is then caught by the empty check below.
                if (getForward_url() != null && getForward_url().equals("plus")){
                    onOpenPlus.openPlus();
                }else {
                    if (getForward_url() == null || getForward_url().isEmpty()){
                        return;
                    }
                    AppActivityUtil.startActivityWeb(PersonalCardItem.this.mContext, PersonalCardItem.this.getDescription(), PersonalCardItem.this.getForward_url(), "");

                }

            }
        });
        return view;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFn_code() {
        return fn_code;
    }

    public void setFn_code(String fn_code) {
        this.fn_code = fn_code;
    }

    public String getForward_url() {
        return forward_url;
    }

    public void setForward_url(String forward_url) {
        this.forward_url = forward_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnOpenPlus(OnOpenPlus onOpenPlus) {
        this.onOpenPlus = onOpenPlus;
    }

    public interface OnOpenPlus{
        void openPlus();
    }
}

/*
 * Abstract card model in which each subclass builds the card's View. Public fields hold per-card
 * swipe, dismiss and rotation settings with default values, and the Context passed at construction
 * is kept for subclasses.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {
    protected Context mContext;
    public boolean fastDismissAllowed = true;

    public int swipeDir = 15;

    public int dismissDir = 15;

    public int maxRotation = 8;

    public BaseCardItem(Context context) {
        this.mContext = context;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Each subclass returns the View for this card, given result and root.
     */
    abstract public View getView(View result, ViewGroup root);
}

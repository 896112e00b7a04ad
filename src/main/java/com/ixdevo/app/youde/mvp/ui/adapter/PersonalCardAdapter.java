/*
 * Feeds a StackCardsView from a list of cards. For each position the view asks for the card's view
 * and its swipe settings, all taken from the BaseCardItem at that position. appendItems adds cards
 * to the end and remove drops one card. Both call notifyDataSetChanged so the stack redraws.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixdevo.app.youde.mvp.model.entity.BaseCardItem;
import com.ixdevo.app.youde.mvp.ui.view.StackCards.StackCardsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the personal page's card stack. Each BaseCardItem builds its own view and carries its
 * swipe settings; the top card is the head of the list.
 */
public class PersonalCardAdapter extends StackCardsView.Adapter {

    /**
     * Never null. The list order is the stack order.
     */
    private List<BaseCardItem> mItems = new ArrayList<>();

    public void appendItems(List<BaseCardItem> items) {
        // items must not be null, since addAll throws on a null list.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The stack may already be empty when a last dismiss arrives.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        // The int argument selects the index overload of List.remove. For example, remove(0) drops
        // the first card.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item builds its own view, or reuses convertView, so the adapter itself holds no
        // view code.
        return mItems.get(position).getView(convertView, parent);
    }

    @Override
    public int getSwipeDirection(int position) {
        return mItems.get(position).swipeDir;
    }

    @Override
    public int getDismissDirection(int position) {
        return mItems.get(position).dismissDir;
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return mItems.get(position).fastDismissAllowed;
    }

    @Override
    public int getMaxRotation(int position) {
        return mItems.get(position).maxRotation;
    }
}

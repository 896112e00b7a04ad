/*
 * Feeds an endlessly scrolling banner ViewPager from a list of ImageEntity pictures. replaceAll
 * swaps the list and refreshes the pager. getCount reports Integer.MAX_VALUE for a non-empty list
 * so the pager can keep scrolling, and instantiateItem maps each pager position back onto the list
 * by modulo. Taps go to a listener typed as SuperGroupBuyHeaderAdapter.OnItemClickListener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;

public class DeliciousHeaderAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageEntity> list;

    public void setOnItemClickListener(SuperGroupBuyHeaderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private SuperGroupBuyHeaderAdapter.OnItemClickListener onItemClickListener;


    public DeliciousHeaderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 重新赋值数据
     *
     * @param list
     */
    public void replaceAll(List<ImageEntity> list) {
        this.list = list;
        // The list is kept by reference, and notifyDataSetChanged makes the pager ask getCount
        // again.
        notifyDataSetChanged();
    }

    public List<ImageEntity> getAll() {
        return list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so instantiateItem, which takes a modulo by
        // list.size(), is not reached then.
        return (list == null || list.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_delicious_header, container, false);

        RoundImageView roundImageView = ViewFindUtils.find(view, R.id.roundImageView);
        // For example, with 3 images, pager position 7 shows image 7 % 3 = 1.
        int count = position % list.size();
        GlideUtil.load(mContext, roundImageView, list.get(count).getPicture_url());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the raw pager position, not the list index, so a receiver
                // must reduce it modulo the list size itself.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(view, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}

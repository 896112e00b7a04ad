/*
 * Pager adapter for a looping banner of ImageEntity ads. replaceAll swaps in the list, getCount
 * reports an effectively endless page count, and instantiateItem wraps each requested position
 * back into the list with a modulo. Each page inflates view_pager_home_ad, loads the ad picture,
 * and opens a shop detail screen on tap when the ad's forward_url is numeric. setPrimaryItem
 * records the page the pager treats as current so callers can fetch it with getPrimaryItem.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class HomeAdViewPagerAdapter extends PagerAdapter{
    private Context mContext;
    private List<ImageEntity> list;
    /**
     * Holds the page view last passed to setPrimaryItem; it stays null until the pager first calls
     * that method.
     */
    private View mCurrentView;

    public HomeAdViewPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list affect
     * the pages created after them.
     */
    public void replaceAll(List<ImageEntity> lists) {
        list = lists;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView= (View) object;
    }
    public View getPrimaryItem() {
       return mCurrentView;
    }
    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so the user can keep swiping. A null or
        // empty list reports zero, so the pager never calls instantiateItem, which takes the list
        // size as a divisor.
        return  (list==null || list.isEmpty())? 0: Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position1) {
        // Example: with three ads, position 7 maps to 7 % 3 = 1, the second ad.
        final int position = position1 % list.size() ;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_home_ad, container, false);
        AutoLinearLayout relativeLayout = (AutoLinearLayout)view.findViewById(R.id.viewPager_item_layout);
        RoundImageView imageView = (RoundImageView) view.findViewById(R.id.imageView);
        
        final ImageEntity item = list.get(position);
        GlideUtil.load(mContext, imageView, item.getPicture_url(), R.mipmap.ico_error);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or non-numeric forward_url leaves the tap with no effect.
                if (item.getForward_url() != null ){
                    if (StringUtil.isNumeric(item.getForward_url())) {
                        AppActivityUtil.startActivityShopDetail(mContext, Integer.parseInt(item.getForward_url()));
                    }
                }
            }
        });


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }
}

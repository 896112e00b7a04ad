/*
 * Shows a list of shops as swipeable pager cards, inflating a new card view in instantiateItem and
 * removing it again in destroyItem. replaceAll swaps in a new list and refreshes the pager.
 * Because getItemPosition reports every page as gone, all cards are rebuilt from the new data on
 * each refresh. Tapping a card hands its Shop to the listener given through setListener. The click
 * handler calls that listener directly, so it has to be set before any card is tapped.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.util.List;

public class MainRestaurantAdapter extends PagerAdapter {

    private Context mContext;
    private List<Shop> list;
    private clickListener listener;

    public MainRestaurantAdapter(Context ctx) {
        mContext = ctx;
    }

    public void replaceAll(List<Shop> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty until replaceAll is first
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged. Without
        // it, cards already on screen would keep showing the old list's shops after replaceAll.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own card view, because instantiateItem returns the view it
        // inflated.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The modulo keeps the index inside the list. Since getCount equals the list size, the
        // position is normally already in range, e.g. 2 % 5 = 2.
        final Shop item = list.get(position % list.size());
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_reastaurant,
                container, false);
        ImageView icon_iv = (ImageView) ViewFindUtils.find(itemView, R.id.icon_iv);
        TextView name_tv = (TextView) ViewFindUtils.find(itemView, R.id.name_tv);
        TextView last_tv = (TextView) ViewFindUtils.find(itemView, R.id.last_tv);
        // Only the final card shows last_tv. With 5 shops, position 4 gives 4 + 1 == 5.
        if (position + 1 == getCount()) {
            last_tv.setVisibility(View.VISIBLE);
        } else {
            last_tv.setVisibility(View.GONE);
        }
        // The first entry of the images list is preferred over the shop icon. ico_error is passed
        // as the fallback image.
        if (item.getImagesList() != null && item.getImagesList().size() > 0) {
            GlideUtil.load(mContext, icon_iv, ((ImageEntity2) item.getImagesList().get(0)).getUrlname(), R.mipmap.ico_error);
        } else {
            GlideUtil.load(mContext, icon_iv, item.getIcon(), R.mipmap.ico_error);
        }
        name_tv.setText(item.getName());
        ImageView loc_iv = (ImageView) ViewFindUtils.find(itemView, R.id.loc_iv);
        final TextView address_tv = (TextView) ViewFindUtils.find(itemView, R.id.address_tv);
        View line_view = ViewFindUtils.find(itemView, R.id.line_view);
        final TextView dis_tv = (TextView) ViewFindUtils.find(itemView, R.id.dis_tv);
        ImageView plus_iv = (ImageView) ViewFindUtils.find(itemView, R.id.plus_iv);
        if (item.getIs_plus() != null && item.getIs_plus() == 1) {
            plus_iv.setVisibility(View.VISIBLE);
        } else {
            plus_iv.setVisibility(View.GONE);
        }
        if (item.getCoordinate() != null) {
            // The coordinate's latitude and longitude are parsed from their values with
            // Double.valueOf before the distance text is computed.
            dis_tv.setText(UIUtil.getDistance(Double.valueOf(item.getCoordinate().getLatitude()),
                    Double.valueOf(item.getCoordinate().getLongitude())));
            dis_tv.setVisibility(View.VISIBLE);
        } else {
            dis_tv.setVisibility(View.GONE);
        }
        if (item.getBusiness_area() != null) {
            address_tv.setText(item.getBusiness_area());
            address_tv.setVisibility(View.VISIBLE);
        } else {
            address_tv.setVisibility(View.GONE);
        }


        // The separator appears only when both the distance and a non-empty business area are
        // shown. An empty but non-null area still shows address_tv, but without the line.
        if (item.getCoordinate() != null && !StringUtil.isEmpty(item.getBusiness_area())) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }

        // The location icon is hidden only when there is neither a coordinate nor a business area.
        if (item.getCoordinate() == null && StringUtil.isEmpty(item.getBusiness_area())) {
            loc_iv.setVisibility(View.GONE);
        } else {
            loc_iv.setVisibility(View.VISIBLE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shop(item);
            }
        });


        // The card must be attached to the container before it is returned, since the pager only
        // tracks pages it can find there.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast always matches.
        container.removeView((View) object);
    }

    public interface clickListener {
        void shop(Shop shop);
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }
}

/*
 * Feeds a ViewPager with hot-sale deal pages that wrap around without end. replaceAll swaps in a
 * new list and forces every page to rebuild. instantiateItem maps any page index onto the list by
 * modulo, then inflates a card and fills in goods, prices, sold count, rating, area and distance.
 * Taps on the card report the good id and taps on the shop row report the vendor id, through
 * clickListener when one is set.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.List;

public class HotSaleViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<HotSale> list;
    /**
     * Read only when a tap happens, so setListener takes effect even for pages that already exist.
     */
    private clickListener listener;


    public HotSaleViewPagerAdapter(Context context) {
        this.mContext = context;
    }


    public void replaceAll(List<HotSale> list) {
        this.list = list;
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop every
        // page and rebuild it from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty or null list gives no pages, which also keeps instantiateItem from taking a
        // modulo by zero.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Any non-empty list reports Integer.MAX_VALUE pages, so swiping never reaches an end and
        // the entries repeat in order.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as invalid, so after notifyDataSetChanged each
        // page is destroyed and created again.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inflated without attaching; it is added to the container only once filled,
        // at the end of this method.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_pager_hot_sale, container, false);
        // The page index is folded onto the list, so with 3 entries page 7 shows entry 1.
        final HotSale item = list.get(position % list.size());

        ImageView id_common_imageview = (ImageView) ViewFindUtils.find(rootView, R.id.id_common_imageview);
        GlideUtil.load(mContext, id_common_imageview, item.getGoodImageUrl(), R.mipmap.ico_error);
        TextView id_common_text3 = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text3);
        id_common_text3.setText(item.getVendorName());
        // Distance is shown only when both coordinates are non-empty and both parse as doubles.
        if (!StringUtil.isEmpty(item.getLatitude()) && !StringUtil.isEmpty(item.getLongitude())) {
            TextView id_common_text5 = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text5);
            Coordinate coordinate = new Coordinate();
            // If either coordinate fails to parse, the exception is swallowed and the distance
            // text stays as the layout defines it.
            try {
                coordinate.setLongitude(Double.parseDouble(item.getLongitude()));
                coordinate.setLatitude(Double.parseDouble(item.getLatitude()));
                UIUtil.getInstance().setLocText(id_common_text5, coordinate, null);
            } catch (NumberFormatException e) {
            }

        }
        TextView id_common_text = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text);
        id_common_text.setText(item.getGoodName());
        TextView tv_price = (TextView) ViewFindUtils.find(rootView, R.id.tv_price);
        // Both prices pass through NumberUtil.getNumberZero. The original price is struck through,
        // and anti-aliasing is turned back on because setFlags replaces the paint flags.
        tv_price.setText("原价：￥" + NumberUtil.getNumberZero(item.getPrice()));
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tv_price.getPaint().setAntiAlias(true);//抗锯齿
        TextView id_common_text1 = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text1);
        id_common_text1.setText("￥" + NumberUtil.getNumberZero(item.getDiscountPrice()));
        TextView id_common_text2 = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text2);
        // The sold count is the group count appended as is, with no unit.
        id_common_text2.setText("已售" + item.getGroupCount());
        MyBaseRatingBar ratingbar = (MyBaseRatingBar) ViewFindUtils.find(rootView, R.id.id_ratingbar);
        TextView tv_level = (TextView) ViewFindUtils.find(rootView, R.id.tv_level);
        //没有评分时默认4分
        if (item.getStarLevel() != null) {
            ratingbar.setRating(item.getStarLevel());
            tv_level.setText(item.getStarLevel() + "");
        } else {
            ratingbar.setRating(4.0f);
            tv_level.setText("4.0");
        }
        View line_view = ViewFindUtils.find(rootView, R.id.line_view);
        ImageView iv_address = (ImageView) ViewFindUtils.find(rootView, R.id.iv_address);
        TextView id_common_text4 = (TextView) ViewFindUtils.find(rootView, R.id.id_common_text4);
        // A business area shows the separator, the pin icon and the name in square brackets;
        // without one, all three collapse.
        if (item.getBusinessArea() != null) {//商圈
            line_view.setVisibility(View.VISIBLE);
            iv_address.setVisibility(View.VISIBLE);
            id_common_text4.setVisibility(View.VISIBLE);
            id_common_text4.setText(item.getBusinessArea() != null ? "[" + item.getBusinessArea() + "]" : "");
        } else {
            line_view.setVisibility(View.GONE);
            iv_address.setVisibility(View.GONE);
            id_common_text4.setVisibility(View.GONE);
        }

        // A tap on the card reports the good id; with no listener set, the tap does nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.good(item.getGoodId());
                }
            }
        });

        LinearLayout id_common_layout1 = (LinearLayout) ViewFindUtils.find(rootView, R.id.layout_shop);
        // The shop row has its own click listener, so a tap there reports the vendor id and does
        // not reach the card's listener.
        id_common_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.shop(item.getVendorId());
                }
            }
        });

        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned as its key object.
        container.removeView((View) object);
    }

    /**
     * Callbacks for the two tap targets, each given the id of the tapped vendor or deal.
     */
    public interface clickListener {
        void shop(int vendorId);

        void good(int good_Id);

    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }
}

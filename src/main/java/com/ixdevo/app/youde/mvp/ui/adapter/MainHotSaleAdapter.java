/*
 * Feeds a ViewPager with hot-sale goods. replaceAll swaps in a list, getCount follows its size,
 * and instantiateItem inflates one item_main_hot_sale page per position with image, name, prices,
 * distance and area. Each page is its own key, so isViewFromObject compares identity and
 * destroyItem removes the page view. Tapping a page reports the good's id through the
 * clickListener, which must be set with setListener before any page is tapped.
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
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;

import java.util.List;

public class MainHotSaleAdapter extends PagerAdapter {

    private List<HotSale> list;
    private Context mContext;
    private clickListener listener;

    public MainHotSaleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The given list is stored as is. notifyDataSetChanged makes the pager ask getCount again and
     * rebuild its pages.
     */
    public void replaceAll(List<HotSale> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages before the first replaceAll.
        return list == null?0:list.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so comparing identity
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals the list size, so positions stay below it and the modulo leaves the
        // index unchanged.
        HotSale bean = list.get(position % list.size());
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_hot_sale, container, false);
        ImageView iconIv   = (ImageView) ViewFindUtils.find(view, R.id.icon_iv);
        TextView nameTv = (TextView) ViewFindUtils.find(view, R.id.name_tv);
        TextView disPriceTv = (TextView) ViewFindUtils.find(view, R.id.discount_price_tv);
        TextView priceTv = (TextView) ViewFindUtils.find(view, R.id.price_tv);
        TextView last = (TextView) ViewFindUtils.find(view, R.id.last_tv);
        // The last_tv marker shows only on the final page: with 5 goods, that is position 4.
        if (position + 1 == getCount()) {
            last.setVisibility(View.VISIBLE);
        } else {
            last.setVisibility(View.GONE);
        }

        GlideUtil.load(mContext, iconIv, bean.getGoodImageUrl(), R.mipmap.ico_error);

        nameTv.setText(bean.getGoodName());
        priceTv.setText("原价：￥" + NumberUtil.getNumberZero(bean.getPrice()));
        // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is
        // turned back on right after.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        priceTv.getPaint().setAntiAlias(true);//抗锯齿

        ImageView loc = (ImageView) ViewFindUtils.find(view, R.id.loc_iv);
        TextView address = (TextView) ViewFindUtils.find(view, R.id.address_tv);
        View line = ViewFindUtils.find(view, R.id.line_view);

        TextView disTv = (TextView) ViewFindUtils.find(view, R.id.hot_sale_dis_tv);

        ImageView plusView = (ImageView) ViewFindUtils.find(view, R.id.plus_iv);
        // A non-zero plus price shows the plus icon with that price. A zero plus price hides the
        // icon and shows the discount price instead.
        if (0.0f != bean.getPlus_price()) {
            plusView.setVisibility(View.VISIBLE);
            disPriceTv.setText("￥" + NumberUtil.getNumberZero(bean.getPlus_price()));
        } else {
            plusView.setVisibility(View.GONE);
            disPriceTv.setText("￥" + NumberUtil.getNumberZero(bean.getDiscountPrice()));
        }

        // 距离
        if (bean.getLatitude() != null && bean.getLongitude() != null) {
            // A coordinate that does not parse as a number hides the distance instead of failing
            // the whole page.
            try {
                disTv.setText(UIUtil.getInstance().getDistance(Double.valueOf(Double.parseDouble(bean.getLatitude())),
                        Double.valueOf(Double.parseDouble(bean.getLongitude()))));
                disTv.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                disTv.setVisibility(View.GONE);
            }
        } else {
            disTv.setVisibility(View.GONE);
        }
        // 区域
        if (bean.getBusinessArea() != null) {
            address.setText(bean.getBusinessArea());
            address.setVisibility(View.VISIBLE);
        } else {
            address.setVisibility(View.GONE);
        }
        // The separator needs both coordinates and a non-empty area. The pin icon below instead
        // tests getCoordinate together with the area, and hides only when both are absent.
        if (bean.getLongitude() == null || bean.getLatitude() == null || StringUtil.isEmpty(bean.getBusinessArea())) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        if (bean.getCoordinate() == null && StringUtil.isEmpty(bean.getBusinessArea())) {
            loc.setVisibility(View.GONE);
        } else {
            loc.setVisibility(View.VISIBLE);
        }

        // bean is captured per page, so each page reports its own good id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.good(bean.getGoodId());
            }
        });
        // The page is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface clickListener {
        void good(int id);
        void shop(int id);
    }
    public void setListener(clickListener listener) {
        this.listener = listener;
    }
}

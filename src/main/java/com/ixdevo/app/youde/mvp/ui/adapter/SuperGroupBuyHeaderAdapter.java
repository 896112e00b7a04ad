/*
 * Pager adapter for a header carousel of goods that appears endless: getCount reports
 * Integer.MAX_VALUE whenever the list is non-empty, and instantiateItem maps each page index back
 * into the list by modulo. Each page is inflated fresh, filled, scaled, added to the container and
 * returned as its own key, which isViewFromObject and destroyItem both rely on. Data arrives
 * through replaceAll; until then the count is 0 and no page is built. Page taps go to the listener
 * set by setOnItemClickListener, and the join button opens the group-pay confirm screen for that
 * good.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SuperGroupBuyHeaderAdapter extends PagerAdapter {
    /**
     * Holds the caller's list itself, not a copy; null or empty means zero pages.
     */
    private List<Good> list;
    private Context mContext;
    /**
     * Called without a null check when a page is tapped, so it must be set before pages can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public SuperGroupBuyHeaderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Keeps the given list by reference and notifies the pager, which rebuilds its pages from the
     * new data.
     */
    public void replaceAll(List<Good> list1) {
        list = list1;
        notifyDataSetChanged();
    }

    public List<Good> getAll() {
        return list;
    }

    @Override
    public int getCount() {
        // For example, an empty list gives 0 pages, while a list of 3 goods reports
        // Integer.MAX_VALUE so the user can keep swiping in either direction.
        return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * 判断是否由对象生成界面
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 初始化一个对象
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // For example, with 3 goods, pager position 7 gives 7 % 3 = 1, the second good.
        int realPosition = position % list.size();
        /**
         * 对ViewPager页号求模取出View列表中要显示的项
         */
        final Good item = list.get(realPosition);
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.header_super_group_buy, container, false);
        ImageView id_common_imageview = (ImageView) itemView.findViewById(R.id.id_common_imageview);
        TextView id_common_text = (TextView) itemView.findViewById(R.id.id_common_text);
        TextView id_common_text1 = (TextView) itemView.findViewById(R.id.id_common_text1);
        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        ProgressBar mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        TextView tv_group_count = (TextView) itemView.findViewById(R.id.tv_group_count);
        TextView bt_join = (TextView) itemView.findViewById(R.id.bt_join);

        GlideUtil.load(mContext, id_common_imageview, item.getIcon(), R.mipmap.ico_error);
        id_common_text.setText(item.getName());
        id_common_text1.setText("￥" + NumberUtil.round(item.getDiscount_price().floatValue(), 2));
        tv_price.setText("原价￥" + NumberUtil.round(item.getPrice(), 2));
        // 设置中划线并加清晰
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.getPaint().setAntiAlias(true);
        // There is no else branch: each page is freshly inflated, so when counts are missing the
        // bar and count text keep the layout's defaults.
        if (item.getGroup_max() != null && item.getGroup_count() != null) {
            mProgressBar.setMax(item.getGroup_max());
            mProgressBar.setProgress(item.getGroup_count().intValue());
            tv_group_count.setText(item.getGroup_count() + "人已团");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw pager position, which can be far larger than the list; a listener
                // needs position % getAll().size() to find the good.
                onItemClickListener.onClick(itemView, position);
            }
        });

        bt_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityUtil.startPackAndGroupPayComfirm(mContext, 2001, item.getGood_id(), item);
            }
        });
        // The page is scaled before it is added, so it enters the container at its adapted size.
        AutoUtils.auto(itemView);
        container.addView(itemView);
        /**
         * 这里返回的Object对象就是instantiateItem的参数对象
         */
        return itemView;
    }

    /**
     * 销毁一个对象
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page view itself as the key.
        container.removeView((View) object);
    }


}

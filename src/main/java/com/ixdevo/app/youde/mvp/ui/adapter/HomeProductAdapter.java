/*
 * Binds home-feed Shop entries to one of four row layouts chosen by each entry's item type: shop,
 * package, group-buy and special-list ad. convert first fills the views for that type. It then
 * runs a shared part on every row: it passes the isSwipe flag to the swipe layout, forwards
 * content taps to the layout view and registers the delete button for child clicks. Rows other
 * than the ad then get distance text, icon and business-area label. setLevel fills the rating bar
 * and its label for shop and package rows.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class HomeProductAdapter extends BaseMultiItemQuickAdapter<Shop, BaseViewHolder> {
    /**
     * Read on every bind and false until setSwipe is called, so a change reaches a row only when
     * that row is bound again.
     */
    private boolean isSwipe;


    /**
     * BaseMultiItemQuickAdapter picks the layout from the type code each Shop reports, so an entry
     * gets a layout only if its type is one of the four codes registered below.
     */
    public HomeProductAdapter(List<Shop> data) {
        super(data);

        //首页商家列表条目
        addItemType(0, R.layout.item_home_shop);
        //首页套餐列表条目
        addItemType(1, R.layout.item_home_package);
        //首页团购列表条目
        addItemType(2, R.layout.item_home_group_buy);
        //首页专题列表条目广告
        addItemType(-1, R.layout.item_home_special_list_ad);

    }

    @Override
    protected void convert(final BaseViewHolder helper, Shop item) {

        switch (helper.getItemViewType()) {

            case -1:

                RoundImageView iv_special = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.iv_special);
                GlideUtil.load(mContext, iv_special, item.getIcon());

                break;


            case 0:

                helper.setText(R.id.id_common_text, item.getName());
                // The average spend goes through NumberUtil.getNumberZero before the label prefix
                // is added.
                helper.setText(R.id.tv_arpu, "人均：" + NumberUtil.getNumberZero(item.getArpu()));
                // A null business_hours shows the fixed range 10:00-22:00 instead of empty text.
                helper.setText(R.id.business_hours_tv, "营业时间：" + (item.getBusiness_hours() == null ? "10:00-22:00" : item.getBusiness_hours()));
                setLevel(helper, item);
                // is_plus is a nullable Integer, and only the value 1 shows the plus icon. Null or
                // any other value hides it, and every branch sets visibility, so a recycled row
                // cannot keep a stale icon.
                if (item.getIs_plus() != null) {
                    if (item.getIs_plus() == 1) {
                        helper.getView(R.id.plus_iv).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.plus_iv).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.plus_iv).setVisibility(View.GONE);
                }
                break;

            case 1:
                TextView price_tv = (TextView) ViewFindUtils.find(helper.itemView, R.id.price_tv);
                // setFlags replaces the paint's whole flag set with just the strike-through flag,
                // which is why anti-aliasing is turned back on right after.
                price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                price_tv.getPaint().setAntiAlias(true);//抗锯齿

                helper.setText(R.id.id_common_text, item.getName());
                helper.setText(R.id.tv_dis_price, "￥" + item.getDiscount_price());
                helper.setText(R.id.price_tv, "原价：￥" + item.getPrice());//套餐价格
                helper.setText(R.id.sales_count_text, "已售" + item.getSales_count() + "份");//套餐销量
                //是否是plus会员
                if (item.getPlus_price() > 0 && item.getPlus_price() < item.getDiscount_price()) {
                    // A positive plus price below the discount price shows the plus tag and
                    // replaces the price text set above. For example, plus 8 with discount 10
                    // shows ￥8. A plus price of 0, or one not below the discount, keeps ￥10 and
                    // hides the tag.
                    helper.getView(R.id.plus_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_dis_price, "￥" + item.getPlus_price());
                } else {
                    helper.getView(R.id.plus_tv).setVisibility(View.GONE);
                    helper.setText(R.id.tv_dis_price, "￥" + item.getDiscount_price());
                }

                setLevel(helper, item);

                break;

            case 2:

                TextView price_tv2 = (TextView) ViewFindUtils.find(helper.itemView, R.id.price_tv);
                ProgressBar progressBar = (ProgressBar) ViewFindUtils.find(helper.itemView, R.id.progressBar);
                TextView tv_group_count = (TextView) ViewFindUtils.find(helper.itemView, R.id.tv_group_count);

                price_tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                price_tv2.getPaint().setAntiAlias(true);//抗锯齿

                helper.setText(R.id.id_common_text, item.getName());
                helper.setText(R.id.tv_dis_price, "￥" + item.getDiscount_price());
                helper.setText(R.id.price_tv, "原价：￥" + item.getPrice());

                // The progress bar and the "人已团" text are written only when both group_max and
                // group_count are present; otherwise both views keep what they showed before.
                if (item.getGroup_max() != null && item.getGroup_count() != null) {
                    progressBar.setMax(item.getGroup_max());
                    progressBar.setProgress(item.getGroup_count());
                    tv_group_count.setText(item.getGroup_count() + "人已团");
                }

                break;

        }

        // This part runs for every view type, including the ad row, so all four layouts need the
        // ids id_common_layout1, layout, content and id_button_delete1.
        EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);
        easySwipeMenuLayout.a(isSwipe());
        final AutoRelativeLayout layout = (AutoRelativeLayout) helper.getView(R.id.layout);
        // performClick forwards taps on the content view to the view with id layout, so they run
        // whatever click handling is set there.
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.performClick();
            }
        });
        // Registers the delete button for the adapter's item-child click callback; the tap is not
        // handled here.
        helper.addOnClickListener(R.id.id_button_delete1);
        // Ad rows stop here, so distance, icon and business area apply only to types 0, 1 and 2.
        if (helper.getItemViewType() != -1) {
            if (!StringUtil.isEmpty(item.getDistance())) {
                helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
                // A distance string takes priority over coordinates. Values above 1 print with one
                // decimal and "km", so "2.345" shows 2.3km. Smaller values become whole metres by
                // a truncating cast, so "0.4567" shows 456m.
                double d = Double.parseDouble(item.getDistance());
                if (d > 1) {
                    helper.setText(R.id.id_common_text3, String.format("%.1f", d) + "km");

                } else {
                    int m = (int) (d * 1000);
                    helper.setText(R.id.id_common_text3, m + "m");
                }
            } else if (item.getCoordinate() != null) {
                helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
                helper.setText(R.id.id_common_text3, UIUtil.getDistance(item.getCoordinate().getLatitude(), item.getCoordinate().getLongitude()));
            } else {
                helper.getView(R.id.line_view).setVisibility(View.GONE);
                helper.setText(R.id.id_common_text3, "");
            }

            RoundImageView id_common_imageview = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
            GlideUtil.load(mContext, id_common_imageview, item.getIcon(), R.mipmap.ico_error);
            //商圈名称
            if (item.getBusiness_area() != null) {//商圈
                helper.getView(R.id.tv_area).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_area, item.getBusiness_area() != null ? item.getBusiness_area() : "");
            } else {
                // A missing business area also hides the separator, even when a distance branch
                // above made it visible.
                helper.getView(R.id.line_view).setVisibility(View.GONE);
                helper.getView(R.id.tv_area).setVisibility(View.GONE);
            }
        }

    }


    public boolean isSwipe() {
        return isSwipe;
    }

    public void setSwipe(boolean swipe) {
        isSwipe = swipe;
    }

    /**
     * Called only for shop and package rows, so only those layouts need ratingbar and tv_level.
     */
    private void setLevel(BaseViewHolder helper, Shop item) {
        MyBaseRatingBar ratingbar = (MyBaseRatingBar) ViewFindUtils.find(helper.itemView, R.id.ratingbar);
        //没有评分时默认4分
        if (item.getStar_level() != null) {
            ratingbar.setRating(item.getStar_level());
            // The label is the star level turned into text by string concatenation. The fallback
            // writes the literal "4.0" to match the 4.0 rating.
            helper.setText(R.id.tv_level, item.getStar_level() + "");
        } else {
            ratingbar.setRating(4.0f);
            helper.setText(R.id.tv_level, "4.0");
        }
    }
}

/*
 * Binds each Product coupon into a row with its name, face value, number, validity dates, an
 * optional minimum-spend note, a city label and a selection tick. A layout section is shown only
 * while the coupon is usable here: its city id must equal the cityId given at construction or be
 * "0", and the coupon must be neither expired by DateUtil nor in status 5. The city label comes
 * from a CityDaoHelper lookup, and city "0" always shows "全国".
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class TicketDiscountListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Null when the one-argument constructor is used; city-specific coupons then never match, and
     * only city "0" coupons can show the layout.
     */
    private String cityId;

    public TicketDiscountListAdapter(@Nullable List<Product> data) {
        super(R.layout.row_ticket_discount, data);
    }

    public TicketDiscountListAdapter(@Nullable List<Product> data, String cityId) {
        super(R.layout.row_ticket_discount, data);
        this.cityId = cityId;
    }


    @Override
    protected void convert(BaseViewHolder helper, final Product item) {

        SuperTextView id_common_text1 = (SuperTextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        ImageView id_common_imageview = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        TextView id_common_text7 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text7);
        LinearLayout layout = (LinearLayout) ViewFindUtils.find(helper.itemView, R.id.layout);
        ImageView id_common_imageview1 = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);

        id_common_text1.b(item.getCard_name());
        helper.setText(R.id.id_common_text2, "¥" + NumberUtil.getNumberZero(item.getFace_value()));
        helper.setText(R.id.id_common_text3, item.getCard_number());
        helper.setText(R.id.id_common_text5, "失效期：" + UIUtil.getInstance().getDateTimeMinStr(item.getExpiration_date()));
        helper.setText(R.id.id_common_text4, "生效期：" + UIUtil.getInstance().getDateTimeMinStr(item.getEffective_date()));
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous coupon's note.
        if (item.getLimits() != null) {
            helper.setText(R.id.id_common_text8, "满" + NumberUtil.getNumberZero(item.getLimits()) + "可用");
            helper.getView(R.id.id_common_text8).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.id_common_text8).setVisibility(View.GONE);
        }
        //判断是否过期或是否和城市相同
        String timeStr = item.getExpiration_date();
        // The city id must be a numeric string: Integer.parseInt throws on anything else. Ids of 0
        // or below hide the layout here.
        if (Integer.parseInt(item.getCity_id()) <= 0) {
            layout.setVisibility(View.GONE);
        } else {
            if (!item.getCity_id().equals(cityId)) {
                layout.setVisibility(View.GONE);
            } else {
                // Reached only when the city matches; expiry by DateUtil or status 5 still hides
                // the layout.
                if (DateUtil.isStaleDated(timeStr)||item.getStatus()==5) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Overrides the decision above for city "0", which the first check always hid because it
        // parses to 0. For example, a "0" coupon that is unexpired with status 1 ends up visible.
        if(item.getCity_id().equals("0")){
            if (DateUtil.isStaleDated(timeStr)||item.getStatus()==5) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty lookup result hides both the city label and its icon.
        String cityName = CityDaoHelper.getInstance().selectCitybyId(item.getCity_id());
        id_common_text7.setText(cityName);
        if ((cityName == null || cityName.isEmpty())) {
            id_common_text7.setVisibility(View.GONE);
            id_common_imageview1.setVisibility(View.GONE);
        } else {
            id_common_text7.setVisibility(View.VISIBLE);
            id_common_imageview1.setVisibility(View.VISIBLE);
        }
        // Runs after the lookup so that city "0" always shows "全国" with its icon, whatever the
        // lookup returned.
        if(item.getCity_id().equals("0")){
            id_common_text7.setVisibility(View.VISIBLE);
            id_common_imageview1.setVisibility(View.VISIBLE);
            id_common_text7.setText("全国");
        }
        // The tick icon follows the product's own selection flag, so a selection change only shows
        // once the row is bound again.
        if (item.isSelect()) {
            GlideUtil.load(mContext, id_common_imageview, R.mipmap.ico_ok);
        } else {
            GlideUtil.load(mContext, id_common_imageview, R.mipmap.ico_ok_gray);
        }
    }

}

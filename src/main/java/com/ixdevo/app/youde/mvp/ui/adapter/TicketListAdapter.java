/*
 * Binds each Product into a ticket row showing its name, face value, card number, validity dates,
 * an optional spending threshold and a city label, then styles the row by status. The city text
 * comes from a CityDaoHelper lookup by city id, and id "0" overrides it with a nationwide label.
 * Every bind first restores the default colours and hides the badge, then the status branches
 * change them. This order matters because rows are recycled and would otherwise keep the previous
 * item's look.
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
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class TicketListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    /**
     * The list goes straight to BaseQuickAdapter, and every item is inflated from row_ticket and
     * filled by convert.
     */
    public TicketListAdapter(@Nullable List<Product> data) {
        super(R.layout.row_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        SuperTextView superTextView = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        LinearLayout linearLayout = ViewFindUtils.find(helper.itemView, R.id.layout);
        TextView title = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView price = ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
        TextView number = ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
        TextView date = ViewFindUtils.find(helper.itemView, R.id.id_common_text4);
        TextView dateEx = ViewFindUtils.find(helper.itemView, R.id.id_common_text5);
        TextView times = ViewFindUtils.find(helper.itemView, R.id.id_common_text6);
        TextView address = ViewFindUtils.find(helper.itemView, R.id.id_common_text7);
        TextView limit = ViewFindUtils.find(helper.itemView, R.id.id_common_text8);
        View view = ViewFindUtils.find(helper.itemView, R.id.id_common_view);

        ImageView iv = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        ImageView iv2 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);


        superTextView.b(item.getCard_name());
        // The face value is prefixed with a yuan sign and formatted by NumberUtil.getNumberZero.
        helper.setText(R.id.id_common_text2, "¥" + NumberUtil.getNumberZero(item.getFace_value()));
        helper.setText(R.id.id_common_text3, item.getCard_number());
        // The expiry date goes into text5 and the effective date into text4. Both are formatted by
        // UIUtil.getDateTimeMinStr.
        helper.setText(R.id.id_common_text5, "失效期：" + UIUtil.getInstance().getDateTimeMinStr(item.getExpiration_date()));
        helper.setText(R.id.id_common_text4, "生效期：" + UIUtil.getInstance().getDateTimeMinStr(item.getEffective_date()));

        // Both branches set visibility explicitly, so a recycled row never keeps a threshold from
        // an earlier item. A null limit hides the line completely.
        if (item.getLimits() != null) {
            helper.setText(R.id.id_common_text8, "消费满" + NumberUtil.getNumberZero(item.getLimits()) + "可用");
            helper.getView(R.id.id_common_text8).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.id_common_text8).setVisibility(View.GONE);
        }


        // 城市判断
        String cityName = CityDaoHelper.getInstance().selectCitybyId(item.getCity_id());
        // The text is set before the check. A null or empty lookup result hides both the city text
        // and its icon iv2.
        address.setText(cityName);
        if (cityName == null || cityName.isEmpty()) {
            address.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
        }

        // This runs after the lookup, so city id "0" always wins. It forces the label and icon
        // visible with 全国, even when the lookup found nothing.
        if (item.getCity_id().equals("0")) {
            address.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            address.setText("全国");
        }


        // 状态判断
        iv.setVisibility(View.GONE);
        // Rows are recycled, so every bind starts from the active look: no title background,
        // black title and texts, an orange divider. Statuses 1 and 5 keep it; the branches below
        // change it for 2, 3 and 4.
        superTextView.setBackground(null);
        superTextView.a(mContext.getResources().getColor(R.color.text_black));
        price.setTextColor(mContext.getResources().getColor(R.color.text_black));
        number.setTextColor(mContext.getResources().getColor(R.color.text_black));
        date.setTextColor(mContext.getResources().getColor(R.color.text_black));
        dateEx.setTextColor(mContext.getResources().getColor(R.color.text_black));
        times.setTextColor(mContext.getResources().getColor(R.color.text_black));
        title.setTextColor(mContext.getResources().getColor(R.color.text_black));
        limit.setTextColor(mContext.getResources().getColor(R.color.text_black));
        view.setBackgroundResource(R.color.colorPrimary);
        // Statuses 3 and 4 replace the defaults with ticket_lose_color. That colour becomes the
        // title background and is applied to price, number, both dates, times, title and limit,
        // and the divider becomes the dotted gray drawable.
        if (item.getStatus() == 4 || item.getStatus() == 3) {
            superTextView.setBackgroundColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            superTextView.a(mContext.getResources().getColor(R.color.white));
            price.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            number.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            date.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            dateEx.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            times.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            title.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            limit.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            view.setBackgroundResource(R.drawable.line_dotted_gray_vertical);
        }


        // iv was hidden at the start of 状态判断. So only statuses 3 and 5 ever show a badge, and
        // a recycled row cannot keep an old one.
        if (item.getStatus() == 3) {// 已作废
            // Status 3 therefore shows the ticket_lose_color palette from the branch above plus
            // the cancel badge.
            iv.setImageResource(R.mipmap.ico_ticket_cancel);
            iv.setVisibility(View.VISIBLE);
        }

        if (item.getStatus() == 5) {// 使用中
            iv.setImageResource(R.mipmap.ico_ticket_useing);
            iv.setVisibility(View.VISIBLE);
        }


        // Status 2 mixes two colours: price and times take ticket_useed_color, while number,
        // dates, title and limit take ticket_lose_color. The title background uses
        // ticket_useed_color and the divider becomes the dotted yellow drawable.
        if (item.getStatus() == 2) {// 已使用
            superTextView.setBackgroundColor(mContext.getResources().getColor(R.color.ticket_useed_color));
            superTextView.a(mContext.getResources().getColor(R.color.white));
            price.setTextColor(mContext.getResources().getColor(R.color.ticket_useed_color));
            number.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            date.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            dateEx.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            times.setTextColor(mContext.getResources().getColor(R.color.ticket_useed_color));
            title.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            limit.setTextColor(mContext.getResources().getColor(R.color.ticket_lose_color));
            view.setBackgroundResource(R.drawable.line_dotted_yellow_vertical);
        }


    }
}

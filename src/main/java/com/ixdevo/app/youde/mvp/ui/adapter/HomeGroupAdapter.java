/*
 * Binds Good items into item_home_group cells showing an icon, the number of people who have
 * joined the group, a name, the discount price and a struck-through original price. Unlike the
 * other grid adapters, it computes the cell width inside convert on every bind. It then installs
 * fresh LinearLayout params on the outer layout, fitting three cells per row with a small right
 * margin.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;

import java.util.List;

public class HomeGroupAdapter extends BaseQuickAdapter<Good,BaseViewHolder>{

    int width;
    public HomeGroupAdapter(@Nullable List<Good> data) {
        super(R.layout.item_home_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Good item) {
        LinearLayout linearLayout = (LinearLayout)ViewFindUtils.find(helper.itemView,R.id.id_common_layout);
        ImageView imageView = (ImageView) ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);
        GlideUtil.load(mContext, imageView, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.id_common_text1, item.getGroup_count()+"人已团");
        helper.setText(R.id.id_common_text2, item.getName());
        helper.setText(R.id.id_common_text, "￥"+item.getPrice()+"");
        helper.setText(R.id.id_common_text3, "￥"+item.getDiscount_price()+"");
        TextView textView = (TextView) ViewFindUtils.find(helper.itemView,R.id.id_common_text);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // switched back on right after.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);

        // Example at density 3 on a 1080-pixel screen: 30dp and 5dp become 90 and 15 pixels, so
        // (1080-90-15)/3 = 325 pixels.
        width = (UIUtil.getScreenWidth(mContext) - SizeUtils.dp2px(30F) -SizeUtils.dp2px(5F))/3;
        // New params replace whatever the layout file set, so only this width, wrap_content height
        // and the 2.5dp right margin apply.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.setMargins(0, 0 , SizeUtils.dp2px(2.5F), 0);
        linearLayout.setLayoutParams(parms);
    }
}

/*
 * Binds a package-deal row: name, discount price, struck-through original price, sales count,
 * vendor name, up to four images, a location line and a ranking badge chosen by layout position.
 * All four images are first set to the error placeholder and then overwritten from the good's
 * image list. Slots beyond the list's length therefore keep the placeholder instead of a recycled
 * row's picture.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.util.List;

/**
 * @todo: 优德精选套餐适配器
 */

public class GoodPackAdapter extends BaseQuickAdapter<Good,BaseViewHolder> {

    public GoodPackAdapter(@Nullable List<Good> data) {
        super(R.layout.item_good_pack,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {

        helper.setText(R.id.tv_shop_name,item.getName());
        // The discount price is shown without a currency sign, unlike the original price on the
        // next line.
        helper.setText(R.id.id_common_text2,NumberUtil.getNumberZero(item.getDiscount_price()));
        // The price is cast to float before NumberUtil formats it.
        helper.setText(R.id.id_common_text1,"￥"+NumberUtil.getNumberZero((float) item.getPrice()));
        helper.setText(R.id.tv_sales_count,"已售"+item.getSales_count()+"份");
        ImageView iv_icon=ViewFindUtils.find(helper.itemView,R.id.iv_icon);
        ImageView iv_icon1=ViewFindUtils.find(helper.itemView,R.id.iv_icon1);
        ImageView iv_icon2=ViewFindUtils.find(helper.itemView,R.id.iv_icon2);
        ImageView iv_icon3=ViewFindUtils.find(helper.itemView,R.id.iv_icon3);
        ImageView iv_type=ViewFindUtils.find(helper.itemView,R.id.iv_type);

        helper.setText(R.id.id_common_text4,item.getVendor_name());

        TextView tv= ViewFindUtils.find(helper.itemView,R.id.id_common_text1);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        GlideUtil.load(mContext, iv_icon, R.mipmap.ico_error);
        GlideUtil.load(mContext, iv_icon1, R.mipmap.ico_error);
        GlideUtil.load(mContext, iv_icon2, R.mipmap.ico_error);
        GlideUtil.load(mContext, iv_icon3, R.mipmap.ico_error);

        if (item.getImagesList() != null&&item.getImagesList().size()>0) {

            // Only indices 0 to 3 have a target view. The loop visits every entry, but entries
            // from index 4 on match no case and are ignored. Each entry is cast to ImageEntity2.
            for(int i=0;i<item.getImagesList().size();i++){

                switch (i){
                    case 0:
                        GlideUtil.load(mContext, iv_icon, ((ImageEntity2) item.getImagesList().get(i)).getUrlname(),R.mipmap.ico_error);
                        break;
                    case 1:
                        GlideUtil.load(mContext, iv_icon1, ((ImageEntity2) item.getImagesList().get(i)).getUrlname(),R.mipmap.ico_error);
                        break;
                    case 2:
                        GlideUtil.load(mContext, iv_icon2, ((ImageEntity2) item.getImagesList().get(i)).getUrlname(),R.mipmap.ico_error);
                        break;
                    case 3:
                        GlideUtil.load(mContext, iv_icon3, ((ImageEntity2) item.getImagesList().get(i)).getUrlname(),R.mipmap.ico_error);
                        break;
                }
            }

        }

        //距离、地址
        TextView distanceTextView=ViewFindUtils.find(helper.itemView,R.id.id_common_text3);
        UIUtil uiUtil= UIUtil.getInstance();
        // UIUtil fills the distance view from the good's coordinate and business area.
        uiUtil.setLocText(distanceTextView,item.getCoordinate(),item.getBusiness_area());

        // Badge by layout position: positions 0 and 1 get the "certainly" badge, because the
        // second check overwrites the first. Positions 2 and 3 get the "deserve" badge, and
        // anything above 3 hides it. Layout position counts every row in the RecyclerView,
        // including any header rows.
        if (helper.getLayoutPosition() <= 3) {
            iv_type.setImageResource(R.mipmap.ico_good_pack_deserve);
            iv_type.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() <= 1) {
            iv_type.setImageResource(R.mipmap.ico_good_pack_certainly);
            iv_type.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() > 3) {
            iv_type.setVisibility(View.GONE);
        }


    }
}

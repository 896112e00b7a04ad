/*
 * Binds Comment records to item_no_evaluate rows, showing the icon, name, business area, a
 * distance text and the order date taken from each record and its JSON object.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;

import java.util.List;

public class NoEvaluateListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public NoEvaluateListAdapter(@Nullable List<Comment> data) {
        super(R.layout.item_no_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {

        ImageView id_common_imageview = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        TextView id_common_text = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);

        // getJsonObject is dereferenced without a check, so every item needs one.
        GlideUtil.load(mContext, id_common_imageview, item.getJsonObject().getIcon());

        helper.setText(R.id.tv_name, item.getJsonObject().getObj_name());
        helper.setText(R.id.id_common_text4, item.getJsonObject().getBusiness_area());
        // Latitude and longitude go through Double.valueOf before UIUtil turns them into a
        // distance string, so a null coordinate throws NullPointerException while binding.
        String d = UIUtil.getInstance().getDistance(Double.valueOf(item.getJsonObject().getLatitude()), Double.valueOf(item.getJsonObject().getLongitude()));
        helper.setText(R.id.dis_vt, d);
        String time = UIUtil.getInstance().getDateStr(item.getSys_created());//下单时间
        helper.setText(R.id.tv_time, time);

    }
}

/*
 * Binds one submitted review per row: star rating, score text, body, formatted creation date and
 * the logged-in user's avatar. When the review carries a linked shop object, the row also gets
 * that shop's icon, name, business area and distance, plus up to three review photos. All binding
 * happens in convert, which the base adapter calls for each visible row. Because rows are
 * recycled, each branch resets the shop views it does not fill. Taps on layout_info are registered
 * only for rows that have the shop object.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;

/**
 * @todo:已评价列表界面
 */

public class EvaluatedListAdapter extends BaseQuickAdapter<Comment,BaseViewHolder> {


    /**
     * The item layout is fixed to item_evaluated, and the given list becomes the adapter's backing
     * data.
     */
    public EvaluatedListAdapter(@Nullable List<Comment> datas) {
        super(R.layout.item_evaluated, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment comment) {
        MyBaseRatingBar barLayout = ViewFindUtils.find(helper.itemView, R.id.id_ratingbar);//评论
        // The bar and the score text below use the same star level, so a level of 4 gives four
        // filled stars and "4分".
        barLayout.setRating(comment.getStar_level());
        RoundImageView storePic = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);//自己的头像
        RoundImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);//评论店铺图片
        // The avatar comes from persisted login data, not from the comment, so every row shows the
        // current user's picture, falling back to the small default avatar.
        GlideUtil.load(mContext, storePic, PropertyPersistanceUtil.getLoginAvatar(),R.mipmap.ico_avater_small);

        helper.setText(R.id.id_common_text1, comment.getStar_level()+"分");
        helper.setText(R.id.id_common_text5, comment.getContent());
        helper.setText(R.id.id_common_text2, UIUtil.getInstance().getDateStr(comment.getSys_created()));

        // Without the linked shop object, the shop fields are cleared, the photo strip is hidden,
        // layout_info is made unclickable and the method returns.
        if (comment.getJsonObject() == null) {
            imageView.setImageDrawable(null);
            helper.setText(R.id.tv_shop_name, "");
            helper.setText(R.id.id_common_text4, "");
            helper.setText(R.id.dis_vt, "");
            helper.getView(R.id.image_layout).setVisibility(View.GONE);
            helper.getView(R.id.layout_info).setClickable(false);
            return;
        }
        GlideUtil.load(mContext, imageView, comment.getJsonObject().getIcon());
        helper.setText(R.id.tv_shop_name, comment.getJsonObject().getObj_name());
        helper.setText(R.id.id_common_text4, comment.getJsonObject().getBusiness_area());
        // Latitude and longitude go through Double.valueOf before UIUtil turns them into the
        // distance string shown in dis_vt.
        helper.setText(R.id.dis_vt, UIUtil.getInstance().getDistance(Double.valueOf(comment.getJsonObject().getLatitude()), Double.valueOf(comment.getJsonObject().getLongitude())));


        // Both a null list and an empty list fall to the else branch below.
        if (null != comment.getUrlList() && !comment.getUrlList().isEmpty()) {
            helper.getView(R.id.image_layout).setVisibility(View.VISIBLE);
            // One or two URLs fill that many image views; three or more fill all three with the
            // first three URLs. An empty list hides the strip.
            switch (comment.getUrlList().size()) {
                case 1:
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView)), (String) comment.getUrlList().get(0));
                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.GONE);
                    helper.getView(R.id.imageView2).setVisibility(View.GONE);

                    break;
                case 2:
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView)), (String) comment.getUrlList().get(0));
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView1)), (String) comment.getUrlList().get(1));
                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView2).setVisibility(View.GONE);

                    break;
                default:

                    // With more than three URLs, only indices 0 to 2 are loaded; further photos do
                    // not appear in the row.
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView)), (String) comment.getUrlList().get(0));
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView1)), (String) comment.getUrlList().get(1));
                    GlideUtil.load(mContext, (ImageView) (helper.getView(R.id.imageView2)), (String) comment.getUrlList().get(2));

                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView2).setVisibility(View.VISIBLE);

                    break;
            }
        } else {
            // The three image views keep whatever visibility a previous bind gave them, which is
            // hidden anyway while their container is gone.
            helper.getView(R.id.image_layout).setVisibility(View.GONE);
        }

        // Reached only after the early return for shop-less comments, so only rows with a linked
        // shop report layout_info clicks to the adapter's child-click listener.
        helper.addOnClickListener(R.id.layout_info);
    }


}

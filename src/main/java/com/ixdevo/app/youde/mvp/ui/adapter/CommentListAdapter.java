/*
 * Renders comment rows with an avatar, a masked author name, a date, the text, a star rating and
 * up to three photos. convert fills a recycled row from one Comment. The three photo slots are
 * registered as child-click targets, so the hosting screen's child-click listener can tell which
 * photo was tapped by its view id.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentListAdapter(@Nullable List<Comment> data) {
        super(R.layout.row_comment, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Comment item) {
        ImageView id_common_imageview = ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);
        // The avatar URL comes from getUser_icon, and the ico_avater mipmap is passed to
        // GlideUtil.load alongside it.
        GlideUtil.load(mContext,id_common_imageview,item.getUser_icon(),R.mipmap.ico_avater);
        if(item.getUser_name()!=null && !item.getUser_name().isEmpty()) {
            String name = item.getUser_name();
            // Names shorter than 11 characters are cut to their first character plus two
            // asterisks, so "Lucy" becomes "L**". Names of 11 or more characters are handed to
            // UIUtil.getEncryPhone and shown as it returns them.
            if(name.length()<11){
                String n1 = name.substring(0,1)+"**";
                helper.setText(R.id.id_common_text1,n1);
            }else{
                helper.setText(R.id.id_common_text1,UIUtil.getInstance().getEncryPhone(name));
            }
        }
        // The date shown is the modification time, formatted by UIUtil.getDateStr rather than
        // shown raw.
        helper.setText(R.id.id_common_text2, UIUtil.getInstance().getDateStr(item.getSys_modified()));
        helper.setText(R.id.id_common_text3, item.getContent());

        MyBaseRatingBar id_ratingbar = ViewFindUtils.find(helper.itemView,R.id.id_ratingbar);
        // The star level goes straight to the custom rating bar without any scaling here.
        id_ratingbar.setRating(item.getStar_level());



        // A non-empty list shows the photo strip. Sizes 1 and 2 fill that many slots in order and
        // hide the rest; larger lists fill all three slots with the first three entries. Each
        // entry is cast to String, so the list must hold URL strings.
        if (item.getUrlList()!=null && !item.getUrlList().isEmpty()) {
            helper.getView(R.id.image_layout).setVisibility(View.VISIBLE);
            switch (item.getUrlList().size()) {
                case 1:
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView),
                            (String) item.getUrlList().get(0));
                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.GONE);
                    helper.getView(R.id.imageView2).setVisibility(View.GONE);
                    break;
                case 2:
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView),
                            (String) item.getUrlList().get(0));
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView1),
                            (String) item.getUrlList().get(1));
                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView2).setVisibility(View.GONE);
                    break;
                default:
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView),
                            (String) item.getUrlList().get(0));
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView1),
                            (String) item.getUrlList().get(1));
                    GlideUtil.load(mContext, (ImageView) helper.getView(R.id.imageView2),
                            (String) item.getUrlList().get(2));
                    helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView2).setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            // With no list or an empty list, the whole strip is hidden, so the three slots below are not touched.
            helper.getView(R.id.image_layout).setVisibility(View.GONE);
        }

        // These registrations run on every bind, including when the photo strip is hidden. The
        // host must check which id was clicked to know which of the three photos it was.
        helper.addOnClickListener(R.id.imageView);
        helper.addOnClickListener(R.id.imageView1);
        helper.addOnClickListener(R.id.imageView2);
    }

}

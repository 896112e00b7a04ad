/*
 * Binds each Comment into a row with the user's avatar loaded through GlideUtil, using ico_avater
 * as the fallback image, and the comment text. A separator line follows every row except the last
 * item of the data list.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;

import java.util.List;

public class VenderCommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {


    public VenderCommentListAdapter(@Nullable List<Comment> data) {
        super(R.layout.item_vender_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {

        ImageView iv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        GlideUtil.load(mContext, iv, item.getUser_icon(), R.mipmap.ico_avater);

        helper.setText(R.id.content_tv,item.getContent());

        // The last item is found by comparing the layout position with the last data index. With
        // three comments, position 2 hides its line. Both branches are set so that recycled rows
        // reset correctly.
        if (helper.getLayoutPosition() == (getData().size()-1)){
            helper.getView(R.id.line_view).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Binds Evaluate reviews into item_dialog_evaluate rows for a comment dialog. convert fills the
 * author, text and date, and colours the like counter by the praise flag. It hands the first two
 * entries of the reply list to setReply, which hides a slot that has no reply. The "more" line
 * counts the larger of the loaded replies and the reported reply count. Every tappable child is
 * registered on each bind, so the dialog's item-child click listener receives it together with the
 * row position.
 */
package com.ixdevo.app.youde.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Reply;

import java.util.Date;
import java.util.List;

/**
 * 视频评论弹框: one review per row with up to two replies. Children the dialog listens to:
 * layout_praise (like), id_common_text3 (reply to the review), id_common_text4/5 (reply to the
 * first/second reply), id_common_text6 (more replies).
 */
public class EvaluateDialogAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    public EvaluateDialogAdapter(@Nullable List<Evaluate> data) {
        super(R.layout.item_dialog_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        helper.setText(R.id.id_common_text1, StringUtil.getName(item.getUserName()));
        helper.setText(R.id.id_common_text2, item.getContent());
        // getSysCreated is taken as epoch milliseconds by new Date and printed as year-month-day
        // only.
        helper.setText(R.id.id_common_text7, DateUtil.getDateString(new Date(item.getSysCreated()), "yyyy-MM-dd"));

        // Only "1" counts as praised.
        TextView praiseTv = ViewFindUtils.find(helper.itemView, R.id.tv_praise);
        ImageView praiseIv = ViewFindUtils.find(helper.itemView, R.id.iv_praise);
        // Joining with an empty string turns the count into text whatever its type, and avoids
        // TextView.setText(int), which expects a resource id.
        praiseTv.setText("" + item.getPraiseCount());
        if ("1".equals(item.getPraise())) {
            // Both branches set the colour and the icon, so a recycled row never keeps the
            // previous review's praised look.
            praiseTv.setTextColor(mContext.getResources().getColor(R.color.red));
            praiseIv.setImageResource(R.mipmap.ico_evaluate_fabulous);
        } else {
            praiseTv.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            praiseIv.setImageResource(R.mipmap.ico_evaluate_unfabulous);
        }

        // The first two replies are shown; "more" appears when there are further ones.
        List<Reply> replies = item.getReply();
        int count = replies == null ? 0 : replies.size();
        setReply(helper, R.id.id_common_text4, count > 0 ? replies.get(0) : null);
        setReply(helper, R.id.id_common_text5, count > 1 ? replies.get(1) : null);
        // Example: three loaded replies with replyCount 2 give total 3 and show "查看全部3条回复". Two
        // loaded replies with replyCount 5 give 5.
        int total = Math.max(count, item.getReplyCount());
        if (total > 2) {
            helper.setText(R.id.id_common_text6, "查看全部" + total + "条回复");
            helper.getView(R.id.id_common_text6).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.id_common_text6).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.layout_praise);
        helper.addOnClickListener(R.id.id_common_text3);
        helper.addOnClickListener(R.id.id_common_text4);
        helper.addOnClickListener(R.id.id_common_text5);
        helper.addOnClickListener(R.id.id_common_text6);
    }

    /**
     * Writes one reply as fromName回复toName:content, with both names passed through
     * StringUtil.getName. Visibility is set on both paths because recycled rows may still show the
     * previous row's reply.
     */
    private void setReply(BaseViewHolder helper, int viewId, Reply reply) {
        if (reply == null) {
            helper.getView(viewId).setVisibility(View.GONE);
            return;
        }
        helper.getView(viewId).setVisibility(View.VISIBLE);
        helper.setText(viewId, StringUtil.getName(reply.getFromUserName()) + "回复"
                + StringUtil.getName(reply.getToUserName()) + ":" + reply.getContent());
    }
}

/*
 * Renders each Reply as one line in the form sender 回复 recipient: content, with both names passed
 * through StringUtil.getName, and sends taps on that text to the adapter's child click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.mvp.model.entity.Reply;

import java.util.List;

/***
 * 视频评论列表
 */
public class VideoEvaluateAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {


    public VideoEvaluateAdapter(@Nullable List<Reply> data) {
        super(R.layout.item_video_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply item) {
        helper.setText(R.id.id_common_text, StringUtil.getName(item.getFromUserName())+"回复"+StringUtil.getName(item.getToUserName())+":"+item.getContent());
        helper.addOnClickListener(R.id.id_common_text);
    }
}

/*
 * Binds each Video into a collection tile, loading its image URL through GlideUtil with ico_error
 * as the fallback and showing its view count as text.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Video;

import java.util.List;

public class VideoCollectionAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {


    public VideoCollectionAdapter(@Nullable List<Video> data) {
        super(R.layout.item_video_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {

        ImageView iv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        GlideUtil.load(mContext, iv, item.getvImageUrl(), R.mipmap.ico_error);
        // Concatenating with "" passes a string to setText, so the count is shown as text rather
        // than being taken as a string resource id.
        helper.setText(R.id.view_count_tv,item.getViewCount()+"");


    }
}

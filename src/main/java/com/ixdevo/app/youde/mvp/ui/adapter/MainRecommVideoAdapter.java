/*
 * Feeds a ViewPager with recommended videos in the same way as MainHotSaleAdapter. replaceAll
 * swaps the list, instantiateItem inflates an item_main_recomm_video page with cover, uploader
 * avatar, title, view count, duration and store, and destroyItem removes the page view. A tap
 * hands the whole Video to the clickListener, which must be set with setListener before any page
 * is tapped.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Video;

import java.util.List;

public class MainRecommVideoAdapter extends PagerAdapter {
    private List<Video> list;
    private Context mContext;
    private clickListener listener;

    public MainRecommVideoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void replaceAll(List<Video> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions stay below getCount, which equals the list size, so the modulo does not change
        // the index.
        Video bean = list.get(position % list.size());
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_recomm_video, container, false);

        TextView  titleTv = (TextView) ViewFindUtils.find(view,R.id.title_tv);     //标题
        TextView  lookTv  = (TextView) ViewFindUtils.find(view, R.id.view_count_tv);      //观看次数
        TextView  shopTv = (TextView) ViewFindUtils.find(view,R.id.shop_tv);               //所属门店
        ImageView shopImg = (ImageView) ViewFindUtils.find(view,R.id.icon_shop_iv);      //门店图片
        TextView  timeTv = (TextView) ViewFindUtils.find(view,R.id.time_tv);               //时间
        ImageView headerImg = (ImageView) ViewFindUtils.find(view,R.id.user_header_iv);  //用户头像图片
        ImageView iconImg   = (ImageView) ViewFindUtils.find(view,R.id.icon_iv);         //视频封面图片
        TextView last = (TextView) ViewFindUtils.find(view,R.id.last_tv);

        // The last_tv marker appears only on the final page.
        if (position + 1 == getCount()) {
            last.setVisibility(View.VISIBLE);
        } else {
            last.setVisibility(View.GONE);
        }
        titleTv.setText(bean.getTitle());
        GlideUtil.load(mContext,iconImg,bean.getImageUrl(),R.mipmap.ico_error);
        // The avatar falls back to ico_avater instead of the generic error image.
        GlideUtil.load(mContext,headerImg,bean.getImageHead(),R.mipmap.ico_avater);
        lookTv.setText(bean.getViewCount()+"");

        // The duration is treated as seconds and shown as minutes and seconds, each padded to two
        // digits: 125 gives "02:05". Minutes are not carried into hours, so 3725 shows "62:05".
        long min = bean.getVideoDuration() / 60;
        long sec = bean.getVideoDuration() - min * 60;

        String minStr = min+"";
        String secStr = sec+"";
        if (min < 10) {
            minStr = "0" + min;
        }
        if (sec < 10) {
            secStr = "0" + sec;
        }
        timeTv.setText(minStr + ":" +secStr);
        // An empty vendor name clears the store text and hides the store icon.
        if (bean.getVendorName().isEmpty()) {
            shopTv.setText("");
            shopImg.setVisibility(View.GONE);
        } else {
            shopTv.setText(bean.getVendorName());
            shopImg.setVisibility(View.VISIBLE);
        }
        // The bean captured here is this page's own video, and it is passed whole to the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.video(bean);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface clickListener {
        void video(Video video);
    }
    public void setListener(clickListener listener) {
        this.listener = listener;
    }
}

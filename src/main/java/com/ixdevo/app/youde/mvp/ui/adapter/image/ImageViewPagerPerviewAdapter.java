/*
 * Supplies a ViewPager with one ImageView per ImageEntity2. instantiateItem creates the view,
 * starts the GlideUtil load of its urlname, adds it to the container and returns the view itself
 * as the page key. destroyItem removes that same view.
 */
package com.ixdevo.app.youde.mvp.ui.adapter.image;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.util.ArrayList;

/**
 * One full-screen page per image (ImageEntity2.urlname) of the image preview.
 */
public class ImageViewPagerPerviewAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Held as passed in, so the caller's later changes appear only after notifyDataSetChanged.
     */
    private ArrayList<ImageEntity2> mList;

    public ImageViewPagerPerviewAdapter(Activity activity, ArrayList<ImageEntity2> list) {
        mActivity = activity;
        // A missing list shows no pages.
        mList = list == null ? new ArrayList<ImageEntity2>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        // FIT_CENTER shows the whole image, scaled to the page with its proportions kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.load(mActivity, imageView, mList.get(position).getUrlname(), R.mipmap.ico_error);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

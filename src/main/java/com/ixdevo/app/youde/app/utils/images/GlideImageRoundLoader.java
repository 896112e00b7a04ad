/*
 * Works as a banner loader like GlideImageLoader, but adds the image-host prefix itself and calls
 * the four-argument GlideUtil.loadRoundTransImage with placeholder 0. That sends it to the zero
 * branch, which uses GlideRoundTransform with 28 and no drawable ids.
 */
package com.ixdevo.app.youde.app.utils.images;

import android.content.Context;
import android.widget.ImageView;

import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片轮播图
 */

public class GlideImageRoundLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        if (path instanceof ImageEntity) {
            GlideUtil.loadRoundTransImage(context, imageView,
                    "http://images.shop.example/" + ((ImageEntity) path).getPicture_url(), 0);
        }
        // This is a separate if, so any other object type loads nothing.
        if (path instanceof ImageEntity2) {
            GlideUtil.loadRoundTransImage(context, imageView,
                    "http://images.shop.example/" + ((ImageEntity2) path).getUrlname(), 0);
        }
    }
}

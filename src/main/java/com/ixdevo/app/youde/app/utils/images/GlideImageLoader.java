/*
 * Feeds banner images to GlideUtil: displayImage takes the item object, reads its image path from
 * ImageEntity or ImageEntity2, and hands it to the three-argument GlideUtil.load, which adds the
 * image-host prefix and the default R.mipmap.ico_error drawable.
 */
package com.ixdevo.app.youde.app.utils.images;

import android.content.Context;
import android.widget.ImageView;

import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        /**
         注意：
         1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
         2.返回的图片路径为Object类型，由于不能确定你到底使用的哪种图片加载器，
         传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
         切记不要胡乱强转！
         */

        //Glide 加载图片简单用法
        if (path instanceof ImageEntity) {
            GlideUtil.load(context, imageView, ((ImageEntity) path).getPicture_url());
        }
        // The two checks are separate ifs, so an object that is neither entity type leaves the
        // ImageView as it was.
        if (path instanceof ImageEntity2) {
            GlideUtil.load(context, imageView, ((ImageEntity2) path).getUrlname());
        }
    }
}

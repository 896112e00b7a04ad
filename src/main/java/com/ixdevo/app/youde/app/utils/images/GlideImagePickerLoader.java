/*
 * Adapts the image picker's ImageLoader interface to a b_2 call chain, treating the path as a
 * remote string or as a local file by its prefix. Both displayImage and displayImagePreview run
 * the same prefix test and both pass DiskCacheStrategy.ALL. Only displayImage adds the two
 * ic_default_image calls.
 */
package com.ixdevo.app.youde.app.utils.images;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.ixdevo.app.youde.R;

import java.io.File;

import me.jessyan.art.http.a.a.b_2;

public class GlideImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path != null && path.startsWith("http")) {
            b_2.a(activity)
                    .a(path)
                    .b(R.drawable.ic_default_image)
                    .a(R.drawable.ic_default_image)
                    .a(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            b_2.a(activity)
                    .a(Uri.fromFile(new File(path)))
                    .b(R.drawable.ic_default_image)
                    .a(R.drawable.ic_default_image)
                    .a(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // This uses the same prefix test as displayImage, but here the chain passes only
        // DiskCacheStrategy.ALL before into.
        if (path != null && path.startsWith("http")) {
            b_2.a(activity)
                    .a(path)
                    .a(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            b_2.a(activity)
                    .a(Uri.fromFile(new File(path)))
                    .a(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    public void clearMemoryCache() {

    }
}

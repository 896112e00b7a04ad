// Stand-in for youth Banner's ImageLoader (library not served): the app's subclass draws each banner item into its page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The library's createImageView hook is absent; the banner always makes a plain ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

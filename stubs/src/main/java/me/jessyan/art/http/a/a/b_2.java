// Stand-in for the MVP framework's generated Glide entry point (library not served): a thin wrapper over Glide 4.
package me.jessyan.art.http.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Wraps Glide 4 so that chained calls pick a source, apply RequestOptions such as placeholder,
 * error image, disk cache, transform, circle crop and size, and load into an ImageView.
 */
public final class b_2 {
    private b_2() {
    }

    public static Requests a(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    public static Requests a(View view) {
        return new Requests(Glide.with(view));
    }

    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    /** A RequestManager: picks what to load. */
    public static final class Requests {
        private final RequestManager mManager;

        Requests(RequestManager manager) {
            mManager = manager;
        }

        public Request a(String url) {
            return new Request(mManager.load(url));
        }

        public Request a(Uri uri) {
            return new Request(mManager.load(uri));
        }

        /** A drawable or raw resource id. */
        public Request a(Integer resourceId) {
            return new Request(mManager.load(resourceId));
        }
    }

    /** A RequestBuilder: options, then into. */
    public static final class Request {
        private final RequestBuilder<Drawable> mBuilder;

        Request(RequestBuilder<Drawable> builder) {
            mBuilder = builder;
        }

        /** Placeholder shown while loading. */
        public Request a(int placeholderId) {
            mBuilder.apply(RequestOptions.placeholderOf(placeholderId));
            return this;
        }

        /** Image shown when loading fails. */
        public Request b(int errorId) {
            mBuilder.apply(RequestOptions.errorOf(errorId));
            return this;
        }

        public Request a(DiskCacheStrategy strategy) {
            mBuilder.apply(RequestOptions.diskCacheStrategyOf(strategy));
            return this;
        }

        public Request a(Transformation<Bitmap> transformation) {
            mBuilder.apply(RequestOptions.bitmapTransform(transformation));
            return this;
        }

        /** Crops to a circle. */
        public Request b() {
            mBuilder.apply(RequestOptions.circleCropTransform());
            return this;
        }

        public Request a(int width, int height) {
            mBuilder.apply(RequestOptions.overrideOf(width, height));
            return this;
        }

        public ViewTarget<ImageView, Drawable> into(ImageView imageView) {
            return mBuilder.into(imageView);
        }
    }
}

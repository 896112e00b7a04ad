/*
 * Static helpers that build b_2 call chains ending in into(imageView), in plain, circle and
 * rounded variants. Short overloads fill in defaults and pass to a four-argument worker:
 * loadImage, loadCircleImage or loadRoundTransImage. Each worker picks its chain by the
 * placeholder's sign: a positive id goes to both a(int) and b(int), while zero or below skips
 * both. Some string overloads add the fixed image-host prefix before calling a worker, but the
 * workers never add it, so callers of a worker must pass a full URL.
 */
package com.ixdevo.app.youde.app.utils.images;

import android.content.Context;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.StringUtil;

import me.jessyan.art.http.a.a.b_2;

/**
 * 图片辅助类
 */

public class GlideUtil {
    /**
     * 加载默认图片
     */
    public static void load(Context context, ImageView imageView, String url) {
        // The four-argument overload repeats this check. R.mipmap.ico_error is a positive resource
        // id, so loadImage takes its first branch.
        if (context == null) return;
        load(context, imageView, url, R.mipmap.ico_error);
    }

    /**
     * 加载图片
     */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        if (context == null) return;
        // For example, url "goods/1.jpg" becomes the prefix followed by "goods/1.jpg", so url must
        // be a path relative to the image host.
        loadImage(context, imageView, "http://images.shop.example/" + url, placeholder);
    }

    /**
     * @param context     上下文(Activity、Fragment)
     * @param imageView   目标
     * @param url         资源地址
     * @param placeholder >0时作为占位及错误图片资源，否则不设置
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // Zero and negative placeholders build the identical chain; only a positive id adds the
        // a(int) and b(int) calls.
        if (placeholder > 0) {
            b_2
                    .b(context)
                    .a(url)
                    .a(placeholder)
                    .b(placeholder)
                    .into(imageView);
        } else if (placeholder == 0) {
            b_2
                    .b(context)
                    .a(url)
                    .into(imageView);
        } else {
            b_2
                    .b(context)
                    .a(url)
                    .into(imageView);
        }
    }

    /**
     * 加载资源图片
     */
    public static void load(Context context, ImageView imageView, int resourceId) {
        // This overload takes a resource id instead of a URL, so no prefix is added. The id is
        // passed boxed as Integer, with no drawable-id calls.
        if (context == null) return;
        b_2
                .b(context)
                .a(Integer.valueOf(resourceId))
                .into(imageView);
    }

    /**
     * 加载圆形图片，默认样式
     */
    public static void loadCircle(Context context, ImageView imageView, String url) {
        // Unlike the four-argument loadCircle, this passes url unprefixed and unchecked with
        // placeholder 0, so callers must supply a full URL.
        loadCircleImage(context, imageView, url, 0);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        // When context is null or StringUtil.isEmpty(url) holds, it returns before touching the
        // ImageView, which keeps its current content.
        if (context == null || StringUtil.isEmpty(url)) return;
        loadCircleImage(context, imageView, "http://images.shop.example/" + url, placeholder);
    }

    /**
     * 加载圆形图片
     *
     * @param context     上下文(Activity、Fragment)
     * @param imageView   目标
     * @param url         资源地址
     * @param placeholder >0时作为占位及错误图片资源，否则不设置
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholder) {
        // It follows the same branch rule as loadImage, and every branch adds the no-argument b()
        // before into.
        if (placeholder > 0) {
            b_2
                    .b(context)
                    .a(url)
                    .a(placeholder)
                    .b(placeholder)
                    .b()
                    .into(imageView);
        } else if (placeholder == 0) {
            b_2
                    .b(context)
                    .a(url)
                    .b()
                    .into(imageView);
        } else {
            b_2
                    .b(context)
                    .a(url)
                    .b()
                    .into(imageView);
        }
    }

    /**
     * 加载资源圆形图片
     */
    public static void loadCircle(Context context, ImageView imageView, int resourceId) {
        // This is the resource-id form of the circle load: it adds no prefix, has no context
        // check, and ends with the same b() call.
        b_2
                .b(context)
                .a(Integer.valueOf(resourceId))
                .b()
                .into(imageView);
    }

    /**
     * 加载圆角图片，默认样式
     */
    public static void loadRoundTransImage(Context context, ImageView imageView, String url) {
        // For example, url "a.png" gets the prefix and R.mipmap.ico_error, so the positive branch
        // runs with GlideRoundTransform(context, 23).
        loadRoundTransImage(context, imageView, "http://images.shop.example/" + url, R.mipmap.ico_error);
    }

    /**
     * 加载圆角图片
     *
     * @param context     上下文(Activity、Fragment)
     * @param imageView   目标
     * @param url         资源地址
     * @param placeholder >0时作为占位及错误图片资源，否则不设置
     */
    public static void loadRoundTransImage(Context context, ImageView imageView, String url, int placeholder) {
        // A positive placeholder pairs with GlideRoundTransform argument 23, while zero or
        // negative use 28, so changing the placeholder also changes that argument.
        if (placeholder > 0) {
            b_2
                    .b(context)
                    .a(url)
                    .a(placeholder)
                    .b(placeholder)
                    .a(new GlideRoundTransform(context, 23))
                    .into(imageView);
        } else if (placeholder == 0) {
            b_2
                    .b(context)
                    .a(url)
                    .a(new GlideRoundTransform(context, 28))
                    .into(imageView);
        } else {
            b_2
                    .b(context)
                    .a(url)
                    .a(new GlideRoundTransform(context, 28))
                    .into(imageView);
        }
    }

}

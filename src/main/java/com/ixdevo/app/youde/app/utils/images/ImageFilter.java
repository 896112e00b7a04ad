package com.ixdevo.app.youde.app.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;

/**
 * 图片虚化
 */
public class ImageFilter {
    /**
     * The blur runs on a downscaled copy. For example, 1000x500 becomes 400x200, and the result
     * stays at that size.
     */
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * 高斯模糊
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // A null input returns null before any RenderScript work.
        if (bitmap == null) return null;

        // Let's create an empty bitmap with the same size of the bitmap we want to blur
        int scaledWidth = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int scaledHeight = Math.round(bitmap.getHeight() * BITMAP_SCALE);
        // Passing false skips bilinear filtering while scaling.
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        // outBitmap takes the scaled size and config. Its pixels are overwritten by copyTo below.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        // Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        // Set the radius of the blur
        blurScript.setRadius(radius);

        // Perform the Renderscript
        blurScript.setInput(allIn);
        // setRadius above accepts values greater than 0 and up to 25. Outside that range
        // ScriptIntrinsicBlur throws.
        blurScript.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        // Release the native RenderScript resources
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        // The caller gets a bitmap at 0.4 of the input size, not the input bitmap.
        return outBitmap;
    }
}

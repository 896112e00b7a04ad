/*
 * Builds QR code bitmaps with ZXing's QRCodeWriter. createQRCode encodes the content into a module
 * matrix, paints it pixel by pixel into an ARGB bitmap and, when a logo is given, hands that
 * bitmap to addLogo. addLogo draws onto a new bitmap and leaves both inputs untouched.
 */
package com.ixdevo.app.youde.mvp.ui.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码
 */
public class CodeCreator {

    /**
     * Encodes content (UTF-8) as a black-on-white QR code of width x height px. A logo, when
     * given, is drawn in the middle at a fifth of the width; the high error correction keeps the
     * code readable under it.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // One module of white margin is kept around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: the pixel at x=3, y=2 of a 300 px wide code lands at 2*300+3 =
                // 603.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            bitmap = addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A logo with no width or height is ignored, which also keeps the scale below from
        // dividing by zero.
        if (logoWidth == 0 || logoHeight == 0) return code;
        // Scale that makes the logo a fifth of the code's width: a 300 px code and a 100 px logo
        // give 0.6, so the logo is drawn 60 px wide; the height uses the same factor, keeping the
        // logo's proportions.
        float scale = codeWidth / 5f / logoWidth;
        Bitmap result = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(code, 0, 0, null);
        // Scaling around the centre and then drawing the logo centred in unscaled coordinates
        // keeps its middle on the code's middle after scaling.
        canvas.scale(scale, scale, codeWidth / 2f, codeHeight / 2f);
        canvas.drawBitmap(logo, (codeWidth - logoWidth) / 2f, (codeHeight - logoHeight) / 2f, null);
        return result;
    }
}

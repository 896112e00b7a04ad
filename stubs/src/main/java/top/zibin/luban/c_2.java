// Stand-in for Luban's builder `c_2` (library not served): compresses one image to a JPEG under the given size, off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 {
    private final Context context;
    private String path;
    private int ignoreKb = 100;
    private d_2 listener;

    private c_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts a compression request. */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** The image file to compress. */
    public c_2 a(String path) {
        this.path = path;
        return this;
    }

    /** Size in KB: a file this small is handed on as it is, a larger one is compressed below it. */
    public c_2 a(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public c_2 a(d_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Runs the compression; the listener is called on the main thread. */
    public void a() {
        final Handler main = new Handler(Looper.getMainLooper());
        final d_2 l = listener;
        if (l != null) l.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) l.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) l.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        if (path == null) throw new IOException("no image path");
        File source = new File(path);
        if (!source.isFile()) throw new IOException("image not found: " + path);
        long limit = ignoreKb * 1024L;
        if (source.length() <= limit) return source;

        // Decode at most about 1280 pixels on the long side, then lower quality and size until it fits.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= 1280) options.inSampleSize *= 2;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) throw new IOException("not a decodable image: " + path);

        byte[] bytes = null;
        int quality = 80;
        // Lowers quality, then halves the size, until the JPEG fits under the ignore size, unlike
        // Luban, which compresses once at a fixed quality and uses the ignore size only to decide
        // whether to compress.
        while (true) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            bytes = buffer.toByteArray();
            if (bytes.length <= limit) break;
            if (quality > 20) {
                quality -= 20;
            } else if (bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = smaller;
            } else {
                break;
            }
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            stream.write(bytes);
        } finally {
            stream.close();
        }
        return out;
    }

    /** Decodes through a buffered stream (a plain file stream would make the decoder use the file descriptor). */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

// Stand-in for the device camera of the scan screen (no camera on this host): each frame is the image file named by the system property zxing.capture.image.
package com.ixdevo.app.youde.mvp.ui.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * requestPreviewFrame hands one frame to the callback on the main thread. The frame is the image
 * at the path in the system property zxing.capture.image, read anew for every frame; while the
 * property is unset or the file cannot be read, no frame arrives (the camera shows nothing).
 */
public class CameraManager {
    public static final String PROP_IMAGE = "zxing.capture.image";

    /** Receives preview frames. */
    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPreviewing;

    public CameraManager(Context context) {
    }

    public void startPreview() {
        mPreviewing = true;
    }

    /** Drops frames that were asked for and not delivered yet. */
    public void stopPreview() {
        mPreviewing = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Asks for the next frame after delayMillis. */
    public void requestPreviewFrame(final PreviewCallback callback, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mPreviewing) return;
                String path = System.getProperty(PROP_IMAGE);
                if (path == null || path.isEmpty()) return;
                Bitmap frame = BitmapFactory.decodeFile(path);
                if (frame != null) callback.onPreviewFrame(frame);
            }
        }, delayMillis);
    }
}

// Stand-in for ProgressManager (library not served): reports download progress of listened URLs to their listeners on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final Map<String, List<a_2>> mListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** Adds the interceptor that watches response bodies; it sees the URL as the app asked for it. */
    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            List<a_2> listeners = listeners(chain.request().url().toString());
            if (listeners.isEmpty() || response.body() == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
        });
    }

    /** Listens to the download of this URL. */
    public void a(String url, a_2 listener) {
        add(url, listener);
    }

    /** Listens to the download of this URL (the update dialog's progress bar). */
    public void b(String url, a_2 listener) {
        add(url, listener);
    }

    /** Tells this URL's listeners that its download failed. */
    public void a(String url, Exception e) {
        for (a_2 listener : listeners(url)) {
            listener.onError(-1, e);
        }
    }

    private synchronized void add(String url, a_2 listener) {
        List<a_2> list = mListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(url, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    private synchronized List<a_2> listeners(String url) {
        List<a_2> list = mListeners.get(url);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mDelegate;
        private final List<a_2> mBodyListeners;
        private final ProgressInfo mInfo;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody delegate, List<a_2> listeners) {
            mDelegate = delegate;
            mBodyListeners = listeners;
            mInfo = new ProgressInfo(delegate.contentLength());
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() {
            return mDelegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read;
                        try {
                            read = super.read(sink, byteCount);
                        } catch (IOException e) {
                            for (a_2 listener : mBodyListeners) {
                                mHandler.post(() -> listener.onError(mInfo.c(), e));
                            }
                            throw e;
                        }
                        if (read == -1) mInfo.setFinish();
                        else mInfo.addBytes(read);
                        // Posts an update after every read, unlike ProgressManager, which posts at
                        // most once per refresh interval (150 ms by default).
                        for (a_2 listener : mBodyListeners) {
                            mHandler.post(() -> listener.onProgress(mInfo));
                        }
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}

// Stand-in for VideoCache's proxy server class `f` (caching proxy not available): hands each URL on unchanged, so playback streams without a cache.
package com.danikula.videocache;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    /** The URL to play: the original one. */
    public String a(String url) {
        return url;
    }
}

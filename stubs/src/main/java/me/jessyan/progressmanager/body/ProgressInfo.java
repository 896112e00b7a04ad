// Stand-in for ProgressManager's ProgressInfo (library not served): how far one transfer has got.
package me.jessyan.progressmanager.body;

import java.util.concurrent.atomic.AtomicLong;

/** One object per transfer, updated as bytes arrive. */
public class ProgressInfo {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long mId = NEXT_ID.getAndIncrement();
    private volatile long mCurrentBytes;
    private volatile long mContentLength;
    private volatile boolean mFinish;

    public ProgressInfo(long contentLength) {
        mContentLength = contentLength;
    }

    /** The transfer's id; a later transfer has a larger id. */
    public long c() {
        return mId;
    }

    /** Finished. */
    public boolean d() {
        return mFinish;
    }

    /** Percent done, 0..100; 0 while the length is unknown. */
    public int e() {
        // Gives 100 once finished with an unknown length, unlike ProgressManager's ProgressInfo,
        // which gives 0 whenever the length is unknown.
        if (mContentLength <= 0) return mFinish ? 100 : 0;
        return (int) (mCurrentBytes * 100 / mContentLength);
    }

    public void addBytes(long bytes) {
        mCurrentBytes += bytes;
    }

    public void setFinish() {
        mFinish = true;
    }
}

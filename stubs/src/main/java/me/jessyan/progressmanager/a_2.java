// Stand-in for ProgressManager's ProgressListener (library not served).
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface a_2 {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}

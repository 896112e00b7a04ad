// Stand-in for Luban's compression listener `d_2` (library not served): told when compression starts, succeeds or fails.
package top.zibin.luban;

import java.io.File;

public interface d_2 {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

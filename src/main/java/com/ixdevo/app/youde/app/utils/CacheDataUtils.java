/*
 * Measures and clears the app's internal and external cache directories. Sizes are summed
 * recursively and formatted by the platform Formatter; deletion walks depth first and stops at the
 * first failure.
 */
package com.ixdevo.app.youde.app.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class CacheDataUtils {

    public static String getAppCacheSize(Context contex){
        String totalCacheSize = getTotalCacheSize(contex);

        // Example: "1.50 MB" has no " B", so it becomes "1.50 M"; a byte-only "512 B" keeps its B
        // and only loses a ".00".
        if (totalCacheSize!=null&&!totalCacheSize.contains(" B")){
            totalCacheSize = totalCacheSize.replace("B", "");
        }else if (totalCacheSize!=null){
            totalCacheSize = totalCacheSize.replace(".00", "");

        }
        return totalCacheSize;
    }

    /**
     * 得到总缓存
     *
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        cacheSize += getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, cacheSize);
    }

    //循环的获取缓存
    public static long getFolderSize(File file) {
        long size = 0;
        // A null directory counts as 0, for example when there is no external cache.
        if (file == null) {
            return 0;
        }
        for (File f : file.listFiles()) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    //清理缓存
    public static boolean clearAllCache(Context context) {
        // Both directories are processed before the results are combined; the result is true only
        // if both deletions succeed.
        boolean delate = deleteDir(context.getCacheDir());
        boolean delate1 = deleteDir(context.getExternalCacheDir());

        return delate&delate1;
    }

    private static boolean deleteDir(File fileDir) {
        if (fileDir == null) {
            return true;
        }
        if (fileDir != null && fileDir.isDirectory()) {
            for (String s : fileDir.list()) {
                boolean success = deleteDir(new File(fileDir, s));
                if (!success) {
                    return false;
                }
            }
        }
        return fileDir.delete();
    }
}

/*
 * Downloads an update APK from the URL in the start intent and shows progress in one notification
 * and in a broadcast. After a signature check it offers the file for installation. onStartCommand
 * reads the URL and version, builds filePath and calls downLoad, which writes the response body to
 * apkFile on a new thread. A callback passed to b_2 with the same URL drives progress through
 * updateProgress and clears the busy flag. Its error branch shows a failure notice on the main
 * thread. Every notification uses id 0 and the shared builder, so each update replaces the last.
 */
package com.ixdevo.app.youde.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.FileUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.VersionUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import me.jessyan.art.base.BaseService;
import me.jessyan.progressmanager.a_2;
import me.jessyan.progressmanager.b_2;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpDateVersionService extends BaseService {

    /**
     * Created in onStartCommand on the service's main thread, so runnables posted through it from
     * onError run on that thread.
     */
    private Handler mHandler;
    /**
     * Set at the start of downLoad and cleared when the callback sees d() true or onError runs;
     * while it is set, downLoad returns at once.
     */
    private boolean isDonwload = false;
    private NotificationManager mNotifyManager;
    /**
     * Latest report kept by onProgress; a report with a lower c() than this one changes nothing.
     */
    private ProgressInfo mLastDownloadingInfo;
    private String urlStr;
    /**
     * Target file of the current download; created in downLoad and deleted in onError and
     * onDestroy.
     */
    private File apkFile;
    private NotificationCompat.Builder mBuilder;
    private long currFileLength;
    private String version;
    private OkHttpClient mOkHttpClient;
    int oldProgress;


    @Override
    public void init() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(ApplicationContextHolder.getmApplication().getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent must carry signatureurl and version as String extras.
        urlStr = (String) intent.getExtras().get("signatureurl");
        Log.e("abc", urlStr);
        version = (String) intent.getExtras().get("version");
        // Example: version "3.0" gives APK_PATH, a separator, then youde3.0.apk.
        filePath = AppParamConst.APK_PATH + File.separator + AppParamConst.APK_NAME + version + ".apk";
        mHandler = new Handler();
        // downLoad returns quickly because the transfer itself runs on its own thread.
        downLoad(urlStr);
        intiNotification();
        initProgressListener(urlStr);
        return super.onStartCommand(intent, flags, startId);
    }

    private void intiNotification() {
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_launcher);

        // Starts a determinate bar at 0 of 100; auto-cancel makes a tap on the notification
        // dismiss it.
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在更新")
                .setProgress(100, 0, false)
                .setTicker("正在更新").
                setLargeIcon(largeIcon).setAutoCancel(true);
    }

    private void initProgressListener(String urlStr) {
        b_2.a().a(urlStr, new a_2() {
            @Override
            public void onProgress(final ProgressInfo progressInfo) {
                // The first report seeds the kept state so the comparison below has something to
                // compare against.
                if (mLastDownloadingInfo == null) {
                    mLastDownloadingInfo = progressInfo;
                }
                // Example: if the kept report has c() 500, one with c() 300 is dropped and one
                // with c() 800 replaces it before the percent is read.
                if (progressInfo.c() < mLastDownloadingInfo.c()) {
                    return;
                }
                if (progressInfo.c() > mLastDownloadingInfo.c()) {
                    mLastDownloadingInfo = progressInfo;
                }
                // The percent comes from the kept report, which may not be the one that just
                // arrived.
                final int percent = mLastDownloadingInfo.e();
                updateProgress(percent);
                // Clearing the flag here lets a later start command begin a new download.
                if (mLastDownloadingInfo.d()) {
                    isDonwload = false;
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // Posting through mHandler runs the toast and notification work on the thread that
                // created it in onStartCommand.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.error(UpDateVersionService.this, "下载失败！");
                        mBuilder.setContentText("下载失败")
                                .setProgress(0, 0, false);
                        mBuilder.build().flags = Notification.FLAG_AUTO_CANCEL;
                        mNotifyManager.notify(0, mBuilder.build());
                        isDonwload = false;
                        // The partial file is removed, and the flag was cleared above so another
                        // attempt can start.
                        FileUtil.deleteFile(apkFile.getAbsolutePath());

                    }
                });
            }
        });
    }

    String filePath = null;

    private void downLoad(final String urlStr) {
        // A second call during a running download returns here without touching the file.
        if (isDonwload) {
            return;
        }
        isDonwload = true;
        // A leftover non-empty file from an earlier attempt is deleted before a new one is
        // created; an empty existing file is not deleted here.
        if (FileUtil.isExistsFile(filePath)) {
            File file = new File(filePath);
            if (file.length() > 0) {
                FileUtil.deleteFile(file.getAbsolutePath());
            }
        }
        // Resets the notification and the broadcast percent to 0 before any bytes arrive.
        updateProgress(0);
        apkFile = FileUtil.createfile(filePath);
        mOkHttpClient = me.jessyan.art.c.a_2.a(UpDateVersionService.this).e();
        // The network call runs on a separate thread because execute() blocks until the response
        // arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(urlStr).build();
                    Response response = mOkHttpClient.newCall(request).execute();
                    InputStream inputStream = response.body().byteStream();
                    FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    // Copies in 1 KB chunks; read returns -1 only at end of stream, and each pass
                    // writes len bytes, which may be fewer than 1024.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = bis.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                    }
                    // Output is flushed and closed before the signature check so the archive
                    // parser reads the complete file.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bis.close();
                    inputStream.close();
                    // A mismatch becomes an IOException so it takes the same catch path as a
                    // network or write failure, and installApk is not reached.
                    if (!isSignedAsInstalledApp(apkFile)) {
                        throw new IOException("APK signature does not match the installed application");
                    }
                    installApk(apkFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    b_2.a().a(urlStr, e);
                }

            }

        }

        ).

                start();
    }

    /**
     * Returns true only when the set of signing certificates in the downloaded archive equals the
     * installed package's set. A null file, an unreadable archive, missing signatures on either
     * side or an unknown package all give false. Comparing as sets ignores order, so [A, B]
     * matches [B, A].
     */
    private boolean isSignedAsInstalledApp(File apk) {
        if (apk == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null file shows an error toast instead of a notification.
     */
    private void installApk(File apk) {
        if (null != apk) {
            // Forces the bar and the broadcast to 100 even if the last progress report was lower.
            updateProgress(100);
            VersionUtil.onSmartInstall(apk.getPath());
            mBuilder.setContentText("下载完成").setProgress(0, 0, false);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // chmod 644 runs as a separate process to make the file readable by other users;
            // start() does not wait for it to finish.
            String[] command = {"chmod", "644", apk.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            try {
                builder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // From API 24 a file URI cannot be handed to another app, so a FileProvider content
            // URI with a read grant is used; its authority must match the app's declared provider.
            // Older versions use the plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(ApplicationContextHolder.getmApplication(),
                        "com.ixdevo.app.youde.fileProvider", new File(apk.getPath()));
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(new File(apk.getPath())), "application/vnd.android.package-archive");
            }
            // The installer opens only when the user taps the notification; FLAG_UPDATE_CURRENT
            // replaces the extras of an existing pending intent with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification n = mBuilder.build();
            n.flags = Notification.FLAG_AUTO_CANCEL;
            mNotifyManager.notify(0, n);
        } else {
            ToastUtil.error(this, "文件更新异常！");
        }
    }

    /**
     * Called from downLoad, the progress callback and installApk. Each call rebuilds notification
     * id 0 and broadcasts the value under the percent extra.
     */
    private void updateProgress(int percent) {
        mBuilder.setProgress(100, percent, false);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentText("下载：" + percent + "%");
        // The channel id is the package name; on Android 8 and later the notification appears only
        // if a channel with that id exists.
        mBuilder.setChannelId(ApplicationContextHolder.getmApplication().getApplicationContext().getPackageName());
        mBuilder.build().flags = Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify(0, mBuilder.build());
        Intent intent = new Intent();
        intent.putExtra("percent", percent);
        intent.setAction("com.ixdevo.app.youde.send_up_version_percent");
        sendBroadcast(intent);

    }

    private void upDateComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the downloaded APK when the service is destroyed.
        FileUtil.deleteFile(apkFile.getAbsolutePath());
    }
}

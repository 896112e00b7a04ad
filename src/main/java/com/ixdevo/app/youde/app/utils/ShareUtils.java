/*
 * Shares one ShareSession. showShareDialog opens a ShareDialog, and its callback either copies the
 * session URL to the clipboard or downloads the session icon on a background thread. After the
 * download, share() sends the title, text, URL and local image path through JShareInterface.
 * Results come back through a Handler as codes 0 (success), 1 (failure or cancel) and 2 (image
 * ready). Toasts and the share call therefore run on the Handler's thread. shareTo carries the
 * chosen platform name from the dialog callback to share().
 */
package com.ixdevo.app.youde.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.ui.view.dialog.ShareDialog;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ShareUtils {

    private Context mContext;
    private ShareSession mShareSession;
    private ShareListener shareListener;
    /**
     * Set in the dialog callback before the download thread starts, and read later by share() as
     * the target platform.
     */
    private String shareTo = null;

    public interface ShareListener {
        public void onSuccess();
    }

    public ShareUtils(Context context, ShareSession shareSession) {
        this.mContext = context;
        this.mShareSession = shareSession;
    }

    public void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setShareDilogListener(shareDilogListener);
        shareDialog.show();
    }


    ShareDialog.ShareDilogListener shareDilogListener = new ShareDialog.ShareDilogListener() {
        @Override
        public void setShareDilogListener(String shareName) {
            shareTo = shareName;
            String link = mShareSession.getUrl();

            if (shareName.equals("copy")) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("sharelink", link));
                ToastUtil.info(mContext, "已复制至粘贴板");
            } else {
                final String title = mShareSession.getTitle();
                final String text = mShareSession.getText();
                final String imagePath = mShareSession.getIcon_url();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // downloadOnly(150, 150) and the blocking future.get() run off the main
                        // thread. If either fails, path stays empty and the share still goes ahead
                        // with an empty image path.
                        FutureTarget<File> future = Glide.with(mContext)
                                .load(imagePath)
                                .downloadOnly(150, 150);
                        String path = "";
                        try {
                            path = future.get().getAbsolutePath();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                        // Code 2 hands the path to the handler, so share() runs on the handler's
                        // looper rather than on this worker thread.
                        Message message = new Message();
                        message.obj = path;
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }.start();
            }
        }
    };

    /**
     * new Handler() binds to the looper of the thread that constructs this ShareUtils, so the
     * object must be built on a thread with a looper, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 0 shows the success toast, then calls the listener only when one is set.
                case 0:
                    ToastUtil.info(mContext, (String) msg.obj);
                    if (null != shareListener) {
                        shareListener.onSuccess();
                    }
                    break;
                case 1:
                    ToastUtil.info(mContext, (String) msg.obj);
                    break;
                case 2:
                    share((String) msg.obj);
                    break;
            }

        }
    };

    private void share(String imagePath) {
        ShareParams params = new ShareParams();
        params.setTitle(mShareSession.getTitle());
        params.setText(mShareSession.getText());
        params.setShareType(3);
        params.setUrl(mShareSession.getUrl());
        params.setImagePath(imagePath);
        // Each callback only posts a message, so toasts and the listener call happen on the
        // handler's thread, whatever thread the library calls back on.
        JShareInterface.share(shareTo, params, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = handler.obtainMessage(0);
                message.obj = "分享成功";
                message.sendToTarget();
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                // Appends i1 to the failure text, e.g. an i1 of 5 gives 分享失败：5.
                String errorMsg = "分享失败：" + i1;
                Message message = handler.obtainMessage(1);
                message.obj = errorMsg;
                message.sendToTarget();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message message = handler.obtainMessage(1);
                message.obj = "取消分享";
                message.sendToTarget();
            }
        });
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

}

/*
 * Shows an update prompt whose layout depends on updateway: "0" gives a prompt that can be
 * dismissed, and any other value hides the cancel button. The positive button starts
 * UpDateVersionService with the version and URL. It then either dismisses the dialog (updateway
 * "0") or swaps the text and buttons for a progress bar, which is fed by broadcasts carrying a
 * "percent" extra and by the a_2 callback. Tapping the progress area once the bar reads exactly
 * 100 passes the downloaded apk path to VersionUtil.onSmartInstall. Constructors must set title,
 * message and updateway before calling initView, which reads them.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.UpDateVersionService;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.VersionUtil;
import com.ixdevo.app.youde.mvp.ui.view.UpVersionProgressView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.net.URLDecoder;

import me.jessyan.progressmanager.a_2;
import me.jessyan.progressmanager.b_2;
import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * 版本更新弹窗
 */

public class UpdateVersionDialog extends Dialog {
    private TextView tvUpVersionTitle;
    private TextView tvUpVersionContent;
    private UpVersionProgressView upVersionProgress;
    private AutoLinearLayout llUpVersionBt;
    private AutoLinearLayout llUpVersionProgress;
    private View viewUpVersionLine;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private String positiveButtonText;
    private String negativeButtonText;
    private View layout;
    private View contentView;
    private String updateway;
    private String title;
    private String message;
    private String version;
    private String signatureurl;
    private Context context;
    /**
     * Progress record with the largest c() seen so far. It is null until the first onProgress call
     * and is replaced only by a strictly larger c().
     */
    private  ProgressInfo mLastDownloadingInfo;
    /**
     * Bound to the looper of the thread that builds the dialog, so runnables posted from onError
     * touch the views on that thread.
     */
    private Handler mHandler;
    public UpdateVersionDialog(Context context) {
        super(context);
        this.context = context;
        mHandler = new Handler();
        initView();
        initProgressListener();
    }

    public UpdateVersionDialog(Context context, String title, String message, String updateway, String version, String signatureurl) {
        super(context, R.style.AppTheme_FullScreenDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.updateway = updateway;
        this.version = version;
        this.signatureurl = signatureurl;
        mHandler = new Handler();
        // No progress listener is registered here, unlike the one-argument constructor; it is
        // registered on the positive click, after the URL has been decoded.
        initView();

    }
    /**
     * 初始化view
     */
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.view_dialog_up_date_version, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addContentView(layout, new ViewGroup.LayoutParams(-1, -2));
        tvUpVersionContent = (TextView) layout.findViewById(R.id.tv_up_version_content);
        llUpVersionBt = (AutoLinearLayout) layout.findViewById(R.id.ll_up_version_bt);
        llUpVersionProgress = (AutoLinearLayout) layout.findViewById(R.id.ll_up_version_progress);
        viewUpVersionLine = layout.findViewById(R.id.view_up_version_line);
        tvUpVersionTitle = (TextView) layout.findViewById(R.id.tv_up_version_title);
        positiveBtn = (TextView) layout.findViewById(R.id.btn_positive);
        negativeBtn = (TextView) layout.findViewById(R.id.btn_negative);
        positiveBtn.setOnClickListener(onClickListener);
        negativeBtn.setOnClickListener(onClickListener);
        llUpVersionProgress.setOnClickListener(onClickListener);
        upVersionProgress = (UpVersionProgressView)layout.findViewById(R.id.up_version_progress);
        // The bar uses a 0 to 100 scale, and the install tap later checks for exactly 100.
        upVersionProgress.setMaxCount(100f);
        upVersionProgress.setScore(0);
        upVersionProgress.setCurrentCount(0f);
        setContentView(layout);
        tvUpVersionTitle.setText(title);
        // Decodes percent escapes and '+' as UTF-8, so "a%20b+c" becomes "a b c". If the message
        // decode throws, signatureurl has already been replaced by its decoded form and the error
        // is only printed.
        try {
            URLDecoder urlDecoder = new URLDecoder();
            signatureurl = urlDecoder.decode(signatureurl,"utf-8");
            message = urlDecoder.decode(message,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvUpVersionContent.setText(message);
        // Any updateway other than "0" is treated as forced: the negative button and the divider
        // go, and only the positive button remains.
        if(!updateway.equals("0")){
            negativeBtn.setVisibility(View.GONE);
            positiveBtn.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            viewUpVersionLine.setVisibility(View.GONE);
        }
        // Applies in both modes, so the back key does not close the dialog and only the buttons
        // dismiss it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half)));
    }

    /**
     * 更新进度状态监听
     */
    private void initProgressListener(){
        b_2.a().b(signatureurl, new a_2() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The first callback seeds the record so that the comparisons below have a
                // baseline.
                if (mLastDownloadingInfo == null) {
                    mLastDownloadingInfo = progressInfo;
                }
                if (progressInfo.c() < mLastDownloadingInfo.c()) {
                    //当前进度回退, 说明已经重新开始下载了
                    return;
                }
                // An equal c() keeps the older record, so the display below is refreshed from the
                // same values.
                if (progressInfo.c() > mLastDownloadingInfo.c()
                        ) {
                    mLastDownloadingInfo = progressInfo;
                }

                // e() is truncated to int and written to both the bar position and the score.
                int percentNumber = (int) mLastDownloadingInfo.e();
                upVersionProgress.setCurrentCount(percentNumber);
                upVersionProgress.setScore(percentNumber);
                mLastDownloadingInfo.d();
            }

            @Override
            public void onError(long id, Exception e) {
                // Posted through mHandler rather than run on the callback's thread; -1 is written
                // to both values to mark the failure.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        upVersionProgress.setCurrentCount(-1f);
                        upVersionProgress.setScore(-1);

                    }
                });

            }

        });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Sends version and signatureurl to the download service as extras, with the URL
                // already decoded in initView.
                case R.id.btn_positive:
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("version",version);
                    bundle.putString("signatureurl",signatureurl);
                    intent.setClass(context,UpDateVersionService.class);
                    intent.putExtras(bundle);
                    context.startService(intent);
                    // In an optional update the dialog simply closes and no progress is shown
                    // here.
                    if(updateway.equals("0")){
                        dismiss();
                    }
                    else{
                        llUpVersionProgress.setVisibility(View.VISIBLE);
                        tvUpVersionContent.setVisibility(View.GONE);
                        llUpVersionBt.setVisibility(View.GONE);
                        // The filter also matches battery broadcasts, and the receiver ignores
                        // them by checking the action.
                        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        intentFilter.addAction("com.ixdevo.app.youde.send_up_version_percent");
                        context.registerReceiver(upVersionReveiver, intentFilter);
                    }
                    // Registers the a_2 callback under the decoded URL on every positive click.
                    initProgressListener();
                    break;
                case R.id.btn_negative:
                    dismiss();
                    break;
                case R.id.ll_up_version_progress:
                    // Float equality, so install runs only when the bar holds exactly 100. With
                    // version "2.1" the path is APK_PATH/youde2.1.apk.
                    if (100f == upVersionProgress.getCurrentCount()) {
                        String path = AppParamConst.APK_PATH + File.separator+"youde"+version+".apk";
                        VersionUtil.onSmartInstall(path);
                    }
                    break;
            }
        }
    };




    /**
     * Copies the integer "percent" extra into the bar, using 0 when the extra is absent; any other
     * action matched by the filter is ignored.
     */
    public BroadcastReceiver upVersionReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("com.ixdevo.app.youde.send_up_version_percent")){
               upVersionProgress.setCurrentCount(intent.getIntExtra("percent",0));
               upVersionProgress.setScore(intent.getIntExtra("percent",0));
            }
        }
    };

    /**
     * 构建安装apk的Intent（未启动）
     * @param filePath
     */
    public static void onSmartInstall(String filePath) {
        // Builds an ACTION_VIEW intent for a file Uri with the Android package MIME type.
        // FLAG_ACTIVITY_NEW_TASK is the flag Android requires to start an activity from a
        // non-activity Context.
        File apkFile = new File(filePath);
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
}

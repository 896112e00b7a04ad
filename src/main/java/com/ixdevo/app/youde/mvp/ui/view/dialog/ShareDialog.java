/*
 * Wraps a bottom share sheet that maps each button to a platform key string and passes that key to
 * the caller's listener. The constructor inflates the layout and registers this object as click
 * listener on all seven buttons. It then builds a Dialog with the full-screen style and a
 * half-transparent background. Callers set a ShareDilogListener and then call show. onClick
 * reports the key first and then dismisses; the cancel button only dismisses.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

public class ShareDialog implements View.OnClickListener {

    /**
     * 微信
     */
    public static final String Wechat = "Wechat";
    /**
     * 微信朋友圈
     */
    public static final String Wechat_FRIEND = "WechatMoments";
    /**
     * 微博
     */
    public static final String Weibo = "SinaWeibo";
    /**
     * QQ
     */
    public static final String QQ = "QQ";
    /**
     * QQ空间
     */
    public static final String QQ_ZONE = "QZone";
    /**
     * 复制
     */
    public static final String Copy = "copy";
    // 微信分享按钮
    private TextView wechatTv;
    // 朋友圈分享按钮
    private TextView wxFriendTv;
    // QQ分享按钮
    private TextView qqTv;
    // QQ空间分享按钮
    private TextView qqZoneTv;
    // 新浪微博分享按钮
    private TextView sinaTv;
    // 复制按钮
    private TextView copyTv;
    // 取消按钮
    private TextView closeTv;
    // 上下文引用
    private Context context;
    /**
     * Public, so callers can reach the underlying Dialog directly; show and dismiss both go
     * through it.
     */
    public Dialog mDialog;

    private ShareDilogListener shareDilogListener;

    public ShareDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_dialog_share, null);

        wechatTv = (TextView) dialogView.findViewById(R.id.id_common_text);
        wxFriendTv = (TextView) dialogView.findViewById(R.id.id_common_text1);
        qqTv = (TextView) dialogView.findViewById(R.id.id_common_text2);
        qqZoneTv = (TextView) dialogView.findViewById(R.id.id_common_text3);
        sinaTv = (TextView) dialogView.findViewById(R.id.id_common_text4);
        copyTv = (TextView) dialogView.findViewById(R.id.id_common_text5);
        closeTv = (TextView) dialogView.findViewById(R.id.id_common_text6);

        wechatTv .setOnClickListener(this);
        wxFriendTv .setOnClickListener(this);
        qqTv .setOnClickListener(this);
        qqZoneTv .setOnClickListener(this);
        sinaTv .setOnClickListener(this);
        copyTv .setOnClickListener(this);
        closeTv .setOnClickListener(this);



        if (mDialog != null) {
            mDialog = null;
        }

        mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);
        // The window background is the half-transparent black colour resource, drawn behind the
        // sheet's content.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half)));
        mDialog.setContentView(dialogView);
        // setLayout runs after setContentView and gives the window full width and content height.
        // With bottom gravity and cancel-on-outside-touch, a tap above the sheet closes it.
        mDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Returns quietly when there is no dialog or it is not showing, so every button path can
        // end with this call.
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each platform button reports its key before dismissing, for example id_common_text4
        // passes "SinaWeibo". The listener is called without a null check, so it must be set
        // before a platform button is tapped. id_common_text6 only closes the sheet.
        switch (v.getId()) {
            case R.id.id_common_text:
                shareDilogListener.setShareDilogListener(Wechat);
                dismiss();
                break;
            case R.id.id_common_text1:
                shareDilogListener.setShareDilogListener(Wechat_FRIEND);
                dismiss();
                break;
            case R.id.id_common_text2:
                shareDilogListener.setShareDilogListener(QQ);
                dismiss();
                break;
            case R.id.id_common_text3:
                shareDilogListener.setShareDilogListener(QQ_ZONE);
                dismiss();
                break;
            case R.id.id_common_text4:
                shareDilogListener.setShareDilogListener(Weibo);
                dismiss();
                break;
            case R.id.id_common_text5:
                shareDilogListener.setShareDilogListener(Copy);
                dismiss();
                break;
            case R.id.id_common_text6:
                dismiss();
                break;
        }
    }

    /**
     * Receives one of the platform constants above, for example "WechatMoments" for the moments
     * button.
     */
    public interface ShareDilogListener {
        void setShareDilogListener(String platformStr);
    }

    public void setShareDilogListener(ShareDilogListener shareDilogListener) {
        this.shareDilogListener = shareDilogListener;
    }

}

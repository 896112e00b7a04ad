/*
 * Wraps a full-screen Dialog around view_dialog_version instead of extending Dialog, and offers
 * chained setters for the title, force mode and update-button listener. The remark is read from
 * the stored upgrade description at construction time, not supplied by a caller. isForce decides
 * cancelability: "1" hides the keep-using button and divider and locks the dialog, while any other
 * value, including null, leaves it cancelable. show, dismiss and isShowing delegate to the wrapped
 * dialog.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;

/**
 * 手机端的版本更新显示窗口（分强制升级和可选升级）
 */

public class VersionDialog {

    public Dialog mDialog;

    private TextView version_title_tv;

    private TextView remark_tv;

    private TextView keep_using_tv;

    private TextView update_tv;

    private View line_view;

    public VersionDialog(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.view_dialog_version, null);
        version_title_tv = (TextView)view.findViewById(R.id.version_title_tv);
        remark_tv=(TextView)view.findViewById(R.id.remark_tv);
        keep_using_tv=(TextView) view.findViewById(R.id.keep_using_tv);
        update_tv=(TextView) view.findViewById(R.id.update_tv);
        line_view=view.findViewById(R.id.line_view);
        keep_using_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep-using closes the dialog. Force mode hides it, so only the update button
                // remains.
                dismiss();
            }
        });
        setRemark();

        if(mDialog != null){
            mDialog=null;
        }

        // Created after the views are wired, so isForce can later change its cancelability.
        mDialog=new Dialog(context,R.style.AppTheme_FullScreenDialog);
        mDialog.setContentView(view);
    }


    //显示/关闭dialog
    public void show(){
        mDialog.show();
    }
    public void dismiss(){
        // Null-safe, unlike show and isShowing.
        if(mDialog == null){
            return;
        }
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
    public boolean  isShowing(){
        if(mDialog.isShowing()){
            return true;
        }
        return false;
    }

    public VersionDialog setTitle(String title) {
        version_title_tv.setText(title);
        return this;
    }

    /*设置备注*/
    public void setRemark(){
        remark_tv.setVisibility(View.GONE);
        // StringUtils.isEmpty treats null and "" alike, so the remark stays hidden in either case.
        if(!StringUtils.isEmpty(PropertyPersistanceUtil.getUpgradeDes())){
            remark_tv.setText(PropertyPersistanceUtil.getUpgradeDes());
            remark_tv.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String message) {

    }

    public VersionDialog isForce(String isForce) {
        if(isForce!=null&&isForce.equals("1")){
            line_view.setVisibility(View.GONE);
            keep_using_tv.setVisibility(View.GONE);
            // The update button gets a bottom-rounded orange background to fill the space left by
            // the hidden button.
            update_tv.setBackgroundResource(R.drawable.btn_bottom_radius_orange);
            mDialog.setCancelable(false);
        } else{
                mDialog.setCancelable(true);
        }
        return this;
    }



    public VersionDialog setButtonListener(View.OnClickListener onclickListener) {
        update_tv.setOnClickListener(onclickListener);
        return this;
    }
}

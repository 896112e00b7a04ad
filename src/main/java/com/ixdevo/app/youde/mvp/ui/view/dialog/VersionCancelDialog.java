/*
 * Builds a confirm/cancel dialog from view_dialog_version_cancel once, in setDialog, and lets
 * callers customise it through getters and listener setters. The three setContentView overrides do
 * nothing, so the layout installed by super.setContentView stays for the dialog's whole life and
 * later calls have no effect. The cancel row starts with a dismiss listener. initNegative and
 * setOnNegativeListener both reveal that row and its divider, and setOnNegativeListener also
 * replaces the listener.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

public class VersionCancelDialog extends Dialog{

    private TextView titleView;

    private TextView remarkView;

    private TextView positiveButton;

    private TextView negativeButton;

    private TextView button;

    private RelativeLayout positiveRelativeLayout;

    private RelativeLayout negativeRelativeLayout;

    private View lineText;

    private ImageView logoImageView;


    public VersionCancelDialog(Context context) {
        super(context, R.style.DialogFloat);
        setDialog();
    }

    private void setDialog(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_version_cancel, null);
        titleView = (TextView) v.findViewById(R.id.id_common_dialog_text1);
        remarkView = (TextView) v.findViewById(R.id.id_common_dialog_text2);
        positiveButton = (TextView) v.findViewById(R.id.id_common_dialog_button1);
        negativeButton = (TextView) v.findViewById(R.id.id_common_dialog_button2);
        positiveRelativeLayout=(RelativeLayout) v.findViewById(R.id.id_common_dialog_relativelayout1);
        negativeRelativeLayout=(RelativeLayout) v.findViewById(R.id.id_common_dialog_relativelayout2);
        lineText=v.findViewById(R.id.id_common_dialog_line);

        // Default cancel behaviour. setOnNegativeListener overwrites it, so a caller's listener
        // has to dismiss the dialog itself if that is wanted.
        negativeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // super is needed here because this class's own setContentView overloads are empty.
        super.setContentView(v);
    }


    public View getTitleView() {
        return titleView;
    }


    public View getRemarkView() {
        return remarkView;
    }

    /**
     * 设置备注
     * @param remark
     */
    public void setRemark(String remark) {
        // The remark is made visible whenever this is called, even with an empty string.
        remarkView.setVisibility(View.VISIBLE);
        remarkView.setText(remark);
    }


    public View getPositiveButton() {
        return positiveButton;
    }


    public View getNegativeButton() {
        return negativeButton;
    }

    /**
     * 设置确定按钮点击事件
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        // The listener goes on the surrounding layout, not on the text view returned by
        // getPositiveButton.
        positiveRelativeLayout.setOnClickListener(listener);
    }

    /**
     * 显示取消
     */
    public void  initNegative(){
        // Reveals the cancel row and keeps the default dismiss listener.
        lineText.setVisibility(View.VISIBLE);
        negativeRelativeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 监听取消按钮点击事件
     * @param listener
     */
    public void setOnNegativeListener(View.OnClickListener listener){
        lineText.setVisibility(View.VISIBLE);
        negativeRelativeLayout.setVisibility(View.VISIBLE);
        negativeRelativeLayout.setOnClickListener(listener);
    }


    /**
     * Empty, so content set from outside the class has no effect.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }
}

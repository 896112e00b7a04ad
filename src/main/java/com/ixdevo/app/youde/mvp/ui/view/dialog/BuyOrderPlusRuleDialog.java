/*
 * Builds a full-screen modal that shows the order rule layout on a half-transparent black window
 * background. Its close icon or a touch outside ends it. The constructor does all the setup, so
 * show, dismiss and isShowing only forward to the inner Dialog, and setMessage has an empty body.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;

public class BuyOrderPlusRuleDialog {
    public Dialog mDialog;
    private onClickListener onClickListener;

    public BuyOrderPlusRuleDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_order_rule_plus, null);
        //设置事件
        ImageView close_imageView = (ImageView) view.findViewById(R.id.close_iv);
        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (mDialog != null) {
            mDialog = null;
        }
        mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half)));
        mDialog.setContentView(view);
        // -1 equals MATCH_PARENT for both width and height, so after setContentView the window
        // stretches over the whole screen.
        mDialog.getWindow().setLayout(-1, -1);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Does nothing when the dialog is null or already hidden, so the close icon and other callers
     * can both call it more than once.
     */
    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setMessage(String string) {
    }

    public void setOnClickListener(BuyOrderPlusRuleDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick();
    }
}

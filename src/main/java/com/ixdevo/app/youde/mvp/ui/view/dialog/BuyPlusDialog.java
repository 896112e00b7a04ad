/*
 * Builds a full-screen offer dialog that prints the price and period. It has a close button that
 * only dismisses and an open button that notifies the registered listener and then dismisses. The
 * views and the Dialog are all made in the constructor, so show, dismiss and isShowing just
 * forward to it.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

public class BuyPlusDialog {
    public Dialog mDialog;
    private onClickListener onClickListener;
    private ImageView close_imageView;
    private ImageView adIv;

    public BuyPlusDialog(Context context, float plusPrice, int effectivePeriod) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_plus, null);

        TextView openPlusTv = (TextView) view.findViewById(R.id.open_plus_price_tv);
        TextView closeTv = (TextView) view.findViewById(R.id.close_tv);
        TextView openTv = (TextView) view.findViewById(R.id.open_tv);

        // Concatenation prints the float in Java's default form. For example, plusPrice 19.9f and
        // effectivePeriod 30 give "19.9元/30天", while 20f gives "20.0元/30天".
        openPlusTv.setText(plusPrice + "元/" + effectivePeriod + "天");

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener must be called before the open button is tapped. With no
                // listener, this line throws NullPointerException before dismiss is reached, so
                // the dialog stays open.
                onClickListener.onClick();
                dismiss();
            }
        });

        if (mDialog != null) {
            mDialog = null;
        }
        mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half)));
        mDialog.setContentView(view);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions once the content
        // is set.
        mDialog.getWindow().setLayout(-1, -1);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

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

    public void setOnClickListener(BuyPlusDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick();
    }
}

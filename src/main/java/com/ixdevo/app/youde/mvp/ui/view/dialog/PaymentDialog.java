/*
 * Shows a full-width dialog along the bottom of the screen that lets the user pick one of two
 * payment options and keeps the choice in mPayType. The constructor inflates the layout and sizes
 * the window. Once onClick is attached to the two option rows, it stores WECHAT or ALIPAY, calls
 * setPayType so only the matching check image shows, and dismisses the dialog. Callers read
 * mPayType after dismissal, or preset it and call setPayType to sync the images.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;

/**
 * 支付配置
 */
public class PaymentDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mLayout1;
    private ImageView mImageView1;
    private RelativeLayout mLayout2;
    private ImageView mImageView2;
    /**
     * Starts at NO, which setPayType handles in its default branch by hiding both images. The
     * field is public so callers can preset the choice or read it back.
     */
    public AppParamConst.PAY_TYPE mPayType = AppParamConst.PAY_TYPE.NO;

    public PaymentDialog(Context context) {
        super(context, R.style.ListSelectorDialog);
        setDialog();
    }

    private void setDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_pay, null);

        mLayout1 = (RelativeLayout) dialogView.findViewById(R.id.id_common_layout1);
        mLayout2 = (RelativeLayout) dialogView.findViewById(R.id.id_common_layout2);
        mImageView1 = (ImageView) dialogView.findViewById(R.id.id_common_imageview1);
        mImageView2 = (ImageView) dialogView.findViewById(R.id.id_common_imageview2);

        setContentView(dialogView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Together with MATCH_PARENT width and WRAP_CONTENT height, this gravity pins the dialog
        // as a sheet along the bottom edge.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);
    }

    public void setPayType() {
        // Null is handled before the switch because switching on a null enum reference throws
        // NullPointerException. It gets the same result as the default branch.
        if(mPayType==null) {
            mImageView1.setVisibility(View.INVISIBLE);
            mImageView2.setVisibility(View.INVISIBLE);
            return;
        }

        switch (mPayType) {
            case WECHAT:
                mImageView1.setVisibility(View.VISIBLE);
                mImageView2.setVisibility(View.INVISIBLE);
                break;
            case ALIPAY:
                mImageView1.setVisibility(View.INVISIBLE);
                mImageView2.setVisibility(View.VISIBLE);
                break;
            default:
                mImageView1.setVisibility(View.INVISIBLE);
                mImageView2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // This class sets no listener itself. These ids belong to the two layouts returned by
        // getmLayout1 and getmLayout2. Any other view id is ignored and the dialog stays open.
        switch (view.getId()) {
            case R.id.id_common_layout1:
                mPayType = AppParamConst.PAY_TYPE.WECHAT;
                // setPayType runs before dismiss, so the check images already show this choice the
                // next time the same instance is shown.
                setPayType();
                dismiss();
                break;
            case R.id.id_common_layout2:
                mPayType = AppParamConst.PAY_TYPE.ALIPAY;
                setPayType();
                dismiss();
                break;
        }
    }

    /**
     * Exposes the first option row so the caller can attach a click listener to it, such as this
     * dialog.
     */
    public RelativeLayout getmLayout1() {
        return mLayout1;
    }

    public RelativeLayout getmLayout2() {
        return mLayout2;
    }
}

/*
 * Full-screen dialog offering a new-user voucher, with two tap targets handled by this class's own
 * onClick. The voucher area starts login through AppActivityUtil.startActivityLogin with true and
 * then dismisses. The close icon only dismisses. Taps outside the content do not close it.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class NewUserTickerDialog implements View.OnClickListener {

	public Dialog mDialog;

	private ImageView close_imageView;
	private AutoLinearLayout getTickerLayout;
	private Context mContext;

	public NewUserTickerDialog(Context context) {

		mContext=context;

		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_ticker, null);
		getTickerLayout = (AutoLinearLayout) dialogView.findViewById(R.id.get_ticker_layout);
		close_imageView = (ImageView) dialogView.findViewById(R.id.close_imageView);

		// Both views share this listener, and onClick tells them apart by view id.
		getTickerLayout.setOnClickListener(this);
		close_imageView.setOnClickListener(this);

		if (mDialog != null) {
			mDialog = null;
		}
		mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);

		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half));
		mDialog.getWindow().setBackgroundDrawable(dw);

		mDialog.setContentView(dialogView);
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		mDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through the switch with no action.
		switch (v.getId()) {
			case R.id.get_ticker_layout:

				// Login is started with the stored constructor context before the dialog closes.
				AppActivityUtil.startActivityLogin(mContext,true);

				mDialog.dismiss();
				break;
			case R.id.close_imageView:
				mDialog.dismiss();
				break;
		}
	}
}

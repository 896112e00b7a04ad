/*
 * Wraps a full-screen Dialog that plays a looping box-opening animation. When the result is known
 * it swaps to either a no-prize panel or a prize panel listing one or two vouchers. Callers
 * construct it and call show(), then call showNotWinLayout or showWinLayout, which hide the
 * animation panel. Either close icon dismisses it. Tapping layout2 dismisses it, finishes any
 * payment and scan activities still held in their static instance fields, and opens the ticket
 * list screen. The animation starts in the constructor, is restarted by show() if stopped and is
 * stopped by dismiss().
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.ui.activity.MyTicketActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopPayResultActivity;
import com.ixdevo.app.youde.mvp.ui.zxing.android.CaptureActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class LoadOpenBoxDialog {

	/**
	 * Frame animation taken from the progress image. The constructor and show() start it and
	 * dismiss() stops it.
	 */
	private AnimationDrawable animationDrawable = null;
	/**
	 * The wrapped dialog. It is public, so callers can reach the Dialog directly.
	 */
	public Dialog mDialog;

	/**
	 * Three panels share the dialog: open_layout while the animation runs, then not_win_layout or
	 * win_layout once the result is known.
	 */
	private LinearLayout open_layout;
	private LinearLayout not_win_layout;
	private AutoRelativeLayout win_layout;
	private ImageView close_imageView,close_imageView1;
	private LinearLayout layout2;
	/**
	 * Exactly one of these is made visible by showWinLayout, depending on whether one voucher or
	 * two are listed.
	 */
	private AutoLinearLayout oneTicketLayout;
	private AutoLinearLayout twoTicketLayout;
	/**
	 * titleTv receives the summary sentence. faceVluesTv is used in the single-voucher panel, and
	 * faceVluesTv1 and faceVluesTv2 in the two-voucher panel.
	 */
	private TextView titleTv;
	private TextView faceVluesTv;
	private TextView faceVluesTv1;
	private TextView faceVluesTv2;

	public LoadOpenBoxDialog(Context context, String message) {

		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.load_open_box_view, null);

		open_layout = (LinearLayout) dialogView.findViewById(R.id.open_layout);
		not_win_layout = (LinearLayout) dialogView.findViewById(R.id.not_win_layout);
		win_layout = (AutoRelativeLayout) dialogView.findViewById(R.id.win_layout);
		ImageView progressView = (ImageView) dialogView.findViewById(R.id.progress_view);
		close_imageView1 = (ImageView) dialogView.findViewById(R.id.close_imageView1);
		close_imageView = (ImageView) dialogView.findViewById(R.id.close_imageView);

		layout2 = (LinearLayout) dialogView.findViewById(R.id.layout2);
		oneTicketLayout = (AutoLinearLayout) dialogView.findViewById(R.id.one_ticket_layout);
		twoTicketLayout = (AutoLinearLayout) dialogView.findViewById(R.id.two_ticket_layout);
		titleTv = (TextView) dialogView.findViewById(R.id.tv_title);
		faceVluesTv = (TextView) dialogView.findViewById(R.id.tv_face_vlues);
		faceVluesTv1 = (TextView) dialogView.findViewById(R.id.tv_face_vlues1);
		faceVluesTv2 = (TextView) dialogView.findViewById(R.id.tv_face_vlues2);

		close_imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		close_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// The dialog is dismissed first. Then each listed activity is finished only if its static
		// instance is non-null, and the ticket screen is opened last with the constructor's
		// context.
		layout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();

				if (null != PayComfirmActivity.instance) {
					PayComfirmActivity.instance.finish();
				}
				if (null != ShopPayResultActivity.instance) {
					ShopPayResultActivity.instance.finish();
				}
				if (null != PayActivity.instance) {
					PayActivity.instance.finish();
				}
				if (null != CaptureActivity.instance) {
					CaptureActivity.instance.finish();
				}
				AppActivityUtil.startActivity(context, MyTicketActivity.class);
			}
		});

		progressView.setImageResource(R.drawable.load_open_box_animation);
		// The cast requires the drawable resource to be an AnimationDrawable. setOneShot(false)
		// makes it loop until dismiss() stops it.
		animationDrawable = (AnimationDrawable) progressView.getDrawable();
		if (animationDrawable != null) {
			animationDrawable.setOneShot(false);
			animationDrawable.start();
		}

		if (mDialog != null) {
			mDialog = null;
		}
			mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);

		// The window gets a colour-resource background and, after setContentView, a MATCH_PARENT
		// layout, so the panel covers the whole screen.
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half));
		mDialog.getWindow().setBackgroundDrawable(dw);

		mDialog.setContentView(dialogView);
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Taps outside the content do not close it, so the close icons and layout2 are the
		// on-screen ways out.
		mDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 未中奖
	 */
	public void showNotWinLayout(){
		if (mDialog == null) {
			return;
		}
		// The animation panel is only hidden here. The animation itself keeps running until
		// dismiss().
		open_layout.setVisibility(View.GONE);
		not_win_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 中奖
	 * @param list
	 */
	public void showWinLayout(List<Product> list){
		if (mDialog == null) {
			return;
		}
		open_layout.setVisibility(View.GONE);
		win_layout.setVisibility(View.VISIBLE);
		// A list of size one fills the single-voucher panel. Any other size takes the two-voucher
		// branch and reads items 0 and 1, so that branch needs at least two products, and an empty
		// list fails at get(0).
		if (list.size() == 1) {
			oneTicketLayout.setVisibility(View.VISIBLE);
			twoTicketLayout.setVisibility(View.GONE);

			// Example: if getNumberZero returns "10", the title reads 获得10元代金券 and the face value
			// view shows "10".
			String str = "获得" + NumberUtil.getNumberZero(list.get(0).getFace_value()) + "元代金券";
			titleTv.setText(str);
			faceVluesTv.setText(NumberUtil.getNumberZero(list.get(0).getFace_value()));
		}else{
			oneTicketLayout.setVisibility(View.GONE);
			twoTicketLayout.setVisibility(View.VISIBLE);

			// Example: values "10" and "5" produce the title 获得10元+5元代金券, and each value also goes
			// to its own view.
			String str = "获得" + NumberUtil.getNumberZero(list.get(0).getFace_value()) + "元+"
					+ NumberUtil.getNumberZero(list.get(1).getFace_value()) + "元代金券";
			titleTv.setText(str);
			faceVluesTv1.setText(NumberUtil.getNumberZero(list.get(0).getFace_value()));
			faceVluesTv2.setText(NumberUtil.getNumberZero(list.get(1).getFace_value()));
		}
	}

	public void setMessage(String message) {

	}

	/**
	 * Restarts the animation if an earlier dismiss() stopped it, so the same instance can be shown
	 * again.
	 */
	public void show() {
		mDialog.show();

		if (!animationDrawable.isRunning())
			animationDrawable.start();
	}

	public void setCanceledOnTouchOutside(boolean cancelable) {
		 mDialog.setCanceledOnTouchOutside(cancelable);
	}

	public void setCancelable(boolean cancelable) {
		 mDialog.setCancelable(cancelable);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		mDialog.setOnCancelListener(listener);
	}

	/**
	 * The animation is stopped only when the dialog was actually showing. A second call does
	 * nothing.
	 */
	public void dismiss() {
		if (mDialog == null) {
			return;
		}
		if (mDialog.isShowing()) {
			mDialog.dismiss();
			if (animationDrawable.isRunning())
				animationDrawable.stop();
		}

	}

	public boolean isShowing() {
		if (mDialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}

}

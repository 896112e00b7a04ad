/*
 * Wraps a Dialog that shows a looping loading animation and an optional message line. A null or
 * whitespace-only message hides the text view; any other message is shown. show() restarts the
 * animation if needed, and dismiss() closes the dialog and stops the animation, ignoring any
 * exception from either step. LoadingView creates and drives instances of this class.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;

public class LoadingProgressDialog {

	private AnimationDrawable animationDrawable = null;
	public Dialog mDialog;
	public TextView mDialogTextView;

	public LoadingProgressDialog(Context context, String message) {

		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.loading_progress_view, null);

		mDialogTextView = (TextView) dialogView
				.findViewById(R.id.progress_message);
		// isTrimEmpty counts null and whitespace-only strings as empty. In that case the
		// placeholder text is set but the view is hidden, and a later setMessage does not make it
		// visible.
		if (StringUtils.isTrimEmpty(message)) {
			mDialogTextView.setText("加载中~");
			mDialogTextView.setVisibility(View.GONE);
		} else {
			mDialogTextView.setVisibility(View.VISIBLE);
			mDialogTextView.setText(message);
		}

		ImageView progressView = (ImageView) dialogView
				.findViewById(R.id.progress_view);

		progressView.setImageResource(R.drawable.loading_animation);
		// The cast requires the resource to be an AnimationDrawable. Looping keeps it running
		// until dismiss() stops it.
		animationDrawable = (AnimationDrawable) progressView.getDrawable();
		if (animationDrawable != null) {
			animationDrawable.setOneShot(false);
			animationDrawable.start();
		}

		if (mDialog != null) {
			mDialog = null;
		}
			mDialog = new Dialog(context, R.style.LoadingDialog);

		mDialog.setContentView(dialogView);
		mDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Changes only the text. Visibility stays as the constructor set it.
	 */
	public void setMessage(String message) {
		if (mDialogTextView != null) {
			mDialogTextView.setText(message);
		}

	}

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
	 * Does nothing when the dialog is not showing. If dismissing throws, the exception is dropped
	 * before the animation is stopped.
	 */
	public void dismiss() {
		if(mDialog.isShowing()){
			try {
				mDialog.dismiss();
				if (animationDrawable.isRunning())
					animationDrawable.stop();
			} catch (Exception e) {
			}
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

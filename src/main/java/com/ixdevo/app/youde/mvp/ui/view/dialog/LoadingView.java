/*
 * Keeps one app-wide loading dialog in static fields. showWaiting does nothing when a dialog from
 * the same Activity class is already showing. Otherwise it hides any showing dialog and shows a
 * new one with no message. hideWaiting dismisses the dialog and clears the reference. The cancle
 * flag decides whether back can cancel it.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.content.Context;

public class LoadingView {

	private static LoadingProgressDialog mLoadingDialog;
	/**
	 * Class string of the last context that showed the dialog, used to ignore repeated calls from
	 * the same screen.
	 */
	private static String mClassName;

	public enum WaitingViewType {
		Holdon, Loading, Logining, Saving, Location
	}

	public static void showWaiting(Context context) {
		showWaiting(context, WaitingViewType.Holdon, true);
	}

	public static void showWaitingAlways(Context context) {
		showWaiting(context, WaitingViewType.Holdon, false);
	}

	public static void showWaitingAlways(Context context, WaitingViewType Type) {
		showWaiting(context, Type, false);
	}

	public static void showWaiting(Context context, WaitingViewType Type, boolean cancle) {
		// Example: two calls from the same Activity class while its dialog shows, and the second
		// returns here. A call from a different class goes on and replaces the dialog.
		if (context == null || (context.getClass().toString().equals(mClassName)
				&& mLoadingDialog != null&&mLoadingDialog.isShowing() )) {
			return;
		}
		mClassName = context.getClass().toString();

		if (mLoadingDialog != null&&mLoadingDialog.isShowing()) {
			hideWaiting(context);
		}
		if (mLoadingDialog != null) {
			mLoadingDialog = null;
		}

		mLoadingDialog = new LoadingProgressDialog(context, null);

		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.setCancelable(cancle);
		mLoadingDialog.show();
	}

	/**
	 * The static reference is cleared only when a dialog was showing. A reference to a dialog that
	 * is not showing is kept.
	 */
	public static void hideWaiting(Context context) {
		if (mLoadingDialog != null&&mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;

		}
	}
}

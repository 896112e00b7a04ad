/*
 * Shows a full-screen ad image described by an ImageEntity. It closes on an outside tap, on the
 * close icon, or after the image is tapped. The picture URL is first tried as a local file path
 * and loaded with Glide; otherwise the string is handed to GlideUtil. Tapping the image opens the
 * forward URL in the web screen when that URL is non-empty, then dismisses.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import java.io.File;

public class MainAdDialog {

	public Dialog mDialog;

	private ImageView close_imageView;
	private ImageView adIv;
	public MainAdDialog(Context context, final ImageEntity imageEntity) {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_main_ad, null);
		close_imageView = (ImageView) dialogView.findViewById(R.id.close_imageView);
		adIv = (ImageView) dialogView.findViewById(R.id.id_common_imageview);
		// If picture_url names an existing file, the image is loaded from disk. Otherwise
		// GlideUtil receives the same string.
		File file=new File(imageEntity.getPicture_url());
		if(file.exists()){
			Glide.with(context).load(file).into(adIv);
		}else{
			GlideUtil.load(context, adIv, imageEntity.getPicture_url());
		}

		adIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty forward URL skips navigation. The dialog is dismissed in both
				// cases.
				if (null != imageEntity.getForward_url() && !imageEntity.getForward_url().isEmpty()) {
					AppActivityUtil.startActivityWeb(context, imageEntity.getDescription(), imageEntity.getForward_url(), "");
				}
				dismiss();
			}
		});

		close_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		if (mDialog != null) {
			mDialog = null;
		}

			mDialog = new Dialog(context, R.style.AppTheme_FullScreenDialog);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half));
		mDialog.getWindow().setBackgroundDrawable(dw);

		mDialog.setContentView(dialogView);
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Unlike the other full-screen dialogs here, this one closes on a tap outside the content.
		mDialog.setCanceledOnTouchOutside(true);
	}

	public void setMessage(String message) {

	}

	public void show() {
		mDialog.show();
	}

	/**
	 * Returns without action when there is no dialog or it is not showing.
	 */
	public void dismiss() {
		if (mDialog == null) {
			return;
		}
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}

	}

	/**
	 * Reports the wrapped dialog's visibility as is.
	 */
	public boolean isShowing() {
		if (mDialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}

}

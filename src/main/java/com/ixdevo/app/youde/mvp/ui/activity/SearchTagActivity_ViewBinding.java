/*
 * Binds SearchTagActivity's view fields to views looked up by id under a source view, and unbind()
 * later clears those fields; the one-argument constructor searches the whole window.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

@SuppressWarnings("unchecked")
public class SearchTagActivity_ViewBinding implements Unbinder {
	private SearchTagActivity target;

	@UiThread
	public SearchTagActivity_ViewBinding(SearchTagActivity target) {
		// Uses the window's decor view as the search root, so every bound id must exist somewhere
		// in the activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchTagActivity_ViewBinding(SearchTagActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing under the source, and the quoted field
		// name goes into that error message.
		target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'",
			Toolbar.class);
		target.textView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'textView'",
			SuperTextView.class);
		target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout,
			"field 'tagContainerLayout'", TagContainerLayout.class);
		target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'",
			TextView.class);
		target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'",
			TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchTagActivity target = this.target;
		// Unbind may run only once; a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.view = null;
		target.toolbar = null;
		target.textView = null;
		target.tagContainerLayout = null;
		target.tv_shop = null;
		target.tv_good = null;
	}
}

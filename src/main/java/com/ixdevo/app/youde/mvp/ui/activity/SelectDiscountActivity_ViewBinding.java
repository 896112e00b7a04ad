/*
 * Binds SelectDiscountActivity's map, scroll view, toolbar layout, search box, divider and
 * recommend list fields to views found by id, and unbind() clears them again. The one-argument
 * constructor searches the activity's whole window.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;

@SuppressWarnings("unchecked")
public class SelectDiscountActivity_ViewBinding implements Unbinder {
	private SelectDiscountActivity target;

	@UiThread
	public SelectDiscountActivity_ViewBinding(SelectDiscountActivity target) {
		// Searches the window's decor view, so all seven ids must be present in the activity's
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectDiscountActivity_ViewBinding(SelectDiscountActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing, naming the field in the message; typed
		// lookups also check the view's class.
		target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'",
			MapView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
			CustomScrollView.class);
		target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_layout, "field 'toolbar_layout'",
			LinearLayout.class);
		target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'",
			EditText.class);
		target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
		target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'recommendRecyclerView'",
			RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectDiscountActivity target = this.target;
		// Calling unbind a second time throws, because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so the binding no longer refers to the activity
		// even while the fields are being nulled.
		this.target = null;

		target.view = null;
		target.mMapView = null;
		target.scrollView = null;
		target.toolbar_layout = null;
		target.search_et = null;
		target.line_view = null;
		target.recommendRecyclerView = null;
	}
}

/*
 * Binds the search toolbar's four view fields, including the right text, from a source view, and
 * clears them on unbind. The constructor fills the fields, and unbind is allowed once.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ToolBarSearchBarView_ViewBinding implements Unbinder {

    private ToolBarSearchBarView target;

    @UiThread
    public ToolBarSearchBarView_ViewBinding(ToolBarSearchBarView target, View source) {
        this.target = target;
        target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
        target.mToolbarSearchView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mToolbarSearchView'", TextView.class);
        target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttext, "field 'mToolbarRightText'", TextView.class);
        target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolBarSearchBarView target = this.target;
        // Nulling the target before clearing the fields makes any later unbind throw with this
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarLeftImage = null;
        target.mToolbarSearchView = null;
        target.mToolbarRightText = null;
        target.mToolbarRightImage = null;
    }
}

/*
 * Binds the search-edit toolbar's three view fields from a source view, and clears them again on
 * unbind. The constructor fills the fields, and unbind must be called at most once.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ToolBarSearchBarEditView_ViewBinding implements Unbinder {

    private ToolBarSearchBarEditView target;

    /**
     * Each lookup is required: if an id is missing or has the wrong type, the lookup throws and
     * names the field from the message string, rather than leaving a null field.
     */
    @UiThread
    public ToolBarSearchBarEditView_ViewBinding(ToolBarSearchBarEditView target, View source) {
        this.target = target;
        target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
        target.mToolbarSearchView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mToolbarSearchView'", EditText.class);
        target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolBarSearchBarEditView target = this.target;
        // A second unbind throws, because the target reference is nulled on the first call before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarLeftImage = null;
        target.mToolbarSearchView = null;
        target.mToolbarRightImage = null;
    }
}

/*
 * Finds four views of a PreviewVideoActivity under a root view and stores them in its fields, then
 * clears those fields in unbind. The constructor must run before unbind. unbind works only once:
 * it nulls the stored target, so a second call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.MyJzvdStd;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
    private PreviewVideoActivity target;

    @UiThread
    public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing, and the message names the field. The typed
        // lookups also check the view's class before assigning.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", MyJzvdStd.class);
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'leftIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.myJzvdStd = null;
        target.leftIv = null;
        target.rightTv = null;
    }
}

package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

/**
 * Connects each view field of OrderComfirmActivity to the view with the matching id under a root
 * view, and unbind sets those fields back to null. Lookups go through ButterKnife's Utils, which
 * throws with the field name when an id is missing or the view has another type, so the layout and
 * the field types must agree. The single-argument constructor searches the activity's window decor
 * view. unbind may run only once.
 */
public class OrderComfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private OrderComfirmActivity target;

    @UiThread
    public OrderComfirmActivity_ViewBinding(OrderComfirmActivity target) {
        // Uses the whole window decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderComfirmActivity_ViewBinding(OrderComfirmActivity target, View source) {
        this.target = target;

        // view is bound as a plain View without a type check, unlike every other field here.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", ImageView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
        target.mIconView1 = Utils.findRequiredViewAsType(source, R.id.id_common_icon1, "field 'mIconView1'", SuperTextView.class);
        target.mIconView2 = Utils.findRequiredViewAsType(source, R.id.id_common_icon2, "field 'mIconView2'", SuperTextView.class);
        target.mTextViewPlus = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mTextViewPlus'", TextView.class);
        target.mTextViewMin = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mTextViewMin'", TextView.class);
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mNumberView'", TextView.class);
        target.mAmountView = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mAmountView'", SuperTextView.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mPhoneView'", SuperTextView.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderComfirmActivity target = this.target;
        // A second unbind finds target null and throws, because target is cleared before the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.view = null;
        target.toolbar = null;
        target.mImageView = null;
        target.mTextView1 = null;
        target.mTextView2 = null;
        target.mIconView1 = null;
        target.mIconView2 = null;
        target.mTextViewPlus = null;
        target.mTextViewMin = null;
        target.mNumberView = null;
        target.mAmountView = null;
        target.mPhoneView = null;
        target.mSubmitButton = null;
    }
}

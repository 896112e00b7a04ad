/*
 * Builds a popup that shows a fixed rule layout at full screen width and dims the host activity
 * while it is open. The constructor inflates the layout, sizes the window and lowers the activity
 * window alpha right away, so dimming begins at construction, not when the popup is shown. The
 * dismiss listener restores full alpha. The context is cast to Activity in both places, so it must
 * be an Activity.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;

public class IntegralUseRulePop extends PopupWindow {

    private Context context;


    public IntegralUseRulePop(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_integral_use_rule, null);
        setContentView(mView);
        initWindow();
    }

    private void initWindow() {
        // Multiplying and then dividing by 750 leaves the width unchanged, e.g. 1080 * 750 / 750 =
        // 1080.
        setWidth(AbScreenUtils.getScreenWidth(context) * 750 / 750);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        // ColorDrawable reads the int as ARGB, and the zero alpha byte makes this background fully
        // transparent.
        ColorDrawable dw = new ColorDrawable(0x00f0f0f0);
        setBackgroundDrawable(dw);
        backgroundAlpha((Activity) context, 0.8f);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1.0f);
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window, not the popup's. 0.8 fades it behind the
     * popup and 1.0 restores it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View v) {
        // Anchors the popup directly below v with no horizontal or vertical offset.
        this.showAsDropDown(v, 0, 0);
    }

}

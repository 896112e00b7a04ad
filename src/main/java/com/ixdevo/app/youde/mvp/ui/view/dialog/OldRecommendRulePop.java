/*
 * Builds a popup that shows a fixed recommendation-rule layout as wide as the screen and fades the
 * host activity while it is open. The fade is applied in the constructor, not in showAtBottom. The
 * dismiss listener brings alpha back to 1.0. Because the context is cast to Activity for both
 * alpha changes, a non-Activity context fails at construction.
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

public class OldRecommendRulePop extends PopupWindow {

    private Context context;


    public OldRecommendRulePop(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_old_recommend_rule, null);
        setContentView(mView);
        initWindow();
    }

    private void initWindow() {
        // Multiplying and then dividing by 750 gives the screen width back, e.g. 720 * 750 / 750 =
        // 720.
        setWidth(AbScreenUtils.getScreenWidth(context) * 750 / 750);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        // ColorDrawable takes ARGB, and the zero alpha byte makes this background fully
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
     * Sets the alpha of the host activity's window, not the popup's. 0.8 fades it and 1.0 restores
     * it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View v) {
        // Places the popup directly under v with zero offsets.
        this.showAsDropDown(v, 0, 0);
    }

}

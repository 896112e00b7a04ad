/*
 * Shows the ticket usage rules in a popup as wide as the screen. The host activity is dimmed to
 * 0.8 alpha when the popup is built and restored to full opacity when it is dismissed.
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

public class TicketUseRulePop extends PopupWindow {

    private Context context;

    public TicketUseRulePop(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_ticket_use_rule, null);
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        int w = AbScreenUtils.getScreenWidth(context);
        // Multiplying by 750 and then dividing by 750 returns the width unchanged, for example
        // 1080*750/750 = 1080.
        setWidth(w*750/750);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0xf0f0f0));
        // The context must be an Activity, since it is cast here and again on dismiss. Dimming
        // happens as soon as the popup is constructed, before it is shown.
        backgroundAlpha((Activity) context, 0.8f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示不透明
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the call that restores alpha to 1.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View parent) {
        // Places the popup directly below the parent view's bottom edge, with no x or y offset.
        showAsDropDown(parent, 0, 0);
    }
}

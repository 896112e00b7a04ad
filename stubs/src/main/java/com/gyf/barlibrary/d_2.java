// Stand-in for ImmersionBar (library not served): transparent status bar, dark status-bar icons, status-bar placeholder and title-bar padding, keyboard flag.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class d_2 {

    /** Title bars already given the extra padding. */
    private static final Map<View, Boolean> PADDED_TITLE_BARS = new WeakHashMap<>();

    private Activity activity;
    private View statusBarView;
    private View titleBarView;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;
    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;

    private d_2(Activity activity) {
        this.activity = activity;
    }

    public static d_2 a(Activity activity) {
        return new d_2(activity);
    }

    public static d_2 a(Fragment fragment) {
        return new d_2(fragment.getActivity());
    }

    /** A view in the layout that is given the status bar's height. */
    public d_2 a(View view) {
        this.statusBarView = view;
        return this;
    }

    /** Dark status-bar icons; where the host can't draw them the bar is darkened by alpha instead. */
    public d_2 a(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** Lets the window resize for the soft keyboard. */
    public d_2 a(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Status-bar colour from a colour resource. */
    public d_2 b(int colorRes) {
        if (activity != null) {
            this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        }
        return this;
    }

    /** Navigation-bar colour (a colour value). */
    public d_2 a(int color) {
        this.navigationBarColor = color;
        return this;
    }

    /** Whether the content root keeps clear of the system bars. */
    public d_2 b(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** A title bar (e.g. a Toolbar) that gets the status bar's height as extra top padding. */
    public d_2 a(View titleBar, boolean statusBarFlag) {
        this.titleBarView = titleBar;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void a() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = statusBarColor;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (darkFont) {
                color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
            }
        }
        decor.setSystemUiVisibility(ui);
        window.setStatusBarColor(color);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        if (keyboardEnable) {
            int mode = window.getAttributes().softInputMode;
            window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
        }
        int statusBarHeight = statusBarHeight();
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            }
            lp.height = statusBarHeight;
            statusBarView.setLayoutParams(lp);
        }
        if (titleBarView != null && !PADDED_TITLE_BARS.containsKey(titleBarView)) {
            // Done once per view: padding and a fixed height grow by the status bar's height.
            PADDED_TITLE_BARS.put(titleBarView, Boolean.TRUE);
            ViewGroup.LayoutParams lp = titleBarView.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBarView.setLayoutParams(lp);
            }
            titleBarView.setPadding(titleBarView.getPaddingLeft(), titleBarView.getPaddingTop() + statusBarHeight,
                    titleBarView.getPaddingRight(), titleBarView.getPaddingBottom());
        }
    }

    /** Drops what this bar holds (called when its screen is destroyed). */
    public void b() {
        activity = null;
        statusBarView = null;
        titleBarView = null;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

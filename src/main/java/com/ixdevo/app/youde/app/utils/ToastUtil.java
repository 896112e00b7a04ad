package com.ixdevo.app.youde.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.AbsPlatform;

import com.ixdevo.app.youde.R;

public class ToastUtil {

    private static Toast toast;
    private static Snackbar snackbar;

    @ColorInt
    private static int ERROR_COLOR = Color.parseColor("#e21f0b");
    @ColorInt
    private static int INFO_COLOR = Color.parseColor("#3F51B5");
    @ColorInt
    private static int SUCCESS_COLOR = Color.parseColor("#34b76b");
    @ColorInt
    private static int WARNING_COLOR = Color.parseColor("#e8bd0f");
    @ColorInt
    private static int NORMAL_COLOR = Color.parseColor("#353A3E");

    public static void success(@NonNull Context context, @NonNull CharSequence charSequence) {
        ToastMessage(context,charSequence);
    }

    public static void info(@NonNull Context context, @NonNull CharSequence charSequence) {
        success(context,charSequence);
        ToastMessage(context,charSequence);
    }

    public static void warning(@NonNull Context context, @NonNull CharSequence charSequence) {
        ToastMessage(context,charSequence);
    }

    public static void error(@NonNull Context context, @NonNull CharSequence charSequence) {
        ToastMessage(context,charSequence);
    }

    static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableRes) {
        // Context.getDrawable exists only from API 21; older levels use Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return context.getDrawable(drawableRes);
        else
            return context.getResources().getDrawable(drawableRes);
    }
    static TextView title;
    private static void ToastMessage(Context context, CharSequence charSequence) {
        // Null, empty or whitespace-only text shows nothing and leaves any current toast as it is.
        if(isBlank(charSequence))
            return ;
        // One Toast and its TextView are kept for the whole process. The first call inflates the
        // layout, and later calls only swap the text, so quick messages replace each other instead
        // of queuing.
        if(toast == null) {
            View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast, null);
            title = (TextView) toastRoot.findViewById(R.id.textView);
            title.setText(charSequence);
            // The Toast is built on the application context from AbsPlatform, while the layout was
            // inflated with the first caller's context.
            toast = new Toast(AbsPlatform.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 12, 20);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastRoot);
        } else {
            toast.setGravity(Gravity.CENTER, 12, 20);
            title.setText(charSequence);
        }
        toast.show();
    }
    public static boolean isBlank(CharSequence str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

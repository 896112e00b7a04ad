/*
 * Builds a fixed footer in code: a centred horizontal row with a small spinner and a grey loading
 * text. Only the Context constructor exists, so it is made in code rather than inflated from XML.
 */
package com.ixdevo.app.youde.mvp.ui.view.ptr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

/**
 * The footer shown under a list while the next page loads: a small spinner and "正在加载...".
 */
public class CustomLoadMoreView extends LinearLayout {

    public CustomLoadMoreView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20dp in pixels, for example 60px at density 3; used for the spinner and for half the
        // gap.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        // The small platform spinner style, drawn at a fixed square size.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.text_gray1));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A gap of half the spinner size (10dp) sits between the spinner and the text.
        lp.leftMargin = size / 2;
        addView(textView, lp);
    }
}

/*
 * A horizontal card built in code: init sets a white rounded background, a column with a name line
 * over an address line, and a fixed-size navigation icon to its right. setInfo only fills the two
 * text views. dp converts every design size into pixels for the current screen density.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

/**
 * 地图导航气泡：名称、地址，右侧为导航图标。The map shows it as the info window of a place; a tap
 * starts the route.
 */
public class LocationNavView extends LinearLayout {

    private Context mContext;
    private TextView nameTv;
    private TextView addressTv;

    public LocationNavView(Context context) {
        super(context);
        init(context);
    }

    public LocationNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        // Vertical padding is half the horizontal: 10dp at the sides, 5dp at top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        setBackground(background);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        nameTv = new TextView(context);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameTv.setTextColor(getResources().getColor(R.color.text_black));
        // Both lines stay on one line and end in an ellipsis, so long text never makes the card
        // taller.
        nameTv.setSingleLine(true);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        addressTv = new TextView(context);
        addressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addressTv.setTextColor(getResources().getColor(R.color.text_gray1));
        addressTv.setSingleLine(true);
        addressTv.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(nameTv);
        textLayout.addView(addressTv);
        addView(textLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView navIv = new ImageView(context);
        navIv.setImageResource(R.mipmap.ico_navigation_dis);
        LayoutParams lp = new LayoutParams(dp(30), dp(30));
        // The icon is 30dp square and kept apart from the text by the same 10dp as the side
        // padding.
        lp.leftMargin = padding;
        addView(navIv, lp);
    }

    /**
     * The place's name and address; a blank address hides its line.
     */
    public void setInfo(String name, String address) {
        nameTv.setText(name == null ? "" : name);
        addressTv.setText(address == null ? "" : address);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the address line.
        addressTv.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}

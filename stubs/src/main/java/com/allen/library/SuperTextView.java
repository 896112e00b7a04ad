// Stand-in for SuperTextView (library not served): a "label ... value" row with optional icons, texts set from XML and from code.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Slots: a left column (top text, text, bottom text) after an optional left icon, a centre text,
 * and a right text before an optional right icon. XML attributes (app namespace): sLeftTextString,
 * sLeftTopTextString, sLeftBottomTextString, sCenterTextString, sRightTextString, sLeftTextColor,
 * sCenterTextColor, sRightTextColor, sLeftTextSize, sRightTextSize, sLeftIconRes, sRightIconRes,
 * sLeftIconWidth, sLeftIconHeight, sRightIconWidth, sRightIconHeight.
 */
public class SuperTextView extends RelativeLayout {

    /** Click on one of the row's icons. */
    public interface b_2 {
        void onClickListener(ImageView imageView);
    }

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTopText;
    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView centerText;
    private final TextView rightText;
    private b_2 iconClickListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(15);

        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        LayoutParams leftIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconLp.addRule(ALIGN_PARENT_LEFT);
        leftIconLp.addRule(CENTER_VERTICAL);
        leftIconLp.leftMargin = pad;
        addView(leftIcon, leftIconLp);

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.addRule(RIGHT_OF, leftIcon.getId());
        leftLp.addRule(CENTER_VERTICAL);
        leftLp.leftMargin = pad;
        addView(leftColumn, leftLp);
        leftTopText = newText(context, 0xFF373737, 14);
        leftText = newText(context, 0xFF373737, 14);
        leftBottomText = newText(context, 0xFF999999, 12);
        leftColumn.addView(leftTopText);
        leftColumn.addView(leftText);
        leftColumn.addView(leftBottomText);

        centerText = newText(context, 0xFF373737, 14);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerText, centerLp);

        rightIcon = new ImageView(context);
        rightIcon.setId(View.generateViewId());
        LayoutParams rightIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconLp.addRule(ALIGN_PARENT_RIGHT);
        rightIconLp.addRule(CENTER_VERTICAL);
        rightIconLp.rightMargin = pad;
        addView(rightIcon, rightIconLp);

        rightText = newText(context, 0xFF999999, 14);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(LEFT_OF, rightIcon.getId());
        rightLp.addRule(CENTER_VERTICAL);
        rightLp.rightMargin = dp(5);
        addView(rightText, rightLp);

        View.OnClickListener iconClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.onClickListener((ImageView) v);
                }
            }
        };
        leftIcon.setOnClickListener(iconClick);
        rightIcon.setOnClickListener(iconClick);
        leftIcon.setClickable(false);
        rightIcon.setClickable(false);

        if (attrs != null) {
            readAttributes(attrs);
        }
        refreshVisibility();
    }

    /** Title (label) text. */
    public SuperTextView b(String text) {
        setSlot(leftText, text);
        return this;
    }

    /** Text above the title. */
    public SuperTextView a(String text) {
        setSlot(leftTopText, text);
        return this;
    }

    /** Text below the title. */
    public SuperTextView c(String text) {
        setSlot(leftBottomText, text);
        return this;
    }

    /** Value text on the right. */
    public SuperTextView d(String text) {
        setSlot(rightText, text);
        return this;
    }

    /** The value text set by d(String) (or the XML). */
    public String a() {
        return rightText.getText().toString();
    }

    /** Colour of the title texts. */
    public SuperTextView a(int color) {
        leftTopText.setTextColor(color);
        leftText.setTextColor(color);
        leftBottomText.setTextColor(color);
        return this;
    }

    /** Colour of the value text. */
    public SuperTextView b(int color) {
        rightText.setTextColor(color);
        return this;
    }

    /** The right icon (e.g. the avatar of an avatar row). */
    public ImageView b() {
        return rightIcon;
    }

    /** Clicks on the row's icons go to this listener. */
    public SuperTextView a(b_2 listener) {
        iconClickListener = listener;
        leftIcon.setClickable(listener != null);
        rightIcon.setClickable(listener != null);
        return this;
    }

    private void setSlot(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void refreshVisibility() {
        setSlot(leftTopText, leftTopText.getText());
        setSlot(leftText, leftText.getText());
        setSlot(leftBottomText, leftBottomText.getText());
        setSlot(centerText, centerText.getText());
        setSlot(rightText, rightText.getText());
    }

    private TextView newText(Context context, int color, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Attributes are matched by name, and only those listed in the class comment are applied;
     * every other attribute the library defines has no effect in this stub.
     */
    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("s")) {
                continue;
            }
            switch (name) {
                case "sLeftTextString": leftText.setText(text(attrs, i)); break;
                case "sLeftTopTextString": leftTopText.setText(text(attrs, i)); break;
                case "sLeftBottomTextString": leftBottomText.setText(text(attrs, i)); break;
                case "sCenterTextString": centerText.setText(text(attrs, i)); break;
                case "sRightTextString": rightText.setText(text(attrs, i)); break;
                case "sLeftTextColor": leftText.setTextColor(color(attrs, i)); break;
                case "sCenterTextColor": centerText.setTextColor(color(attrs, i)); break;
                case "sRightTextColor": rightText.setTextColor(color(attrs, i)); break;
                case "sLeftTextSize": leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(attrs, i)); break;
                case "sRightTextSize": rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(attrs, i)); break;
                case "sLeftIconRes": leftIcon.setImageResource(attrs.getAttributeResourceValue(i, 0)); break;
                case "sRightIconRes": rightIcon.setImageResource(attrs.getAttributeResourceValue(i, 0)); break;
                case "sLeftIconWidth": leftIcon.getLayoutParams().width = size(attrs, i); break;
                case "sLeftIconHeight": leftIcon.getLayoutParams().height = size(attrs, i); break;
                case "sRightIconWidth": rightIcon.getLayoutParams().width = size(attrs, i); break;
                case "sRightIconHeight": rightIcon.getLayoutParams().height = size(attrs, i); break;
                default: break;
            }
        }
    }

    private CharSequence text(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getResources().getText(res) : attrs.getAttributeValue(i);
    }

    private int color(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? ContextCompat.getColor(getContext(), res) : Color.parseColor(attrs.getAttributeValue(i));
    }

    private int size(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return getResources().getDimensionPixelSize(res);
        }
        String value = attrs.getAttributeValue(i);
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp") || value.endsWith("sp") || value.endsWith("px")) {
            unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP
                    : value.endsWith("dp") ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX;
            number = value.substring(0, value.length() - 2);
        }
        return Math.round(TypedValue.applyDimension(unit, Float.parseFloat(number),
                getResources().getDisplayMetrics()));
    }
}

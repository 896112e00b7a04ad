/*
 * An AppCompatEditText that limits typed numbers to a set count of decimal places and to values no
 * greater than 100000. The constructor reads the count from the DecimalEditText styleable,
 * defaulting to 2, and init then installs one InputFilter that checks every edit against the
 * current text. The filter reads mDecimalNumber on each edit, so setDecimalNumber takes effect on
 * the next keystroke.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.ixdevo.app.youde.R;

public class DecimalEditText extends AppCompatEditText {

    private int mDecimalNumber = 2;

    private static final int DEFAULT_DECIMAL_NUMBER = 2;

    public DecimalEditText(Context context) {
        this(context, null, R.attr.editTextStyle);
    }


    public DecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText);
        // Index 0 is the styleable's first attribute; when it is absent, the default of 2 applies.
        mDecimalNumber = ta.getInt(0, DEFAULT_DECIMAL_NUMBER);
        ta.recycle();

        init();
    }

    private void init() {
        // 限制小数位数和最大值
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String source1 = dest.toString();
                // A lone "." typed into an empty field becomes "0.".
                if (source.equals(".") && source1.length() == 0){
                    return "0.";
                }
                if (source1.contains(".")){
                    int index = source1.indexOf(".");
                    // interval is how far past the dot the edit ends. With "1.23" (dot at index 1)
                    // and 2 places, appending at dend 4 gives 3 > 2, so the edit is dropped; edits
                    // before the dot always pass this check.
                    int interval = dend - index;
                    if (interval > mDecimalNumber){
                        return "";
                    }
                }
                try {
                    // Parses the text as it would be after this edit. Empty or partial text that fails
                    // to parse is let through.
                    String result = source1.substring(0, dstart) + source.subSequence(start, end)
                            + source1.substring(dend);
                    double input = Double.parseDouble(result);
                    // For example, "99999" followed by a typed "9" parses to 999999, so returning
                    // "" discards the typed character.
                    if (input > 100000) {
                        return "";
                    }
                } catch (Exception e){

                }
                // null accepts the edit unchanged.
                return null;
            }
        };
        // setFilters replaces the whole filter array, including any filters set from XML.
        setFilters(inputFilters);
    }

    public int getDecimalNumber() {
        return mDecimalNumber;
    }

    public void setDecimalNumber(int decimalNumber) {
        // Existing text is not rechecked; the new count applies only to later edits.
        this.mDecimalNumber = decimalNumber;
    }
}

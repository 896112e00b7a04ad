/*
 * Restricts an input to a decimal amount with at most two decimals. Each edit is tried on a copy
 * of the text, and the copy is checked against a pattern. A failing edit is dropped, leaving the
 * old text as it was.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * An amount input: digits and one decimal point, at most two decimals, and a leading "." becomes
 * "0.". For example "12.345" cannot be typed past "12.34".
 */
public class PriceEditText extends AppCompatEditText {

    /**
     * Maximum digits after the point; it feeds the pattern's {0,2}.
     */
    private static final int DECIMAL_DIGITS = 2;

    public PriceEditText(Context context) {
        this(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Shows a number keyboard with a decimal point, but what is accepted is decided by the
        // filter.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Replaces the whole filter list, so a maxLength given in XML no longer applies.
        setFilters(new InputFilter[]{new PriceFilter()});
    }

    private static class PriceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String input = source.subSequence(start, end).toString();
            // Builds the text as it would be after the edit: the part before the change, the new
            // characters, then the part after. Example: "12.34" with "5" typed at the end gives
            // "12.345".
            String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
            // An empty result, such as after deleting everything, is allowed.
            if (result.isEmpty()) return null;
            // Only when the whole text would be exactly "." is "0." put in its place; ".5" is
            // accepted as typed.
            if (".".equals(result)) return "0.";
            // Digits, then an optional point with zero to two digits: "12", "12.", "12.3" and
            // "12.34" pass; "12.345" and "1.2.3" fail.
            if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
                // Refuses the change and keeps what was there.
                return dest.subSequence(dstart, dend);
            }
            // Null tells the EditText to keep the typed characters unchanged.
            return null;
        }
    }
}

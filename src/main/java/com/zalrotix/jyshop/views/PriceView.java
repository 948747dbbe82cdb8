package com.zalrotix.jyshop.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 价格：显示为 "¥" 加金额，符号和小数部分用小一号的字
 *
 * The amount is shown as it is passed (no rounding): "28.0" shows "¥28.0", "12.50" shows
 * "¥12.50". A leading "¥" or "￥" in the text is not doubled. getValue gives back the amount
 * without the sign, e.g. "12.50".
 */
public class PriceView extends TextView {

    private static final String SIGN = "¥";
    /** Size of the sign and of the decimals, relative to the text size. */
    private static final float SMALL = 0.7f;

    /** Set by every setText, including the one TextView makes while it is constructed. */
    private String value;

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        String amount = text == null ? "" : text.toString().trim();
        while (amount.startsWith("¥") || amount.startsWith("￥")) {
            amount = amount.substring(1).trim();
        }
        value = amount;
        if (amount.length() == 0) {
            super.setText(amount, type);
            return;
        }
        SpannableString price = new SpannableString(SIGN + amount);
        price.setSpan(new RelativeSizeSpan(SMALL), 0, SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = amount.indexOf('.');
        if (dot >= 0) {
            price.setSpan(new RelativeSizeSpan(SMALL), SIGN.length() + dot, price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(price, BufferType.SPANNABLE);
    }

    /**
     * The amount last set, without the sign, as Double.valueOf reads it.
     */
    public String getValue() {
        return value;
    }
}

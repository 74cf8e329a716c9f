/*
 * Fluent wrapper around a SpannableStringBuilder that adds clickable and coloured ranges to a
 * string.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 实现支持在文本中插入可点击的文本
 */
public final class SpanTextBuilder {

    private SpannableStringBuilder builder;

    private SpanTextBuilder(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    public static SpanTextBuilder of(String text) {
        // Null or empty input becomes an empty builder.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return new SpanTextBuilder(builder);
    }

    public SpannableStringBuilder build() {
        // Returns the live builder, not a copy, so later setter calls still change it.
        return this.builder;
    }

    public SpanTextBuilder setClickSpan(ClickableSpan span, int start, int end) {
        try {
            // For example, on "Agree to terms", start 9 and end 14 cover "terms". Out-of-range
            // indices are silently ignored here but throw in setColor.
            this.builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable ignored) {
        }
        return this;
    }

    public SpanTextBuilder setColor(int color, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        this.builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}

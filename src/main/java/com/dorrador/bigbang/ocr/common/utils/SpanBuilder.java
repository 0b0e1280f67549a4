package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.BlurMaskFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.widget.TextView;

// Unset colors are marked with -16777217, other unset values with -1.
public final class SpanBuilder {
    public TextView textView;
    public SpanUtils$SerializableSpannableStringBuilder builder;
    public String text;
    public int flags;
    public int foregroundColor;
    public int backgroundColor;
    public int quoteColor;
    public int underlineColor;
    public int leadingMargin;
    public int strikethroughColor;
    public int absoluteSize;
    public boolean absoluteSizeDip;
    public float relativeSize;
    public float scaleX;
    public ClickSpan clickSpan;
    public float blurRadius;
    public float shadowRadius;
    public int centeredFlag;
    public int imageWidth;
    public int imageHeight;
    /** Drawable resource of the pending image segment (0: none) and its ImageSpan alignment. */
    public int imageResId;
    public int imageAlign;
    public int placeholderWidth;

    /**
     * Set by apply(); after that applyPending does nothing, so later segments are never added.
     */
    public boolean flushed;

    /**
     * Pending segment kind: 0 text, 1 image, 2 placeholder. The value -1 means nothing is pending.
     * reset() leaves it unchanged.
     */
    public int lastSpanType;



    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Creates a builder bound to the given TextView.
     *
     * @param view The TextView instance.
     * @return A new builder.
     */
    public static SpanBuilder create(TextView view) {
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.builder = new SpanUtils$SerializableSpannableStringBuilder(0);
        spanBuilder.text = "";
        spanBuilder.lastSpanType = -1;
        // Starts every style at its unset marker before any segment is added.
        spanBuilder.reset();
        spanBuilder.textView = view;
        return spanBuilder;
    }


    /**
     * Applies the pending span and sets the text to append next.
     *
     * @param text The text.
     */
    public final SpanBuilder append(String text) {
        // The previous segment is written with the styles set since its append. Styles set after
        // this call apply to the new text.
        applyPending();
        lastSpanType = 0;
        this.text = text;
        return this;
    }

    /**
     * Applies the pending span and appends the drawable resource as an image segment.
     *
     * @param resId The drawable resource.
     * @param align The vertical alignment (ImageSpan's ALIGN_*).
     */
    public final SpanBuilder appendImage(int resId, int align) {
        applyPending();
        lastSpanType = 1;
        imageResId = resId;
        imageAlign = align;
        return this;
    }

    /** Size of the pending segment, in dp when isDp is true, else in pixels. */
    public final SpanBuilder setAbsoluteSize(int size, boolean isDp) {
        absoluteSize = size;
        absoluteSizeDip = isDp;
        return this;
    }

    /** Text colour of the pending segment. */
    public final SpanBuilder setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    /**
     * Clears only the per-segment styles. text, lastSpanType, flushed, absoluteSizeDip and
     * imageHeight carry over to the next segment.
     */
    public final void reset() {
        // default values of each style
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        foregroundColor = -16777217;
        backgroundColor = -16777217;
        quoteColor = -1;
        underlineColor = -16777217;
        leadingMargin = -1;
        strikethroughColor = -16777217;
        absoluteSize = -1;
        relativeSize = -1;
        scaleX = -1;
        centeredFlag = -1;
        clickSpan = null;
        blurRadius = -1;
        shadowRadius = -1;
        imageWidth = -1;
        imageResId = 0;
        placeholderWidth = -1;
    }

    /**
     * Appends the pending text, image or placeholder with its spans, then resets the styles.
     */
    public final void applyPending() {
        if (flushed) {
            return;
        }
        int start;
        switch (lastSpanType) {
            case 0:
                applySpan();
                break;
            case 1:
                // start is taken before applySpan. If applySpan adds the two leading characters,
                // they fall inside the image span too.
                start = builder.length();
                text = "<img>";
                applySpan();
                // Without an image width or an appendImage drawable the characters get no image span.
                // With an image width it reserves that width; else appendImage's drawable is set.
                if (imageWidth != -1) {
                    builder.setSpan(new PlaceholderSpan(imageWidth), start, builder.length(), flags);
                } else if (imageResId != 0 && textView != null) {
                    builder.setSpan(new ImageSpan(textView.getContext(), imageResId, imageAlign), start, builder.length(), flags);
                }
                break;
            case 2:
                start = builder.length();
                text = "< >";
                applySpan();
                builder.setSpan(new PlaceholderSpan(placeholderWidth), start, builder.length(), flags);
                break;
        }
        // Styles are cleared after every segment so they never leak into the next one.
        reset();
    }

    //update font span
    public final void applySpan() {
        // Empty text appends nothing and gets no spans.
        if (text.length() == 0) {
            return;
        }

        int start = builder.length();

        // prepend two placeholder characters when the builder is still empty
        if (start == 0 && quoteColor != -1) {
            String placeholder = Character.toString((char) 2);
            builder.append(placeholder).append("\n").setSpan(new AbsoluteSizeSpan(0), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = 2;
        }

        builder.append(text);
        int end = builder.length();

        // Each style is applied only when it differs from its unset marker. All of them share the
        // same flags.
        if (centeredFlag != -1) {
            builder.setSpan(new CenteredTextSpan(), start, end, flags);
        }
        if (foregroundColor != -16777217) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);
        }
        if (backgroundColor != -16777217) {
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flags);
        }
        if (leadingMargin != -1) {
            builder.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), start, end, flags);
        }
        if (underlineColor != -16777217) {
            builder.setSpan(new UnderlineSpan(underlineColor), start, end, flags);
        }
        if (strikethroughColor != -16777217) {
            builder.setSpan(new StrikethroughSpan(strikethroughColor), start, end, flags);
        }
        if (absoluteSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(absoluteSize, absoluteSizeDip),
                    start, end, flags);
        }
        if (relativeSize != -1) {
            builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, flags);
        }
        if (scaleX != -1) {
            builder.setSpan(new ScaleXSpan(scaleX), start, end, flags);
        }
        if (quoteColor != -1) {
            builder.setSpan(new QuoteSpan(quoteColor), start, end, flags);
        }

        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flags);
        }

        if (blurRadius != -1) {
            BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius, null);
            builder.setSpan(new MaskFilterSpan(maskFilter), start, end, flags);
        }

        if (shadowRadius != -1) {
            ShadowSpan span = new ShadowSpan();
            span.radius = shadowRadius;
            builder.setSpan(span, start, end, flags);
        }
    }


    /**
     * Flushes the pending span and sets the built text on the TextView.
     */
    public final void apply() {
        applyPending();
        SpannableStringBuilder builder = this.builder;
        // Without a TextView the text stays only in builder, but flushed is still set.
        if (textView != null) {
            textView.setText(builder);
        }
        flushed = true;
    }

    /**
     * Set text span click listener.
     *
     * @param color Click span text colour.
     * @param clickListener Text span click listener.
     */
    public final SpanBuilder setClickSpan(int color, View.OnClickListener clickListener) {
        // LinkMovementMethod passes taps on to clickable spans. An existing movement method is
        // kept.
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Applies to the pending segment only; reset() clears it afterwards.
        clickSpan = new ClickSpan(color, clickListener);
        return this;
    }
}

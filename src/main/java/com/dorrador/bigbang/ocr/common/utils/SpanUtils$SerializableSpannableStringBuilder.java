package com.dorrador.bigbang.ocr.common.utils;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

/** The SpannableStringBuilder SpanBuilder writes into, serializable so it can be kept in a Bundle. */
public class SpanUtils$SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {
    private static final long serialVersionUID = 4909567650765875771L;

    /** The argument is not used; the builder starts empty. */
    public SpanUtils$SerializableSpannableStringBuilder(int unused) {
        super();
    }
}

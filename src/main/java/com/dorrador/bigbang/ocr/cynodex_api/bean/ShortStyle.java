package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.io.Serializable;

/**
 * A prompt of a style: the short words shown, and the long prompt they stand for.
 */
public class ShortStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    public String short_text;
    public String long_text;
}

package com.dorrador.bigbang.ocr.file.ui.controller;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.util.HashMap;

/**
 * Data holder whose cache map stays null until something assigns it.
 */
public final class AnimController extends AbstractDataHolder {
    public AnimController(Object data, int i) {
        super(data, i);
    }

    public HashMap cache;
}

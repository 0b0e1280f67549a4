package com.dorrador.bigbang.ocr.common.utils;

import java.util.List;

/** The activities alive in this process, kept by the ActivityStackState callbacks once initialized. */
public final class AppStateHolder {
    public static final AppStateHolder INSTANCE = new AppStateHolder();

    public boolean initialized;
    public List<Object> activities;
}

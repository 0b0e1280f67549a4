/*
 * Holds one Retrofit Call in a public mutable field.
 */
package com.dorrador.bigbang.ocr.common.net;

import retrofit2.Call;

/**
 * Call持有者
 */
public final class CallHolder {
    public Call call;
}

/*
 * RxJava Consumer that forwards its value to one of two static HomeFragment handlers, together
 * with the stored fragment and callback. Action 0 treats the value as a Boolean status result, and
 * any other action treats it as a Throwable error.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment;

import io.reactivex.functions.Consumer;

public final class FragmentResultConsumer implements Consumer {
    public final int action;
    public final HomeFragment fragment;
    public final Runnable callback;

    public FragmentResultConsumer(HomeFragment fragment, Runnable callback, int i) {
        this.action = i;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        switch (this.action) {
            case 0:
            // The action and the value type must match; otherwise the cast throws
            // ClassCastException.
            HomeFragment.onDonateStatusResult(this.fragment, this.callback, (Boolean)result);
            break;
            default:
            HomeFragment.onDonateStatusError(this.fragment, this.callback, (Throwable)result);
            break;

        }
    }
}

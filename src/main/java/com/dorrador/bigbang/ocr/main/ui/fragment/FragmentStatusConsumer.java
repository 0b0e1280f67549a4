/*
 * RxJava Consumer that passes its value to a static HomeFragment handler. Action 0 sends a Boolean
 * to onDonateStatusLoaded, and any other action sends a Throwable to onDonateSignError.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment;

import io.reactivex.functions.Consumer;

public final class FragmentStatusConsumer implements Consumer {
    public final int action;
    public final HomeFragment fragment;

    public FragmentStatusConsumer(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        switch (this.action) {
            case 0:
            // A null value passes this cast unchanged, so the handler must cope with null.
            HomeFragment.onDonateStatusLoaded(this.fragment, (Boolean)result);
            break;
            default:
            HomeFragment.onDonateSignError(this.fragment, (Throwable)result);
            break;

        }
    }
}

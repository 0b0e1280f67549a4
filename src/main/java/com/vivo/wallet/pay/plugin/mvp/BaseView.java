package com.vivo.wallet.pay.plugin.mvp;

/**
 * A view a presenter reports to.
 */
public interface BaseView {
}

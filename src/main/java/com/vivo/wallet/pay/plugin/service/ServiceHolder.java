/*
 * Immutable holder that exposes one PayResultHelper through a public final field.
 */
package com.vivo.wallet.pay.plugin.service;

import com.vivo.wallet.pay.plugin.util.PayResultHelper;

public final class ServiceHolder {

    public final PayResultHelper config;

    public ServiceHolder(PayResultHelper cfg) {
        this.config = cfg;
    }
}

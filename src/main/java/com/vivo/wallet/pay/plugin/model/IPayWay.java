package com.vivo.wallet.pay.plugin.model;

/**
 * A payment way as the cashier's discount layout sees it.
 */
public interface IPayWay {
    String getPayWayCode();

    String getPayWayName();
}

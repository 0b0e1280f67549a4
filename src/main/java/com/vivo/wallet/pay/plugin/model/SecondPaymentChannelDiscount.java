package com.vivo.wallet.pay.plugin.model;

import java.io.Serializable;

/**
 * A second-level channel activity under a PaymentChannelDiscount ("secondPaymentChannelActivityVOS");
 * carried along with its parent, read by nothing yet.
 */
public class SecondPaymentChannelDiscount implements Serializable {
}

package com.vivo.wallet.pay.plugin.util;

/**
 * Thrown when a pay request handed to the plug-in is missing or invalid.
 */
public class ErrorPayPluginException extends Exception {
    public ErrorPayPluginException(String message) {
        super(message);
    }
}

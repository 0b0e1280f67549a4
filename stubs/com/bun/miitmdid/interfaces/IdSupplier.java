// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid): what a supplier of device ids answers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}

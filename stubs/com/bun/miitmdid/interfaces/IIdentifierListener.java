// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid): the listener the SDK calls back.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}

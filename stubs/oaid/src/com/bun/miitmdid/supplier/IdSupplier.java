// Stand-in for the MSA OAID SDK (not served; native code and device vendor services): the device ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}

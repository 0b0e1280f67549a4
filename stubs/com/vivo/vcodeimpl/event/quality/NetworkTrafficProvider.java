// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.event.quality): counts the SDK's network traffic; the
// SDK sends nothing here.
package com.vivo.vcodeimpl.event.quality;

import com.vivo.vcode.interf.net.INetworkTraffic;

public class NetworkTrafficProvider implements INetworkTraffic {
    private static final NetworkTrafficProvider INSTANCE = new NetworkTrafficProvider();

    public static NetworkTrafficProvider getInstance() {
        return INSTANCE;
    }
}

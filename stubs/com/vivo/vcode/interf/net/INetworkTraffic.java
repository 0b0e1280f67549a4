// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.interf.net): the network traffic the SDK counts.
package com.vivo.vcode.interf.net;

public interface INetworkTraffic {
}

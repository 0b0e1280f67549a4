// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.interf): the tracker the SDK holds.
package com.vivo.vcode.interf;

public interface ITracker {
}

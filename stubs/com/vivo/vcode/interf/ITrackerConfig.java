// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.interf): the tracker configuration; fused means tracking is
// switched off for good.
package com.vivo.vcode.interf;

public interface ITrackerConfig {
    boolean isFused();
}

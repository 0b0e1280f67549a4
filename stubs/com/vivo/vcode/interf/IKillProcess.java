// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.interf): told before the process is killed, to flush data.
package com.vivo.vcode.interf;

public interface IKillProcess {
    void onKillProcess();
}

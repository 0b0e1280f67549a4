/*
 * Single callback that VerifyPwdAidlManager implements and registers with AIDLManager.
 */
package h.d.a.a.listener;

public interface ServiceDisconnectListener {
    void onServiceDisconnected();
}

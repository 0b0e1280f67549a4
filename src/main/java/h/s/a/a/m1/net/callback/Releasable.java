/*
 * Single-method contract that exposes a no-argument release() call.
 */
package h.s.a.a.m1.net.callback;

/**
 * 可释放
 */
public interface Releasable {
    void release();
}

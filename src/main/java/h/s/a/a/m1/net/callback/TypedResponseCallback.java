/*
 * Marker subtype of ResponseCallback that adds no methods.
 */
package h.s.a.a.m1.net.callback;

import h.s.a.a.m1.net.api.ResponseCallback;

public interface TypedResponseCallback extends ResponseCallback {
}

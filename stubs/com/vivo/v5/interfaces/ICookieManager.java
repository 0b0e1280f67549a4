// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the cookie manager the bridge hands out; the app calls none of its members.
package com.vivo.v5.interfaces;

public interface ICookieManager {
}

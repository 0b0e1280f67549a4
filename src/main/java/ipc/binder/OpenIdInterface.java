package ipc.binder;

import android.os.IInterface;

/**
 * The OpenID service's binder interface (com.heytap.openid.IOpenID); calls go through
 * BinderProxy's remote binder.
 */
public interface OpenIdInterface extends IInterface {
}

/*
 * Abstract Binder base for OpenIdInterface stubs; CODE_DEFAULT is zero.
 */
package ipc.binder;

import android.os.Binder;

public abstract class BinderStubBase extends Binder implements OpenIdInterface {

    public static final int CODE_DEFAULT = 0;

}

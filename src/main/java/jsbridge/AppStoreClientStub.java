/*
 * Extends the app store client interface Stub with an empty body.
 */
package jsbridge;

import com.bbk.appstore.openinterface.IClientInterface;

public final class AppStoreClientStub extends IClientInterface.Stub {
}

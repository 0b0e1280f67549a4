/*
 * Extends the app store data-callback Stub with an empty body.
 */
package jsbridge;

import com.bbk.appstore.openinterface.IDataCallback;

public final class DataCallbackStub extends IDataCallback.Stub {
}

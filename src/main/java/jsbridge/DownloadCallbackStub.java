/*
 * Extends the app store download-callback Stub with an empty body.
 */
package jsbridge;

import com.bbk.appstore.openinterface.IDownloadCallback;

public final class DownloadCallbackStub extends IDownloadCallback.Stub {
}

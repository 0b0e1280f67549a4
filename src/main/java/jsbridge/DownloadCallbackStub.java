package jsbridge;

import app.sdk.store.aidl.IDownloadCallback;

public final class DownloadCallbackStub extends IDownloadCallback.Stub {
}

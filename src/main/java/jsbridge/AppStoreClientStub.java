package jsbridge;

import app.sdk.store.aidl.IClientInterface;

public final class AppStoreClientStub extends IClientInterface.Stub {
}

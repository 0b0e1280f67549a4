package ocr.cloud;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;

/**
 * ICloudCallback across processes: CloudAgentStub wraps a callback binder from another process in
 * this proxy. Each event is sent one-way to that binder; transaction codes follow the order of
 * ICloudCallback's methods, starting at 1.
 */
public final class CloudCallbackProxy implements ICloudCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private void call(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onAllTaskComplete(int code) throws RemoteException {
        Parcel data = request();
        data.writeInt(code);
        call(1, data);
    }

    @Override
    public void onFolderSyncSuccess(String folderId, String cloudId) throws RemoteException {
        Parcel data = request();
        data.writeString(folderId);
        data.writeString(cloudId);
        call(2, data);
    }

    @Override
    public void onFolderThumbDownloadSuccess(String folderId) throws RemoteException {
        Parcel data = request();
        data.writeString(folderId);
        call(3, data);
    }

    @Override
    public void onFolderUpdateSuccess(String folderId) throws RemoteException {
        Parcel data = request();
        data.writeString(folderId);
        call(4, data);
    }

    @Override
    public void onScanFileSyncSuccess(String fileId, String cloudId) throws RemoteException {
        Parcel data = request();
        data.writeString(fileId);
        data.writeString(cloudId);
        call(5, data);
    }

    @Override
    public void onScanFileUpdateSuccess(String fileId) throws RemoteException {
        Parcel data = request();
        data.writeString(fileId);
        call(6, data);
    }

    @Override
    public void onStart(int type) throws RemoteException {
        Parcel data = request();
        data.writeInt(type);
        call(7, data);
    }

    @Override
    public void onSynKillStateChange(int type, int state) throws RemoteException {
        Parcel data = request();
        data.writeInt(type);
        data.writeInt(state);
        call(8, data);
    }

    @Override
    public void onSyncError(int code, String message) throws RemoteException {
        Parcel data = request();
        data.writeInt(code);
        data.writeString(message);
        call(9, data);
    }

    @Override
    public void onSyncing(int progress, int total) throws RemoteException {
        Parcel data = request();
        data.writeInt(progress);
        data.writeInt(total);
        call(10, data);
    }

    @Override
    public void onUpdate() throws RemoteException {
        call(11, request());
    }
}

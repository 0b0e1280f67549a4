package ocr.cloud;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent;
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;

/**
 * ICloudAgent across processes: each call is sent to the service's binder (cloud.welterex.CloudAgentStub)
 * with the transaction code and argument order its onTransact reads.
 */
public final class CloudAgentProxy implements ICloudAgent {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public void commonTask(int taskType) throws RemoteException {
        Parcel data = request();
        data.writeInt(taskType);
        call(1, data);
    }

    @Override
    public void startBackup(int mode, boolean force, int tableType) throws RemoteException {
        Parcel data = request();
        data.writeInt(mode);
        data.writeInt(force ? 1 : 0);
        data.writeInt(tableType);
        call(2, data);
    }

    @Override
    public void addCallback(ICloudCallback cb) throws RemoteException {
        Parcel data = request();
        data.writeStrongBinder(cb != null ? cb.asBinder() : null);
        call(3, data);
    }

    @Override
    public void removeCallback(ICloudCallback cb) throws RemoteException {
        Parcel data = request();
        data.writeStrongBinder(cb != null ? cb.asBinder() : null);
        call(4, data);
    }

    @Override
    public void cancel() throws RemoteException {
        call(5, request());
    }

    @Override
    public void killServiceProcess() throws RemoteException {
        call(6, request());
    }
}

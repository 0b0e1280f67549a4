package cloud.welterex;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.tencent.mmkv.MMKV;
import app.guard.StateGuard;
import app.log2.Logger;
import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask;
import com.dorrador.bigbang.ocr.cloud.task.ProxyWorker;
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent;
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;
import ocr.cloud.CloudCallbackProxy;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 与服务通信的 Binder 实现
 */
public final class CloudAgentStub extends Binder implements ICloudAgent {
    public static final int DEFAULT_FLAG = 0;
    private static final String DESCRIPTOR = "com.dorrador.bigbang.ocr.cloud_api.ICloudAgent";
    public final AgentService agentService;

    public CloudAgentStub(AgentService agentService) {
        this.agentService = agentService;
        // Registering the descriptor lets queryLocalInterface in the same process return this
        // object instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void startBackup(int type, boolean fromUser, int trigger) throws RemoteException {
        // When this flag is set and the user has no used cloud space, no backup starts. Instead,
        // every non-null registered callback gets onSyncError(-101, "").
        boolean firstShowCloud = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("first_show_cloud", false);
        if (firstShowCloud) {
            ILoginModuleApi iLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
            // Starts at 1 so a missing login service or user never blocks the backup.
            long usedCloudSpace = 1;
            if (iLoginModuleApi != null) {
                User userInfo = iLoginModuleApi.getUserInfo();
                if (userInfo != null) {
                    usedCloudSpace = userInfo.getUsedCloudSpace();
                }
            }
            if (usedCloudSpace <= 0) {
                AgentService agentService2 = this.agentService;
                String str = Logger.lineSeparator;
                SyncProxyWorker syncProxyWorker = agentService2.agent;
                if (syncProxyWorker != null && syncProxyWorker.callbacks != null) {
                    ArrayList<ICloudCallback> callbackSnapshot;
                    synchronized (syncProxyWorker) {
                        callbackSnapshot = new ArrayList<>(syncProxyWorker.callbacks);
                    }
                    for (ICloudCallback iCloudCallback : callbackSnapshot) {
                        if (iCloudCallback != null) {
                            iCloudCallback.onSyncError(-101, "");
                        }
                    }
                    return;
                }
                return;
            }
        }
        AgentService agentService3 = this.agentService;
        String str2 = Logger.lineSeparator;
        synchronized (agentService3.lock) {
            MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
            // The trigger is stored before any early return, so it persists even if no handler
            // exists.
            multiTargetHandler.putInt("sync_trigger_type", trigger);
            Handler handler = agentService3.serviceHandler;
            if (handler == null) {
                return;
            }
            // If message 1 is already queued, none is added. The worker instead picks its killer
            // for this type and pushes it onto the current task and its status holder.
            if (handler.hasMessages(1)) {
                SyncProxyWorker syncProxyWorker2 = agentService3.agent;
                if (syncProxyWorker2 != null) {
                    syncProxyWorker2.selectKiller(type);
                    CloudSyncTask cloudSyncTask = syncProxyWorker2.currentTask;
                    if (cloudSyncTask != null) {
                        StateGuard stateGuard = syncProxyWorker2.killer;
                        ProxyWorker proxyWorker = cloudSyncTask.statusHolder;
                        if (proxyWorker != null) {
                            proxyWorker.taskStatus = stateGuard;
                        }
                        cloudSyncTask.taskStatus = stateGuard;
                    }
                    Objects.toString(syncProxyWorker2.killer);
                    Objects.toString(cloudSyncTask);
                    return;
                }
                return;
            }
            SyncProxyWorker syncProxyWorker3 = agentService3.agent;
            Handler handler2 = null;
            if (syncProxyWorker3 != null) {
                // Clears tipShown on all four guards under the worker's monitor, the same lock
                // cancel uses to set them.
                synchronized (syncProxyWorker3) {
                    StateGuard stateGuard2 = syncProxyWorker3.killerDefault;
                    if (stateGuard2 != null) {
                        stateGuard2.tipShown = false;
                    }
                    StateGuard stateGuard3 = syncProxyWorker3.killerOne;
                    if (stateGuard3 != null) {
                        stateGuard3.tipShown = false;
                    }
                    StateGuard stateGuard4 = syncProxyWorker3.killerTwo;
                    if (stateGuard4 != null) {
                        stateGuard4.tipShown = false;
                    }
                    StateGuard stateGuard5 = syncProxyWorker3.killerThree;
                    if (stateGuard5 != null) {
                        stateGuard5.tipShown = false;
                    }
                }
            }
            if (syncProxyWorker3 != null) {
                syncProxyWorker3.fromUser = fromUser;
            }
            // Type 2 only updates the flags above and queues no message.
            if (type == 2) {
                return;
            }
            Handler serviceHandler = agentService3.serviceHandler;
            // Message 1 carries the backup type in arg1.
            Message obtainMessage = serviceHandler != null ? serviceHandler.obtainMessage(1) : null;
            if (obtainMessage != null) {
                obtainMessage.arg1 = type;
            }
            if (obtainMessage != null) {
                Handler serviceHandler2 = agentService3.serviceHandler;
                if (serviceHandler2 != null) {
                    handler2 = serviceHandler2;
                }
                if (handler2 != null) {
                    handler2.sendMessage(obtainMessage);
                }
            }
        }
    }

    @Override
    public void addCallback(ICloudCallback iCloudCallback) {
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                ArrayList<ICloudCallback> arrayList = syncProxyWorker.callbacks;
                // A callback already in the list is not added again. A null callback from a null
                // binder can be stored; the error loop skips null entries.
                if (arrayList != null && !arrayList.contains(iCloudCallback)) {
                    Objects.toString(iCloudCallback);
                    String lineSeparator = Logger.lineSeparator;
                    arrayList.add(iCloudCallback);
                }
            }
        }
    }

    @Override
    public void removeCallback(ICloudCallback iCloudCallback) {
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                Objects.toString(iCloudCallback);
                String lineSeparator = Logger.lineSeparator;
                ArrayList<ICloudCallback> arrayList = syncProxyWorker.callbacks;
                if (arrayList != null) {
                    // Removing a callback that is not registered has no effect.
                    arrayList.remove(iCloudCallback);
                }
            }
        }
    }

    @Override
    public void cancel() {
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                // Sets tipShown on every non-null guard. Queued messages and callbacks are left
                // untouched.
                StateGuard stateGuard = syncProxyWorker.killerDefault;
                if (stateGuard != null) {
                    stateGuard.tipShown = true;
                }
                StateGuard stateGuard2 = syncProxyWorker.killerOne;
                if (stateGuard2 != null) {
                    stateGuard2.tipShown = true;
                }
                StateGuard stateGuard3 = syncProxyWorker.killerTwo;
                if (stateGuard3 != null) {
                    stateGuard3.tipShown = true;
                }
                StateGuard stateGuard4 = syncProxyWorker.killerThree;
                if (stateGuard4 != null) {
                    stateGuard4.tipShown = true;
                }
            }
        }
    }

    /**
     * Has no effect, and no transaction code calls it.
     */
    @Override
    public void commonTask(int position) {
    }

    @Override
    public void killServiceProcess() {
        String logTag = this.agentService.logTag;
        String lineSeparator = Logger.lineSeparator;
        // Ends the whole process hosting this binder, including the service and its queued work.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1..16777215 are FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION. The caller's
        // interface token must match before they are dispatched.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.dorrador.bigbang.ocr.cloud_api.ICloudAgent");
        }
        // This is IBinder.INTERFACE_TRANSACTION, which replies with the descriptor.
        if (i == 1598968902) {
            parcel2.writeString("com.dorrador.bigbang.ocr.cloud_api.ICloudAgent");
            return true;
        }
        switch (i) {
            case 1:
                // Code 1 consumes its int argument and replies without calling any method.
                parcel.readInt();
                parcel2.writeNoException();
                return true;
            case 2:
                // The read order is type, then fromUser as a nonzero int, then trigger. It must
                // match the order the proxy writes them.
                startBackup(parcel.readInt(), parcel.readInt() != 0, parcel.readInt());
                parcel2.writeNoException();
                return true;
            case 3:
                IBinder readStrongBinder = parcel.readStrongBinder();
                ICloudCallback asInterface = null;
                // A callback living in this process is used directly. A remote binder is wrapped
                // in a new CloudCallbackProxy, and a null binder yields a null callback.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
                            "com.dorrador.bigbang.ocr.cloud_api.ICloudCallback");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ICloudCallback)) {
                        CloudCallbackProxy cloudCallbackProxy = new CloudCallbackProxy();
                        cloudCallbackProxy.remote = readStrongBinder;
                        asInterface = cloudCallbackProxy;
                    } else {
                        asInterface = (ICloudCallback) queryLocalInterface;
                    }
                }
                addCallback(asInterface);
                parcel2.writeNoException();
                return true;
            case 4:
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                ICloudCallback asInterface2 = null;
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface(
                            "com.dorrador.bigbang.ocr.cloud_api.ICloudCallback");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof ICloudCallback)) {
                        CloudCallbackProxy cloudCallbackProxy2 = new CloudCallbackProxy();
                        cloudCallbackProxy2.remote = readStrongBinder2;
                        asInterface2 = cloudCallbackProxy2;
                    } else {
                        asInterface2 = (ICloudCallback) queryLocalInterface2;
                    }
                }
                removeCallback(asInterface2);
                parcel2.writeNoException();
                return true;
            case 5:
                cancel();
                parcel2.writeNoException();
                return true;
            case 6:
                killServiceProcess();
                parcel2.writeNoException();
                return true;
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}

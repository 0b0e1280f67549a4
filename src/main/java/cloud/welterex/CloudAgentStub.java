/*
 * Serves the cloud-sync agent interface over Binder for an AgentService: onTransact unpacks each
 * incoming call and dispatches it to the matching method, which then acts on the service's
 * SyncProxyWorker and handler. startBackup either reports an error to every registered callback,
 * updates a sync that is already queued, or clears the cancel flags and queues handler message 1
 * with the sync type. The callback list and the four StateGuard tipShown flags are shared with the
 * worker and are changed under the worker's monitor, while sync scheduling runs under the service
 * lock. cancel sets the tipShown flags and the next startBackup that queues a sync clears them.
 */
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
    /**
     * Interface token: for call codes, the caller must write it first or enforceInterface rejects
     * the call, and INTERFACE_TRANSACTION replies with it.
     */
    private static final String DESCRIPTOR = "com.dorrador.bigbang.ocr.cloud_api.ICloudAgent";
    /**
     * Service whose worker, handler and lock every method works on.
     */
    public final AgentService agentService;

    public CloudAgentStub(AgentService agentService) {
        this.agentService = agentService;
        // Registering this object under DESCRIPTOR makes queryLocalInterface with that descriptor
        // return this stub in the same process instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void startBackup(int type, boolean fromUser, int trigger) throws RemoteException {
        // The error path below is only considered when first_show_cloud is set; when it is unset
        // or missing (default false), scheduling goes straight on.
        boolean firstShowCloud = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("first_show_cloud", false);
        if (firstShowCloud) {
            ILoginModuleApi iLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
            // Starts at 1, so a missing login module or missing user counts as having space and
            // falls through to normal scheduling; only a known user reporting 0 or less takes the
            // error path.
            long usedCloudSpace = 1;
            if (iLoginModuleApi != null) {
                User userInfo = iLoginModuleApi.getUserInfo();
                if (userInfo != null) {
                    usedCloudSpace = userInfo.getUsedCloudSpace();
                }
            }
            if (usedCloudSpace <= 0) {
                AgentService service = this.agentService;
                SyncProxyWorker syncProxyWorker = service.agent;
                if (syncProxyWorker != null && syncProxyWorker.callbacks != null) {
                    ArrayList<ICloudCallback> callbackSnapshot;
                    // The list is copied under the worker's monitor and the callbacks run outside
                    // it, so a callback that adds or removes callbacks does not change the list
                    // being iterated.
                    synchronized (syncProxyWorker) {
                        callbackSnapshot = new ArrayList<>(syncProxyWorker.callbacks);
                    }
                    for (ICloudCallback iCloudCallback : callbackSnapshot) {
                        if (iCloudCallback != null) {
                            // Each non-null callback gets code -101 with an empty message, and no
                            // sync is queued on this path.
                            iCloudCallback.onSyncError(-101, "");
                        }
                    }
                    return;
                }
                return;
            }
        }
        AgentService service = this.agentService;
        // Holding the service lock keeps the pending-message check and the enqueue below from
        // interleaving with another startBackup call.
        synchronized (service.lock) {
            MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
            // The trigger is stored even when the method later returns without queueing anything.
            multiTargetHandler.putInt("sync_trigger_type", trigger);
            Handler handler = service.serviceHandler;
            if (handler == null) {
                return;
            }
            // A message with what 1 is already pending: instead of queueing a second one, the
            // worker selects the guard for the new type, and the current task, plus its
            // statusHolder if present, is pointed at that guard.
            if (handler.hasMessages(1)) {
                SyncProxyWorker worker = service.agent;
                if (worker != null) {
                    worker.selectKiller(type);
                    CloudSyncTask cloudSyncTask = worker.currentTask;
                    if (cloudSyncTask != null) {
                        StateGuard stateGuard = worker.killer;
                        ProxyWorker proxyWorker = cloudSyncTask.statusHolder;
                        if (proxyWorker != null) {
                            proxyWorker.taskStatus = stateGuard;
                        }
                        cloudSyncTask.taskStatus = stateGuard;
                    }
                    Objects.toString(worker.killer);
                    Objects.toString(cloudSyncTask);
                    return;
                }
                return;
            }
            SyncProxyWorker worker = service.agent;
            Handler targetHandler = null;
            if (worker != null) {
                synchronized (worker) {
                    // Clearing tipShown on all four guards undoes cancel, which sets the same four
                    // flags to true.
                    StateGuard killerDefault = worker.killerDefault;
                    if (killerDefault != null) {
                        killerDefault.tipShown = false;
                    }
                    StateGuard killerOne = worker.killerOne;
                    if (killerOne != null) {
                        killerOne.tipShown = false;
                    }
                    StateGuard killerTwo = worker.killerTwo;
                    if (killerTwo != null) {
                        killerTwo.tipShown = false;
                    }
                    StateGuard killerThree = worker.killerThree;
                    if (killerThree != null) {
                        killerThree.tipShown = false;
                    }
                }
            }
            if (worker != null) {
                // fromUser is recorded before the type check, so it is updated even for type 2.
                worker.fromUser = fromUser;
            }
            // Type 2 only resets the flags and fromUser; no sync message is sent for it.
            if (type == 2) {
                return;
            }
            Handler serviceHandler = service.serviceHandler;
            // Message what 1 carries the type in arg1; the handler is read again from the service,
            // and the message is dropped if no handler is present.
            Message message = serviceHandler != null ? serviceHandler.obtainMessage(1) : null;
            if (message != null) {
                message.arg1 = type;
            }
            if (message != null) {
                Handler currentHandler = service.serviceHandler;
                if (currentHandler != null) {
                    targetHandler = currentHandler;
                }
                if (targetHandler != null) {
                    targetHandler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void addCallback(ICloudCallback iCloudCallback) {
        // Adds under the worker's monitor; a callback already in the list by equals is not added
        // twice, and nothing is stored when the worker or its list is absent. A null callback,
        // from a null binder in onTransact, can be stored, and the error loop in startBackup skips
        // null entries.
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                ArrayList<ICloudCallback> arrayList = syncProxyWorker.callbacks;
                if (arrayList != null && !arrayList.contains(iCloudCallback)) {
                    Objects.toString(iCloudCallback);
                    arrayList.add(iCloudCallback);
                }
            }
        }
    }

    @Override
    public void removeCallback(ICloudCallback iCloudCallback) {
        // Removes the first entry equal to the given callback; a callback not in the list leaves
        // it unchanged.
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                Objects.toString(iCloudCallback);
                ArrayList<ICloudCallback> arrayList = syncProxyWorker.callbacks;
                if (arrayList != null) {
                    arrayList.remove(iCloudCallback);
                }
            }
        }
    }

    @Override
    public void cancel() {
        // Sets tipShown on each guard that exists; they are cleared again by the next startBackup
        // call that finds no sync message pending.
        SyncProxyWorker syncProxyWorker = this.agentService.agent;
        if (syncProxyWorker != null) {
            synchronized (syncProxyWorker) {
                StateGuard killerDefault = syncProxyWorker.killerDefault;
                if (killerDefault != null) {
                    killerDefault.tipShown = true;
                }
                StateGuard killerOne = syncProxyWorker.killerOne;
                if (killerOne != null) {
                    killerOne.tipShown = true;
                }
                StateGuard killerTwo = syncProxyWorker.killerTwo;
                if (killerTwo != null) {
                    killerTwo.tipShown = true;
                }
                StateGuard killerThree = syncProxyWorker.killerThree;
                if (killerThree != null) {
                    killerThree.tipShown = true;
                }
            }
        }
    }

    @Override
    public void commonTask(int position) {
    }

    @Override
    public void killServiceProcess() {
        String logTag = this.agentService.logTag;
        // Ends the process hosting this stub, so bound clients see this binder die.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION) must start with
        // DESCRIPTOR or enforceInterface throws; INTERFACE_TRANSACTION lies outside this range, so
        // it is answered without a token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // The interface transaction replies with the descriptor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case 1:
                // Code 1 consumes one int argument and only replies with success.
                data.readInt();
                reply.writeNoException();
                return true;
            case 2:
                // Arguments are read in call order: type, then an int where any non-zero value
                // means fromUser, then trigger; e.g. 0, 1, 3 starts type 0 from the user with
                // trigger 3.
                startBackup(data.readInt(), data.readInt() != 0, data.readInt());
                reply.writeNoException();
                return true;
            case 3:
                IBinder binder = data.readStrongBinder();
                ICloudCallback callback = null;
                if (binder != null) {
                    // In the same process the binder yields the callback object itself; otherwise
                    // a CloudCallbackProxy is made to forward calls over the binder. A null binder
                    // gives a null callback.
                    IInterface localInterface = binder.queryLocalInterface(
                            "com.dorrador.bigbang.ocr.cloud_api.ICloudCallback");
                    if (localInterface == null || !(localInterface instanceof ICloudCallback)) {
                        CloudCallbackProxy proxy = new CloudCallbackProxy();
                        proxy.remote = binder;
                        callback = proxy;
                    } else {
                        callback = (ICloudCallback) localInterface;
                    }
                }
                addCallback(callback);
                reply.writeNoException();
                return true;
            case 4:
                // Unpacked the same way as code 3, and removal then relies on the resulting object
                // being equal to the stored one.
                IBinder binderToRemove = data.readStrongBinder();
                ICloudCallback callbackToRemove = null;
                if (binderToRemove != null) {
                    IInterface localToRemove = binderToRemove.queryLocalInterface(
                            "com.dorrador.bigbang.ocr.cloud_api.ICloudCallback");
                    if (localToRemove == null || !(localToRemove instanceof ICloudCallback)) {
                        CloudCallbackProxy proxyToRemove = new CloudCallbackProxy();
                        proxyToRemove.remote = binderToRemove;
                        callbackToRemove = proxyToRemove;
                    } else {
                        callbackToRemove = (ICloudCallback) localToRemove;
                    }
                }
                removeCallback(callbackToRemove);
                reply.writeNoException();
                return true;
            case 5:
                cancel();
                reply.writeNoException();
                return true;
            case 6:
                killServiceProcess();
                reply.writeNoException();
                return true;
            default:
                // Other codes go to Binder's default handling, which returns false for codes it
                // does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

/*
 * Singleton that listens for a broadcast whose action is "EPM.EXCEPTION_NOTIFY." followed by the
 * process name. It offers each reported exception (type, id and an optional extra bundle) to the
 * registered Receiver callbacks on its own handler thread. The binder carried by the broadcast is
 * kept as mRemote and linked to death, and every reply goes back to it as a one-way transaction.
 * initialize must run before any broadcast can be handled. When no callback claims an exception, a
 * RESULT_UNHANDLED reply is sent automatically, and binderDied clears the remote so that a later
 * broadcast's binder replaces it.
 */
package vivo.app.epm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import app.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import vivo.util.VLog;

public class ExceptionReceiver implements IBinder.DeathRecipient {
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_DEFERRED_MILLIS = "deferredMillis";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_EX_ID = "exId";
    public static final String KEY_EX_TYPE = "exType";
    public static final String KEY_REASON = "reason";
    private static final int MIN_DEFERRED_MILLIS = 1000;
    /**
     * This is built in the static block. If getProcName returns null, StringBuilder.append writes
     * the text "null" into the action.
     */
    public static final String NOTIFY_ACTION;
    public static final int RESULT_DEFERRED = 4;
    public static final int RESULT_HANDLED = 1;
    public static final int RESULT_NONE = 0;
    public static final int RESULT_UNHANDLED = 2;
    private static final String TAG = "ExceptionReceiver";
    private static final int TRANSACTION_EXCEPTION_REPLY = 1;
    /**
     * The list is static but guarded by the singleton's monitor. Every access locks that one
     * instance.
     */
    private static final ArrayList<Receiver> CALLBACKS = new ArrayList<>();
    private Handler mHandler;
    private IBinder mRemote;
    private boolean mInitialised = false;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            int exType;
            int exId;
            IBinder callback;
            Bundle extra;
            // A -1 default marks a missing exType or exId, and a missing callback binder also
            // drops the broadcast; only the extra bundle is optional.
            if (ExceptionReceiver.NOTIFY_ACTION.equals(intent.getAction()) && (extras = intent.getExtras()) != null && (exType = extras.getInt("exType", -1)) != -1 && (exId = extras.getInt("exId", -1)) != -1 && (callback = extras.getBinder("callback")) != null) {
                extra = extras.getBundle("extra");
                ExceptionReceiver.this.handleException(exType, exId, callback, extra);
            }
        }
    };

    public interface Receiver {
        boolean onReceive(int exType, int exId, Bundle extra);
    }

    private ExceptionReceiver() {
    }

    /**
     * The holder class defers creating the singleton until getInstance is first called, and the
     * JVM's class initialisation makes that creation happen once.
     */
    public static class Instance {
        private static final ExceptionReceiver INSTANCE = new ExceptionReceiver();

        private Instance() {
        }
    }

    static {
        StringBuilder builder = StringUtil.newBuilder("EPM.EXCEPTION_NOTIFY.");
        builder.append(getProcName());
        NOTIFY_ACTION = builder.toString();
    }

    public static ExceptionReceiver getInstance() {
        return Instance.INSTANCE;
    }

    // Reads the current process name from /proc/<pid>/cmdline
    private static String getProcName() {
        File cmdlineFile = new File(String.format("/proc/%d/cmdline", Integer.valueOf(Process.myPid())));
        if (!cmdlineFile.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            // /proc cmdline holds NUL-separated arguments, so scanning to the first 0 byte yields
            // the first argument. Names longer than 128 bytes come back truncated.
            byte[] buffer = new byte[128];
            in = new FileInputStream(cmdlineFile);
            int len = in.read(buffer);
            if (len <= 0) {
                return null;
            }
            int ln = 0;
            while (ln < len && buffer[ln] != 0) {
                ln++;
            }
            return new String(buffer, 0, ln);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void initialize(Context context) {
        synchronized (this) {
            // Only the first call sets anything up; later calls are ignored, even when they pass a
            // different context.
            if (!this.mInitialised) {
                HandlerThread thread = new HandlerThread(TAG);
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                this.mHandler = handler;
                // The not-exported flag exists from API 33; older versions use the plain overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Passing the handler makes onReceive run on the dedicated HandlerThread, not
                    // on the main thread.
                    context.registerReceiver(this.mReceiver, new IntentFilter(NOTIFY_ACTION), null, handler, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this.mReceiver, new IntentFilter(NOTIFY_ACTION), null, handler);
                }
                this.mInitialised = true;
                VLog.d(TAG, "initialize " + NOTIFY_ACTION);
            }
        }
    }

    public void register(Receiver callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            ArrayList<Receiver> arrayList = CALLBACKS;
            // Registering the same callback twice has no effect.
            if (!arrayList.contains(callback)) {
                arrayList.add(callback);
            }
        }
    }

    public void replyWithReason(int exType, int exId, int result, String reason) {
        Bundle bundle = null;
        // A null or empty reason sends no bundle at all.
        if (!TextUtils.isEmpty(reason)) {
            bundle = new Bundle();
            bundle.putString("reason", reason);
        }
        reply(exType, exId, result, bundle);
    }

    public void replyDefferred(int exType, int exId, long deferredMillis) {
        Bundle bundle = null;
        // Only delays strictly above MIN_DEFERRED_MILLIS are attached: 1500 is sent, while 1000 or
        // 800 sends no bundle. The result code 4 is RESULT_DEFERRED.
        if (deferredMillis > 1000) {
            bundle = new Bundle();
            bundle.putLong(KEY_DEFERRED_MILLIS, deferredMillis);
        }
        reply(exType, exId, 4, bundle);
    }

    public void reply(int exType, int exId, int result) {
        reply(exType, exId, result, null);
    }

    public void reply(int exType, int exId, int result, Bundle extra) {
        synchronized (this) {
            // A reply is silently dropped while no remote is known, that is, before the first
            // valid broadcast or after the remote process has died.
            if (this.mRemote != null) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    try {
                        data.writeInt(exType);
                        data.writeInt(exId);
                        data.writeInt(result);
                        data.writeBundle(extra);
                        // Code 1 is TRANSACTION_EXCEPTION_REPLY and flag 1 is IBinder.FLAG_ONEWAY.
                        // Any failure here is swallowed, so the caller never learns whether the
                        // reply was delivered.
                        this.mRemote.transact(1, data, reply, 1);
                        reply.readException();
                    } catch (Exception e) {
                    }
                } finally {
                    // The parcels are recycled in finally, so they go back to the pool even when
                    // the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public void unregister(Receiver callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            CALLBACKS.remove(callback);
        }
    }

    private boolean checkRemote(IBinder binder) {
        synchronized (this) {
            // Only the first binder is adopted. While it stays alive, binders from later
            // broadcasts are ignored, yet this still returns true and replies go to the original
            // remote.
            if (this.mRemote == null) {
                try {
                    this.mRemote = binder;
                    binder.linkToDeath(this, 0);
                } catch (RemoteException e) {
                    // If linkToDeath fails, the binder is forgotten and the exception is dropped
                    // without any reply.
                    this.mRemote = null;
                    return false;
                }
            }
            return true;
        }
    }

    private boolean isRemoved(Receiver callback) {
        boolean removed;
        synchronized (this) {
            removed = !CALLBACKS.contains(callback);
        }
        return removed;
    }

    private void handleException(int exType, int exId, IBinder callback, Bundle extra) {
        if (checkRemote(callback)) {
            boolean handled = false;
            ArrayList<Receiver> copyOfCallbacks = null;
            synchronized (this) {
                // Dispatch runs over a snapshot taken under the lock. Callbacks can therefore
                // register or unregister during dispatch without disturbing the iteration, and the
                // lock is not held while calling out.
                copyOfCallbacks = new ArrayList<>(CALLBACKS);
            }
            Iterator<Receiver> it = copyOfCallbacks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Receiver cb = it.next();
                // Callbacks unregistered after the snapshot are skipped. The first callback that
                // returns true stops dispatch.
                if (!isRemoved(cb) && cb.onReceive(exType, exId, extra)) {
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                // Result 2 is RESULT_UNHANDLED. It is also sent when no callbacks are registered.
                reply(exType, exId, 2, null);
            }
        }
    }

    @Override
    public void binderDied() {
        synchronized (this) {
            // Clearing the remote lets the callback binder of the next broadcast be adopted and
            // linked in checkRemote.
            this.mRemote = null;
        }
    }
}

/*
 * Sends animation refresh-rate requests to the binder held by RmsBinderHolder and releases them by
 * id. The first acquire probes the binder once with transaction 31 and stores in sceneState
 * whether that succeeded. Later acquires use sceneState to choose between two parcel layouts, sent
 * with code 31 or 23. Each acquire draws a new id from a lock-guarded counter and returns it, or
 * -1 on failure. releaseRefreshRate sends the pid and a positive id with code 24.
 */
package com.torviria.core.utils;

import android.os.Parcel;
import android.os.SystemProperties;

/**
 * Refresh Rate Helper
 * <p>Requests and releases animation refresh rates through the RMS binder.</p>
 */
public abstract  class RefreshRateHelper {
    static {
        // Custom refresh rate adjuster version
        SystemProperties.getInt("debug.rms.refresh_rate_adjuster_version", 0);
        // The refresh rate manager switch is only read while the adjuster switch is on
        if (SystemProperties.getBoolean("persist.sys.vivo.refresh_rate_adjuster", true)) {
            SystemProperties.getBoolean("persist.sys.vivo.refresh_rate_manager", true);
        }
    }

    /**
     * Captured once at class load and written into every request and release parcel.
     */
    public static final int pid = android.os.Process.myPid();
    /**
     * -1 means not yet probed, 1 means the probe transaction succeeded, and 0 means it failed or
     * no binder was available; once set, it is not reset.
     */
    public static int sceneState = -1;
    public static final Object lock = new Object();
    public static long requestCounter = 0;
    public static long acquireRefreshRate(final int refreshRate, final String pkgName) {
        if (sceneState == -1) {
            if (RmsBinderHolder.getRmsBinder() != null) {
                boolean success = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Sends an empty parcel with flags 0, so the call waits for the reply; an
                    // exception leaves success false, which gives sceneState 0.
                    success = RmsBinderHolder.rmsBinder.transact(31, data, reply, 0);
                } catch (Exception ex) {
                    TorviRiaLog.logErrorTagged("RmsManager", "createRefreshRateScene failed: " + ex);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                sceneState = success ? 1 : 0;
            } else {
                sceneState = 0;
            }
        }

        if (sceneState == 1) {
            long requestId;
            // The lock gives concurrent callers distinct ids starting at 1, matching the
            // positive-id check in releaseRefreshRate; an id is consumed even when the send below
            // fails.
            synchronized(lock) {
                requestId = ++requestCounter;
            }
            if (RmsBinderHolder.getRmsBinder() != null) {
                Parcel builder = Parcel.obtain();
                try {
                    // The receiver reads these fields in this exact order, so their count and
                    // sequence must not change: id, tag, package, fixed ints, pid, refreshRate,
                    // then trailing zeros.
                    builder.writeLong(requestId);
                    builder.writeString("Animation");
                    builder.writeString(pkgName);
                    builder.writeInt(-1);
                    builder.writeInt(0);
                    builder.writeInt(500);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    builder.writeInt(600);
                    builder.writeInt(pid);
                    builder.writeInt(refreshRate);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed and the call
                    // does not wait for the receiver.
                    RmsBinderHolder.rmsBinder.transact(31, builder, null, 1);
                    return requestId;
                } catch (Exception e) {
                    TorviRiaLog.logErrorTagged("RmsManager", "acquireRefreshRateV2 failed: " + e);
                } finally {
                    builder.recycle();
                }
            }

            // Reached when the binder is missing or the transaction threw; releaseRefreshRate
            // ignores this value.
            return -1L;
        } else {
            long requestId;
            synchronized(lock) {
                requestId = ++requestCounter;
            }
            if (RmsBinderHolder.getRmsBinder() != null) {
                Parcel builder = Parcel.obtain();
                try {
                    builder.writeLong(requestId);
                    builder.writeString("Animation");
                    builder.writeString(pkgName);
                    // The shorter layout has fewer fixed ints before pid and is sent with code 23
                    // when the probe did not succeed.
                    builder.writeInt(500);
                    builder.writeInt(0);
                    builder.writeInt(600);
                    builder.writeInt(pid);
                    builder.writeInt(refreshRate);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    builder.writeInt(0);
                    RmsBinderHolder.rmsBinder.transact(23, builder, null, 1);
                    return requestId;
                } catch (Exception e) {
                    TorviRiaLog.logErrorTagged("RmsManager", "acquireRefreshRate failed: " + e);
                } finally {
                    builder.recycle();
                }
            }

            return -1L;
        }
    }

    public static void releaseRefreshRate(final long requestId) {
        // Non-positive ids, including the -1 from a failed acquire, make this a no-op.
        if (requestId > 0L) {
            int callingPid = pid;
            if (RmsBinderHolder.getRmsBinder() != null) {
                Parcel builder = Parcel.obtain();
                try {
                    // The release parcel carries pid first and then the id returned by
                    // acquireRefreshRate, sent one-way.
                    builder.writeInt(callingPid);
                    builder.writeLong(requestId);
                    RmsBinderHolder.rmsBinder.transact(24, builder, null, 1);
                } catch (Exception e) {
                    TorviRiaLog.logErrorTagged("RmsManager", "releaseRefreshRate failed: " + e);
                } finally {
                    builder.recycle();
                }
            }
        }
    }
}

/*
 * Binder contract for controlling cloud sync in the service process: clients register
 * ICloudCallback listeners, then start, cancel or end work, and each call may throw
 * RemoteException.
 */
package com.dorrador.bigbang.ocr.cloud_api;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICloudAgent extends IInterface {
    String DESCRIPTOR = "com.dorrador.bigbang.ocr.cloud_api.ICloudAgent";

    void addCallback(ICloudCallback cb) throws RemoteException;

    void cancel() throws RemoteException;

    void commonTask(int taskType) throws RemoteException;

    void killServiceProcess() throws RemoteException;

    void removeCallback(ICloudCallback cb) throws RemoteException;

    void startBackup(int mode, boolean force, int tableType) throws RemoteException;
}

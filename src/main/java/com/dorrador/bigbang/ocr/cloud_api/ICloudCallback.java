/*
 * Events the cloud service reports back across processes while it works: a start, progress as a
 * count against a total, success for each synced or updated folder or scan file (sync success
 * pairs a local id with its cloud id), errors with a code and message, a kill state change, and a
 * final completion code.
 */
package com.dorrador.bigbang.ocr.cloud_api;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICloudCallback extends IInterface {
    String DESCRIPTOR = "com.dorrador.bigbang.ocr.cloud_api.ICloudCallback";

    void onAllTaskComplete(int code) throws RemoteException;

    void onFolderSyncSuccess(String folderId, String cloudId) throws RemoteException;

    void onFolderThumbDownloadSuccess(String folderId) throws RemoteException;

    void onFolderUpdateSuccess(String folderId) throws RemoteException;

    void onScanFileSyncSuccess(String fileId, String cloudId) throws RemoteException;

    void onScanFileUpdateSuccess(String fileId) throws RemoteException;

    void onStart(int type) throws RemoteException;

    void onSynKillStateChange(int type, int state) throws RemoteException;

    void onSyncError(int code, String message) throws RemoteException;

    void onSyncing(int progress, int total) throws RemoteException;

    void onUpdate() throws RemoteException;
}

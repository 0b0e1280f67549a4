/*
 * Turns the binder of the bound cloud service into an ICloudAgent and stores it on the fragment,
 * then registers the fragment's sync callback with it. On disconnect the stored agent is cleared,
 * which the fragment's null checks on getCloudAgent rely on.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent;

import cloud.welterex.CloudAgentStub;
import ocr.cloud.CloudAgentProxy;

public final class CloudServiceConnection implements ServiceConnection {
    public final FolderClassifyFragment fragment;

    public CloudServiceConnection(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ICloudAgent iCloudAgent;
        int flag = CloudAgentStub.DEFAULT_FLAG;
        if (iBinder == null) {
            iCloudAgent = null;
        } else {
            // Within the same process the binder returns the real ICloudAgent object, and that
            // object is used directly.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.dorrador.bigbang.ocr.cloud_api.ICloudAgent");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICloudAgent)) {
                // Across processes no local interface exists, so a proxy keeps the raw binder and
                // forwards calls through it.
                CloudAgentProxy cloudAgentProxy = new CloudAgentProxy();
                iCloudAgent = cloudAgentProxy;
                cloudAgentProxy.remote = iBinder;
            } else {
                iCloudAgent = (ICloudAgent) queryLocalInterface;
            }
        }
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        // The agent is stored first, so the callback registration that follows has an agent to
        // talk to.
        FolderClassifyFragment.setCloudAgent(folderClassifyFragment, iCloudAgent);
        try {
            FolderClassifyFragment.callSetCloudCallback(folderClassifyFragment);
        } catch (RemoteException e) {
            // A failed registration is only logged, and the agent stays stored.
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing the agent makes sync clicks end the refresh instead of starting a backup.
        FolderClassifyFragment.setCloudAgent(this.fragment, null);
    }
}

package com.dorrador.bigbang.ocr.cloud;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent;

import ocr.cloud.CloudAgentProxy;

/**
 * ModuleApplication's connection to the cloud service: keeps the agent while bound, clears it on
 * disconnect.
 */
public final class CloudAgentConnection implements ServiceConnection {
    public final ModuleApplication application;

    public CloudAgentConnection(ModuleApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ICloudAgent iCloudAgent;
        if (iBinder == null) {
            iCloudAgent = null;
        } else {
            // In the same process the binder is the service's own agent; otherwise a proxy wraps it.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.dorrador.bigbang.ocr.cloud_api.ICloudAgent");
            if (queryLocalInterface instanceof ICloudAgent) {
                iCloudAgent = (ICloudAgent) queryLocalInterface;
            } else {
                CloudAgentProxy cloudAgentProxy = new CloudAgentProxy();
                cloudAgentProxy.remote = iBinder;
                iCloudAgent = cloudAgentProxy;
            }
        }
        ModuleApplication.setCloudAgent(application, iCloudAgent);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ModuleApplication.setCloudAgent(application, null);
    }
}

// Stand-in for Honor push (com.hihonor.push.sdk), which no registry serves: only the callback type the app implements.
package com.hihonor.push.sdk;

public class BaseExtensionService {
    public interface IExtensionCallback {
        void onFinish(RemoteNotificationContent remoteNotificationContent);
    }
}

// Stand-in for MobTech's MobPush (com.mob.pushsdk): a pushed notification and its extras.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}

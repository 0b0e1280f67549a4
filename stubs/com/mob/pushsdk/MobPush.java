// Stand-in for MobTech's MobPush (com.mob.pushsdk), which no registry serves. There is no push service: no
// registration id ever arrives, so getRegistrationId never calls back; receivers and alias are only kept.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static String alias;

    public static void getRegistrationId(MobPushCallback<String> callback) {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }
}

// Stand-in for MobTech's MobPush (com.mob.pushsdk): a pushed custom (in-app) message.
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private String content;

    public String getContent() {
        return content;
    }
}

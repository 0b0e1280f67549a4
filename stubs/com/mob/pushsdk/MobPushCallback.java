// Stand-in for MobTech's MobPush (com.mob.pushsdk): the callback of an asynchronous push query.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}

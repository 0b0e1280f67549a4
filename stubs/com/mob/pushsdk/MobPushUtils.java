// Stand-in for MobTech's MobPush (com.mob.pushsdk): reads the push payload MobPush puts into a launch intent.
// No push arrives here, so an intent carries none and the answer is null.
package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;

public class MobPushUtils {
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return null;
    }
}

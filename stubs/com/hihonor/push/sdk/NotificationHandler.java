// Stand-in for Honor push (com.hihonor.push.sdk): hands a pushed notification to its handler.
// No push arrives here, so nothing is shown.
package com.hihonor.push.sdk;

public class NotificationHandler {
    public static void handleNotification(NotificationHandler handler, RemoteNotificationContent content) {
    }
}

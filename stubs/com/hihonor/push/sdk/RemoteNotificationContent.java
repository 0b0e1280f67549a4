// Stand-in for Honor push (com.hihonor.push.sdk): the content of a pushed notification.
package com.hihonor.push.sdk;

public class RemoteNotificationContent {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}

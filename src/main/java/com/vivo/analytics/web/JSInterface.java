package com.vivo.analytics.web;

import com.vivo.analytics.Keep;

/**
 *
 * js与分析接口。
 *
 */
@Keep
public interface JSInterface {

    /**
     *
     * 所供给的sdk版本。
     *
     */
    int getSdkVersion();

    /**
     *
     * 分析内部本地接口调用。
     *
     */
    void invokeLocal(String eventId, String content);

    /**
     *
     * 上报事件。
     *
     */
    String processEvent(String pkg, int priority, boolean sync, boolean local, String event);
}

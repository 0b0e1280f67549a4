/*
 * Wraps one analytics event (id, SDK version, package name and property map), passing it to the
 * base class with the fixed type code 102, and prefixes the base string form with "SingleEvent:".
 */
package com.vivo.analytics.single;

import com.vivo.analytics.Keep;
import com.vivo.analytics.core.event.BaseSingleEvent;

import app.util.StringUtil;

import java.util.Map;

/**
 * 单个事件对象。
 */
@Keep
public final class SingleEvent extends BaseSingleEvent {

    public SingleEvent(String eventId, String sdkVersion, String pkgName,
                       Map<String, String> props) {
        super(eventId, sdkVersion, pkgName, props, 102);
    }

    @Override
    public String toString() {
        return StringUtil.builderOf("SingleEvent:")
                         .append(super.toString())
                         .toString();
    }
}

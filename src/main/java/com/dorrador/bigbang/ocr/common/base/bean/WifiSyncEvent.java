package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * Posted when the user's "sync on Wi-Fi only" setting is known or changes; syncType carries that
 * setting.
 */
public class WifiSyncEvent {
    public final int syncType;

    public WifiSyncEvent(int syncType) {
        this.syncType = syncType;
    }
}

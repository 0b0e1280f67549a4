/*
 * Single-field result bean carrying a device_id string.
 */
package com.dorrador.bigbang.ocr.common.net.bean;

/**
 * 获取设备标识 id
 */
public class GetDeviceIdResult {
    public String device_id;
}

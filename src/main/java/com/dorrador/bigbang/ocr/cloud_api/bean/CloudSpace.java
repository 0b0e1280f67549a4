/*
 * Used and total cloud space, as returned by ICloudApi.getCloudSpace.
 */
package com.dorrador.bigbang.ocr.cloud_api.bean;

/**
 * 云空间信息
 */
public class CloudSpace {

    public int usedSpace;
    public int totalSpace;

}

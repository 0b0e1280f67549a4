/*
 * Single-field result bean carrying a demoire_url string.
 */
package com.dorrador.bigbang.ocr.common.net.bean;

/**
 * demoire 图片
 */
public class DeMoireResult {
    public String demoire_url;
}

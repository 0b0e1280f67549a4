/*
 * Single-field result bean carrying a deshadow_url string.
 */
package com.dorrador.bigbang.ocr.common.net.bean;

/**
 * deshadow 图片
 */
public class DeShadowResult {
    public String deshadow_url;
}

package com.dorrador.bigbang.ocr.common.utils;

/** The record kept for one registered provider. */
public class ProviderNode {
    public Object provider;
}

package com.dorrador.bigbang.ocr.common.utils;

/** The record kept for one registered provider; a is the provider. */
public class ProviderNode {
    public Object a;
}

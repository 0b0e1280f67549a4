package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * 同意了隐私政策的event
 */
public class AgreePolicyEvent {
}

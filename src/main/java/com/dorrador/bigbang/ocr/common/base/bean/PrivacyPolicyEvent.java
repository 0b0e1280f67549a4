package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * 隐私政策的event
 */
public class PrivacyPolicyEvent {
}

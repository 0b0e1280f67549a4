package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * 评分功能的event
 */
public class EvaluateMessage {
}

/*
 * Stateless marker type, told apart only by its class; it does not extend BaseEventBus.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class DocumentCloseEvent {
}

/*
 * Marker type with no state under BaseEventBus; a receiver can tell it apart only by its class.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class AddNewFileEvent extends BaseEventBus {
}

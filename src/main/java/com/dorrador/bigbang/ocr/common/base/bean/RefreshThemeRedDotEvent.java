/*
 * Marker subtype of BaseEventBus with no fields.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class RefreshThemeRedDotEvent extends BaseEventBus {

}

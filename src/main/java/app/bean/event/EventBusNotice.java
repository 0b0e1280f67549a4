/*
 * Extends BaseEventBus without adding members, so only its type sets it apart.
 */
package app.bean.event;

import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;

public class EventBusNotice extends BaseEventBus {
}

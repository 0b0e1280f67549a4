/*
 * Subclass of BaseEventBus that adds no members, differing only by type.
 */
package app.bean.event;

import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;

public class EventBusMessage extends BaseEventBus {
}

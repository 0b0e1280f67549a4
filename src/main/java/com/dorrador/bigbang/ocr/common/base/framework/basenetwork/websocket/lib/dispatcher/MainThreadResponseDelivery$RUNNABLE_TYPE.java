/*
 * Enumerates websocket event kinds: connection changes, send errors, string or byte messages,
 * ping, pong, plus NON.
 */
package com.dorrador.bigbang.ocr.common.base.framework.basenetwork.websocket.lib.dispatcher;

enum MainThreadResponseDelivery$RUNNABLE_TYPE {
    NON,
    CONNECTED,
    CONNECT_FAILED,
    DISCONNECT,
    SEND_ERROR,
    STRING_MSG,
    BYTE_BUFFER_MSG,
    PING,
    PONG
}

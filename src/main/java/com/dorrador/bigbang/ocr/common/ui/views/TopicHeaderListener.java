/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

public interface TopicHeaderListener {
}

/*
 * Empty class with no fields or methods, so only its type carries any meaning.
 */
package com.dorrador.bigbang.ocr.login.event;

public class FinishPageEvent {
}

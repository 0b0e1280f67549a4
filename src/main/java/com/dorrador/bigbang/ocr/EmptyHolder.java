/*
 * Has no fields or methods, so it carries no state or behaviour.
 */
package com.dorrador.bigbang.ocr;

public final class EmptyHolder {
}

/*
 * Callback contract with one boolean check, isValid.
 */
package com.dorrador.bigbang.ocr.common.utils;

public interface Condition {
    boolean isValid();
}

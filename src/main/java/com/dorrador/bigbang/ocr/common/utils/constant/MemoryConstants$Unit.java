/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package com.dorrador.bigbang.ocr.common.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MemoryConstants$Unit {
}

/*
 * Memberless annotation type with no retention given, so it defaults to class-file retention.
 */
package com.torviria.core.utils;

public @interface VSvgColorUtils$UpdateColorType {
}

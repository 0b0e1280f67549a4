/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.torviria.core.utils;

public interface UtilsMarker {
}

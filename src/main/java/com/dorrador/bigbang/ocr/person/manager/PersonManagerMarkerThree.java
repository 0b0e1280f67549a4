/*
 * Declares an empty interface with no methods for types to implement.
 */
package com.dorrador.bigbang.ocr.person.manager;

public interface PersonManagerMarkerThree {
}

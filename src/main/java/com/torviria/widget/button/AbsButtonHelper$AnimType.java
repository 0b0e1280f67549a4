/*
 * Marker annotation with no members, kept in source only, not class files.
 */
package com.torviria.widget.button;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AbsButtonHelper$AnimType {
}

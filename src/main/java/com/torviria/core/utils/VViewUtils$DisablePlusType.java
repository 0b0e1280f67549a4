/*
 * Annotation type with no members, retained only in source code.
 */
package com.torviria.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VViewUtils$DisablePlusType {
}

/*
 * Source-only, library-group marker for drag mode values; it lists no allowed values.
 */
package com.torviria.widget.sheet;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public @interface VBottomSheetDialog$DragMode {
}

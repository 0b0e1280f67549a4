// Stand-in for the vivo V5 web kernel SDK (no registry serves it): a marker annotation.
package com.vivo.v5.common.compat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Checked {
}

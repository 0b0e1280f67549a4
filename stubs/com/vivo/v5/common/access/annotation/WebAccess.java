// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the minimum core version and packages a method needs.
package com.vivo.v5.common.access.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WebAccess {
    long minVersion() default -1L;

    String[] packages() default {};
}

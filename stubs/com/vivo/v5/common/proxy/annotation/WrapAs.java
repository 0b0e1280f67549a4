// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the type an argument is wrapped as.
package com.vivo.v5.common.proxy.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WrapAs {
    Class<?> type();
}

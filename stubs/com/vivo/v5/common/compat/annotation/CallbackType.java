// Stand-in for the vivo V5 web kernel SDK (no registry serves it): a marker naming the type a callback or extension pairs with.
package com.vivo.v5.common.compat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackType {
    Class<?> a();
}

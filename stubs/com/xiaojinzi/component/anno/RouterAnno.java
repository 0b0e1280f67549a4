// Stand-in for the xiaojinzi Component router library (component-impl, not served here): marks an activity as the target of host/path; read at run time by RouterCenter.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterAnno {
    /** Empty: the host of the module the class belongs to. */
    String host() default "";

    String path();

    String desc() default "";
}

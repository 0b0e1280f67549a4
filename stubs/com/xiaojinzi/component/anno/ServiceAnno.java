// Stand-in for the xiaojinzi Component router library (component-impl, not served here): marks a service implementation and the interfaces it is looked up by; read at run time by ServiceCenter.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceAnno {
    Class<?>[] value();

    /** The tree's generated service classes wrap un-flagged services in SingletonCallable too. */
    boolean singleTon() default true;
}

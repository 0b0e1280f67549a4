// Stand-in for the xiaojinzi Component router library (component-impl, not served here): marks a fragment and the names it is created by; read at run time by FragmentCenter.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FragmentAnno {
    String[] value();
}

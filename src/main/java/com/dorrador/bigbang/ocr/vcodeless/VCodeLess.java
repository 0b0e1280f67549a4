/*
 * Marks methods, readable at runtime by reflection, with a required event id, a module id
 * defaulting to DEFAULT_MODULE_ID's value and an empty source.
 */
package com.dorrador.bigbang.ocr.vcodeless;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VCodeLess {
    String DEFAULT_MODULE_ID = "A553";

    String moduleId() default "A553";

    String source() default "";

    String eventId();
}

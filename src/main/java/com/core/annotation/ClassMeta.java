/*
 * Runtime-retained annotation for types, with a required name and an enabled flag that defaults to
 * false.
 */
package com.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassMeta {

	String name();

	boolean enabled() default false;
}

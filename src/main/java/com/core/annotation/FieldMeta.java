/*
 * Runtime-retained annotation for fields, with a required label, sortable, searchable and nullable
 * flags that default to false, and an input type defaulting to TEXT.
 */
package com.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMeta {

	String label();

	boolean sortable() default false;

	boolean searchable() default false;

	boolean nullable() default false;

	String inputType() default "TEXT";
}

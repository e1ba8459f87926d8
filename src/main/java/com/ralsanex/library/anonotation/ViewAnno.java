package com.ralsanex.library.anonotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a public view field (LibViewFinder). An id of 0 means the id named like the field;
 * onClicK names a public no-argument method, onItemClicK a public (View, int) method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewAnno {
	int id() default 0;

	String onClicK() default "";

	String onItemClicK() default "";
}

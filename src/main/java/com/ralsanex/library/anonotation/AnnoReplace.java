package com.ralsanex.library.anonotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * filedName is the JSON key of the field (ParseUtil); isInsert false keeps it out of the database.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AnnoReplace {
	String filedName() default "";

	boolean isInsert() default true;
}

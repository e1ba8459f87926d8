package com.ralsanex.library.anonotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the field that is the table's primary key (DaoUtils.getPrimaryKey).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnoPrimaryKey {
	String primaryKey() default "id";
}

/*
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class City implements Serializable {

	public String cityEn;
	public String cityCn;

}

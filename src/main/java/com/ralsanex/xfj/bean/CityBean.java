/*
 * Serializable holder of a city id and name with a public serialVersionUID.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CityBean implements Serializable{

	public static final long serialVersionUID = 5129553926871548198L;
	
	public String city_id;
	public String city_name;
}

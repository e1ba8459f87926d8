/*
 * Serializable holder of three integer counts that the constructor sets to -1, so an unassigned
 * count differs from zero.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice_Custom implements Serializable {
	private static final long serialVersionUID = -8381375375974310794L;
	public int liandong;
	public int taxi_client;
	public int old_client;

	public ACHOffice_Custom() {
		super();
		liandong = taxi_client = old_client = -1;
	}

}

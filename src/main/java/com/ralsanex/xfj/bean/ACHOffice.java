/*
 * Serializable aggregate of four nested info objects plus integer counts; the three counts that
 * the constructor sets start at -1 instead of 0, so an unassigned one differs from a real zero.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice implements Serializable {

	private static final long serialVersionUID = -6497103333830891324L;
	public ACHOffice_Bind bind_info;
	public ACHOffice_Sales saleoffice_info;
	public ACHOffice_Promote promote_info;
	public ACHOffice_Fans fans_info;
	public int rush_400_count;

	public int liandong_count;
	public int didi_count;
	public int oldclient_count;

	public ACHOffice() {
		super();
		liandong_count = didi_count = oldclient_count = -1;
	}

}

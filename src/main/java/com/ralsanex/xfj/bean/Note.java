package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * @说明 短信模板 
 *
 */
public class Note implements Serializable {

	/**
	 * Fixed serialization id of 1; keep it so stored notes still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/** 对应的楼盘id **/
	public String info;
	/** 短信模板id 对应接口返回的id **/
	public String type;
	
	
}

/*
 * Serializable list of logs with a float sum that starts at 0.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommLogBean implements Serializable{

	public   float sum=0;
	public   ArrayList<CommInfoBean> logs;

}

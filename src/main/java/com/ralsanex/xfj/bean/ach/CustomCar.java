/*
 * Records one customer call for a property: ids, client name, number, start time and end place.
 */
package com.ralsanex.xfj.bean.ach;

import java.io.Serializable;

/**
 * 计算轨迹
 * 
 */
public class CustomCar implements Serializable {

	private static final long serialVersionUID = 1760140226533910042L;

	public int id;
	/** 有过预约的楼盘id **/
	public int weixin_house_id;
	/** 接易到语音的客户名称 **/
	public String client_name;
	/** 客户接易到语音电话 **/
	public String phone_number;
	/** 客户接易到语音的开始时间 yyyy-mm-dd 00:00:00 **/
	public String call_time;
	/** 客户接易到语音的结束地点 **/
	public String final_place;

}

package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 保存登陆用户信息
 * 
 * 
 */
public class UserInfo implements Serializable {


	/**
	 * Fixed serialization id. String fields default to "", so reads give no null until a field is
	 * overwritten.
	 */
	private static final long serialVersionUID = -7056762125666275884L;

	/**
	 * 用户id
	 */
	public String uid = "";

	/**
	 * 用户名
	 */
	public String realname = "";

	/**
	 * 头像
	 */
	public String facephoto = "";

	/**
	 * 微信头像
	 */
	public String mp_photo = "";

	/**
	 * 身份证
	 */
	public String id_card = "";

	/**
	 * 积分
	 */
	public String points= "";

	/**
	 * 用户电话
	 */
	public String phone= "";

	/**
	 * 用户状态
	 */
	public String status = "";

	/**
	 * 电话
	 */
	public String mobile = "";

	/**
	 * 邮件地址
	 */
	public String email = "";

	/**
	 * qq
	 */
	public String qq = "";

	/**
	 * 微信
	 */
	public String weixin = "";

	/**
	 * 微博
	 */
	public String weibouid = "";

	/**
	 * tooken
	 */
	public String access_token = "";

	/**
	 * 公司名
	 */
	public String company_name = "";

	/**
	 * 分行
	 */
	public String department= "";

	/**
	 * 职位
	 */
	public String position = "";

	/**
	 * 员工编号
	 */
	public String employee_id = "";

	/**
	 * 工作年限
	 */
	public String work_time = "";

	/**
	 * 创建时间
	 */
	public String cdate = "";
	/**
	 * 城市id
	 */
	public String citycode = "";
	/**
	 * 城市名
	 */
	public String city_cn = "";

	/**
	 * is_certificate是否认证
	 */
	public String is_certificate = "";
	/**
	 * auth_token
	 */
	public String auth_token = "";

	/**
	 * Boxed with no default, so it stays null until set; auto-unboxing it before then throws
	 * NullPointerException.
	 */
	public Long expires_in ;
	
	public String have_fill = "";
	/**
	 * Starts as a fresh Project, so house fields can be read without a null check unless it is
	 * replaced with null.
	 */
	public Project house = new Project();
	/**
	 * 微博名称
	 */
	public String weiboname = "";
	/**
	 * 微信签约状态, 1为签约, 0为未签约
	 */
	public int is_yiju;
	/**
	 * 每升一级需要的积分
	 */
	public int upgrade_distance;
	/**
	 * 经纪人等级   0为漂亮得接近太阳 1001豆豆等豆等，1002豆豆等糖果，1003豆豆等小城堡，1004，1005，1006豆豆等房子了！
	 */
	public int level;
	/**
	 * 资料是否填写完整：1完整，0不完整
	 */
	public int integrity;

}

/*
 * Serializable bag of values set and read through plain getters and setters, none of which checks
 * its argument. Callers fill in what they know and read back the rest, which keeps its default.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class DeliverData implements Serializable {
	
	
    private static final long serialVersionUID = 66073738815518531L;
    /**
     * Every string field starts as an empty string, so getters return "" rather than null until a
     * setter runs; passing null to a setter replaces that default.
     */
    private String phone_no = "";              //电话号码
	private String charge_denomination = "";   //充值面额
	private String account_balance = "";       //账户余额
	/**
	 * Defaults to 0 until setSize is called.
	 */
	private int size = 0;                      //点击了按钮的项
	private boolean isPwd = false;             //是否是认证后的余额支付
	private String ticket_id_array = "";       //优惠券id
	private String ticket_type = "";           //优惠券种类
	private String from_title="";              //包node里的内容
	private String from_text="";
	private String commission_amount = "";     //推荐人金额
	/**
	 * Unlike isPwd, this flag defaults to true, so it stays on unless a caller turns it off.
	 */
	private boolean isCanUseTicketCharge = true;//true 充值时可以使用优惠券
	
	public String getPhone_no() {
		return phone_no;
	}
	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}
	public String getCharge_denomination() {
		return charge_denomination;
	}
	public void setCharge_denomination(String charge_denomination) {
		this.charge_denomination = charge_denomination;
	}

	public String getAccount_balance() {
		return account_balance;
	}
	public void setAccount_balance(String account_balance) {
		this.account_balance = account_balance;
	}
	
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	/**
	 * The boolean accessors use the is/set pattern, so isPwd() and setPwd() read and write the
	 * field isPwd.
	 */
	public boolean isPwd() {
		return isPwd;
	}
	public void setPwd(boolean isPwd) {
		this.isPwd = isPwd;
	}
	public String getTicket_id_array() {
		return ticket_id_array;
	}
	public void setTicket_id_array(String ticket_id_array) {
		this.ticket_id_array = ticket_id_array;
	}
	public String getTicket_type() {
		return ticket_type;
	}
	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}
	public String getFrom_title() {
		return from_title;
	}
	public void setFrom_title(String from_title) {
		this.from_title = from_title;
	}
	public String getFrom_text() {
		return from_text;
	}
	public void setFrom_text(String from_text) {
		this.from_text = from_text;
	}
	public String getCommission_amount() {
		return commission_amount;
	}
	public void setCommission_amount(String commission_amount) {
		this.commission_amount = commission_amount;
	}
	public boolean isCanUseTicketCharge() {
		return isCanUseTicketCharge;
	}
	public void setCanUseTicketCharge(boolean isCanUseTicketCharge) {
		this.isCanUseTicketCharge = isCanUseTicketCharge;
	}
	
}

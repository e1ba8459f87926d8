/*
 * Non-serializable counterpart of ACHOffice: a count plus four nested objects whose fields reuse
 * the names in ACHOffice_Bind, _Sales, _Promote and _Fans.
 */
package com.ralsanex.xfj.bean;

public class ACHSalesOffice {
	public int rush_400_count;
	public BindInfo bind_info;
	public SaleofficeInfo saleoffice_info;
	
	public PromoteInfo promote_info;
	public FansInfo fans_info;
	
	/**
	 * The nested classes are inner, not static, so building one needs an enclosing ACHSalesOffice
	 * instance, and each keeps a reference to it.
	 */
	public class BindInfo{
		public String rules;
		public int count;
		
	}
	public class SaleofficeInfo{
		public int leju;
		public int koudai;
		public int weibo;
		public int weixin;
		
	}
	
	public class PromoteInfo{
		public int leju_count;
		public int koudai_count;
		public int weibo_count;
		public int weixin_count;
		
	}
	
	public class FansInfo{
		public String weixin_per_updown;
		public int weixin_per;
		public int weixin_7day;
		public int weixin_count;
		
		public String weibo_per_updown;
		public String weibo_per;
		public int weibo_7day;
		public int weibo_count;
		
	}
}

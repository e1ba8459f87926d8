/*
 * Shows a static about page as one text view added to the base activity's content area. The text
 * is filled only for one login type; the view's margins and padding always use the same size.
 */
package com.ralsanex.xfj.mine;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.managers.UserDateManager;

public class AboutAct extends BaseActivity {
	String about="       新房加，是由示例集团（NYSE：EXMP），联手新浪网（NASDAQ:SINA）房产频道，"
			+ "新浪家居频道，中国房地产流通领域领跑者——易居中国（NYSE：EJU），重磅打造的基于新房置业顾问与开发商管理服务的移动营销辅助平台；为广大楼盘销售者和案场管理者提供精准的客户资源和更广阔的社交化营销管理平台。\n"
			+ "       新房加，Android版本适用于Android系列操作系统的手机、平板等设备，如在其它品牌或型号的设备上使用本软件，对于出现的任何问题，本公司不承担任何责任。\n"
			+ "      新房加手机软件的下载、安装完全免费，使用过程中产生的数据流量费用，由运营商收取。\n"
			+ "       新房加手机软件使用了部分开源代码和公共领域代码，本软件遵循相应的协议。\n\n"
			+ "问题和建议反馈：support@app.example\n"
			+ "官方微博：http://e.weibo.com/exampleapp";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");

		TextView tv=new TextView(getApplicationContext());
		tv.setBackgroundResource(R.drawable.line_suround_white);
		tv.setTextColor(0xff666666);
		
		// Margin and padding size is 10 units, so with a unit dimension of 1.5 px, m = (int) 15.0
		// = 15 px on every side.
		int m=(int)(10*getResources().getDimension(R.dimen.unit));
		// Only the "saler" login type gets the text, so any other type sees an empty styled box.
		// getLoginType() must not return null here, or equals throws.
		if(UserDateManager.getInstace(getApplicationContext()).getLoginType().equals("saler")){
			tv.setText(about);
		}
		
		
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(m, m, m, m);
		tv.setPadding(m, m, m, m);
		addView(tv,lp);
		
	}
}

/*
 * Shows the sales-office entry screen by adding its layout and setting the title. The count views
 * and the enter button are bound to their layout ids through ViewAnno.
 */
package com.ralsanex.xfj.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

public class EnterSalesOfficeAct extends BaseActivity {
	/**
	 * Each field takes the view with the named id in act_enter_office. The values shown are the
	 * layout's own, since this class sets no text.
	 */
	@ViewAnno(id = R.id.validView)
	public TextView validView;
	@ViewAnno(id = R.id.lejuTotleNumberView)
	public TextView lejuTotleNumberView;
	@ViewAnno(id = R.id.sinaTotleNumberView)
	public TextView sinaTotleNumberView; // 新浪总次数
	@ViewAnno(id = R.id.lejuCurrentNumberView)
	public TextView lejuCurrentNumberView;
	@ViewAnno(id = R.id.sinaCurrentNumberView)
	public TextView sinaCurrentNumberView; // 新浪职数
	@ViewAnno(id = R.id.weiboTotleNumberView)
	public TextView weiboTotleNumberView; // 微博总次数
	@ViewAnno(id = R.id.weixinTotleNumberView)
	public TextView weixinTotleNumberView; // 微信总次数
	@ViewAnno(id = R.id.weiboCurrentNumberView)
	public TextView weiboCurrentNumberView; // 微博已转发次数
	@ViewAnno(id = R.id.weixinCurrentNumberView)
	public TextView weixinCurrentNumberView; // 微信已转发次数
	@ViewAnno(id = R.id.btnEnter)
	public Button btnEnter; // 入驻按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is added after the base class's onCreate, and the title is set after that.
		super.onCreate(savedInstanceState);
		addView(R.layout.act_enter_office);
		setTitle("入住售楼处");
	}

}

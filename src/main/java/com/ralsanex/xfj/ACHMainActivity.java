/*
 * Main screen that hosts five tab fragments in a single container, switched through a RadioGroup.
 * Each fragment is created on its first showing and cached in fragmentsMap by its INDEX_ constant.
 * Showing an index shows that fragment and hides every other cached one, calling onShow or onHide
 * on each. adjustCheckedTable moves the radio selection while the change listener is detached.
 * Cropped-image results from CameraAct are passed to whichever PhotoCallBack was registered last.
 */
package com.ralsanex.xfj;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.fragment.ACHEffectFragment;
import com.ralsanex.xfj.fragment.ACHEmployeeFragment;
import com.ralsanex.xfj.fragment.ACHHomeFragment;
import com.ralsanex.xfj.fragment.ACHMineFragment;
import com.ralsanex.xfj.fragment.ACHOfficeFragment;
import com.ralsanex.xfj.fragment.BaseFragment;
import com.ralsanex.xfj.view.CheckBindView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;

/**
 * @类功能 拓客宝-主界面
 * 
 */
public class ACHMainActivity extends CameraAct implements OnCheckedChangeListener {

	/**
	 * Stays null until setPhotoCallBack is called, and a later call replaces it; while it is null,
	 * crop results are dropped.
	 */
	PhotoCallBack photoCallBack = null;

	/** 首页 */
	public static final int INDEX_HOME = 1;
	/** 同仁 */
	public static final int INDEX_EMPLOYEES = 2;
	/** 效果 */
	public static final int INDEX_EFFECT = 3;
	/** 写字楼 */
	public static final int INDEX_OFFICE = 4;
	/** 我的 */
	public static final int INDEX_MINE = 5;
	/** 保存fragment的 hashmap记录当前 已经添加过的Fragment **/
	HashMap<Integer, BaseFragment> fragmentsMap = null;

	/**
	 * This field is not assigned in this class, but it must be non-null by the time onCreate
	 * attaches the listener.
	 */
	@ViewAnno
	public RadioGroup menuGroup = null;

	// 拨打电话。留卡的模块
	public CheckBindView mCheckBindView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_ach_main);
		hideTitleBar();
		// fragmentsMap must exist before showFragment(INDEX_HOME) below, because showFragment
		// reads it.
		fragmentsMap = new HashMap<Integer, BaseFragment>();
		menuGroup.setOnCheckedChangeListener(this);
		showFragment(INDEX_HOME);
	}

	/**
	 * 
	 * @Description 添加新的Fragment到指定的位置
	 * @param baseFragment
	 */
	public void showFragment(BaseFragment baseFragment) {
		// creatFragment returns null for an index outside 1..5, and in that case nothing is added
		// to the container.
		if (baseFragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_contener, baseFragment);
			ft.commit();
		}
	}

	/** 写字楼拍照截图回调 */
	public static interface PhotoCallBack {
		public void onCutResult(String filePath);
	}

	public void setPhotoCallBack(PhotoCallBack photoCallBack) {
		this.photoCallBack = photoCallBack;
	}

	public void showFragment(int index) {
		// 设置MainActivity的当前Fragment
		BaseFragment mBaseFragment = fragmentsMap.get(index);
		// Only the first showing of an index adds a fragment to the container; later showings
		// reuse the cached instance.
		if (mBaseFragment == null) {
			mBaseFragment = creatFragment(index);
			showFragment(mBaseFragment);
			fragmentsMap.put(index, mBaseFragment);
		}

		// Each cached fragment gets its own transaction. Example: with 1 and 2 cached, showing 3
		// adds and shows 3 and hides 1 and 2.
		Iterator<Integer> it = fragmentsMap.keySet().iterator();
		while (it.hasNext()) {
			int position = it.next();
			if (index == position) {
				getSupportFragmentManager().beginTransaction().show(fragmentsMap.get(position)).commit();
				fragmentsMap.get(position).onShow();
			} else {
				getSupportFragmentManager().beginTransaction().hide(fragmentsMap.get(position)).commit();
				fragmentsMap.get(position).onHide();
			}
		}

		// Created once on the first showFragment call and kept for the life of the activity.
		if (mCheckBindView == null) {
			mCheckBindView = new CheckBindView();
		}

		adjustCheckedTable(index);
	}

	/**
	 * 销毁 再生成
	 * 
	 * @param index
	 */
	public void reCreatFrament(int index) {
		// The old instance is removed from both the container and the cache, so showFragment
		// builds a fresh one.
		if (fragmentsMap.get(index) != null) {
			getSupportFragmentManager().beginTransaction().remove(fragmentsMap.get(index)).commit();
			fragmentsMap.remove(index);
		}
		showFragment(index);
	}

	/**
	 * 选择 底部按钮选中项
	 * 
	 * @param index
	 */
	private void adjustCheckedTable(int index) {
		// Without detaching the listener, check() would fire onCheckedChanged, which would call
		// showFragment again for the same index.
		menuGroup.setOnCheckedChangeListener(null);
		switch (index) {
			case INDEX_HOME:
				menuGroup.check(R.id.radio_home);
				break;
			case INDEX_EMPLOYEES:
				menuGroup.check(R.id.radio_tel);
				break;
			case INDEX_EFFECT:
				menuGroup.check(R.id.radio_message);
				break;
			case INDEX_OFFICE:
				menuGroup.check(R.id.radio_cus);
				break;
			case INDEX_MINE:
				menuGroup.check(R.id.radio_mine);
				break;
		}
		menuGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 创建五个主要模块Fragment
	 * 
	 * @param index
	 * @return
	 */
	private BaseFragment creatFragment(int index) {
		BaseFragment fragment = null;
		switch (index) {
			case INDEX_HOME:// 首页
				fragment = new ACHHomeFragment();
				break;
			case INDEX_EMPLOYEES:// 同仁
				fragment = new ACHEmployeeFragment();
				break;
			case INDEX_EFFECT:// 效果
				fragment = new ACHEffectFragment();
				break;
			case INDEX_OFFICE:// 写字楼
				fragment = new ACHOfficeFragment();
				break;
			case INDEX_MINE:// 我的
				fragment = new ACHMineFragment();
				break;
		}
		return fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radio_home:// 首页
				showFragment(INDEX_HOME);
				// The home tab logs its analytics event after switching, while the other tabs log
				// before switching.
				MobclickAgent.onEvent(mContext, "xsshouyeKey");
				break;
			case R.id.radio_tel:// 同仁
				MobclickAgent.onEvent(mContext, "acrenyuanKey");
				showFragment(INDEX_EMPLOYEES);
				break;
			case R.id.radio_message:// 效果
				MobclickAgent.onEvent(mContext, "acxiaoguoKey");
				showFragment(INDEX_EFFECT);
				break;
			case R.id.radio_cus:// 写字楼
				MobclickAgent.onEvent(mContext, "acshoulouchuKey");
				showFragment(INDEX_OFFICE);
				break;
			case R.id.radio_mine:// 我的
				MobclickAgent.onEvent(mContext, "acwodeKey");
				showFragment(INDEX_MINE);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finishing, the back key is still passed on to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogout() {
		finish();
	}

	@Override
	protected void resultOfcut(String imagePaht, Bitmap bitmap) {
		if (photoCallBack != null) {
			photoCallBack.onCutResult(imagePaht);
		}
	}
}

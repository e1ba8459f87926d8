/*
 * Hosts five bottom tabs in one container, creating each tab fragment on its first selection and
 * afterwards only showing or hiding the cached instance. A tab switch can come from a RadioGroup
 * check, from the "tab" extra in onNewIntent, or from a direct showFragment(int) call.
 * showFragment also re-syncs the radio buttons with the listener detached, so that syncing does
 * not re-enter onCheckedChanged. A CheckBindView check runs on every switch and every resume, and
 * its view is removed once LoginStateManager reports an agent for whom isRenZheng is true.
 */
package com.ralsanex.xfj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.fragment.BaseFragment;
import com.ralsanex.xfj.fragment.CustomFragment;
import com.ralsanex.xfj.fragment.HomeFragment;
import com.ralsanex.xfj.fragment.MessageFragment;
import com.ralsanex.xfj.fragment.MineFragment;
import com.ralsanex.xfj.fragment.PhoneFragment;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;
import com.ralsanex.xfj.view.CheckBindView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        LoginStateManager.UserInfoUpDateListener {

    /**
     * Tab indices 1 to 5. creatFragment builds nothing for any other value, and onResume falls
     * back to 0 when no button matches.
     */
    public static final int INDEX_HOME = 1;
    public static final int INDEX_TEL = 2;
    public static final int INDEX_MESSAGE = 3;
    public static final int INDEX_CUS = 4;
    public static final int INDEX_MINE = 5;

    /**
     * Cache from tab index to fragment, filled only by showFragment(int).
     */
    HashMap<Integer, BaseFragment> fragmentsMap = null;

    /**
     * Created lazily in showFragment and onResume.
     */
    public CheckBindView mCheckBindView;

    @ViewAnno
    public RadioGroup menuGroup = null;

    /**
     * Holds the most recently created activity for getInstance callers.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        addView(R.layout.act_main);
        hideTitleBar();
        // The map must exist before showFragment(INDEX_HOME) reads it.
        fragmentsMap = new HashMap<Integer, BaseFragment>();

        menuGroup.setOnCheckedChangeListener(this);
        showFragment(INDEX_HOME);
        // Registered under the class's simple name so that onUpdate receives agent changes.
        LoginStateManager.getInstance(getApplicationContext()).addUpdateListener(
                getClass().getSimpleName(), this);
        UploadRecordMessageManager.getInstance(mContext).startUpload();
        LoginStateManager.getInstance(mContext).loginWM();
        instance = this;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Adds the fragment and commits at once. It does not hide any other fragment;
     * showFragment(int) does that.
     */
    public void showFragment(BaseFragment fragment) {
        if (fragment != null) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.add(R.id.fragment_contener, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * On first use of an index, the fragment is created, added and cached. The loop then shows the
     * chosen tab and hides every other cached one, each in its own transaction, calling onShow or
     * onHide. With tabs 1 and 3 cached and index 3, tab 1 is hidden and tab 3 shown. The index
     * must be one of the INDEX_* values, because any other value caches a null fragment.
     */
    public void showFragment(int index) {
        BaseFragment fragment = fragmentsMap.get(index);
        if (fragment == null) {
            fragment = creatFragment(index);
            showFragment(fragment);
            fragmentsMap.put(index, fragment);
        }

        Iterator<Integer> iterator = fragmentsMap.keySet().iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            if (index == position) {
                getSupportFragmentManager().beginTransaction().show(fragmentsMap.get(position))
                        .commit();
                fragmentsMap.get(position).onShow();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragmentsMap.get(position))
                        .commit();
                fragmentsMap.get(position).onHide();
            }

        }

        if (mCheckBindView == null) {
            mCheckBindView = new CheckBindView();
        }
        mCheckBindView.check(index, this);

        adjustCheckedTable(index);
    }

    /**
     * The listener is removed while checking, so that check() does not call onCheckedChanged,
     * which would run showFragment again and log an analytics event.
     */
    private void adjustCheckedTable(int index) {
    	menuGroup.setOnCheckedChangeListener(null);
    	switch (index) {
    	case INDEX_HOME:
    	    menuGroup.check(R.id.radio_home);
    		break;
    	case INDEX_TEL:
    		menuGroup.check(R.id.radio_tel);
    		break;
        case INDEX_MESSAGE:
        	menuGroup.check(R.id.radio_message);
    		break;
    	case INDEX_CUS:
    		menuGroup.check(R.id.radio_cus);
    		break;
    	case INDEX_MINE:
    		menuGroup.check(R.id.radio_mine);
    		break;
    	}
    	menuGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Calls onShow on the tab whose radio is checked. onCreate's showFragment(INDEX_HOME) checks
	 * radio_home, so a tab is checked from then on.
	 */
	@Override
    protected void onResume() {

        if (mCheckBindView == null) {
            mCheckBindView = new CheckBindView();
        }
        mCheckBindView.checkView();

        int index = 0;
        switch (menuGroup.getCheckedRadioButtonId()) {
            case R.id.radio_home:
                index = INDEX_HOME;
                break;
            case R.id.radio_tel:
                index = INDEX_TEL;
                break;
            case R.id.radio_message:
                index = INDEX_MESSAGE;
                break;
            case R.id.radio_cus:
                index = INDEX_CUS;
                break;
            case R.id.radio_mine:
                index = INDEX_MINE;
                break;
        }
        BaseFragment fragment = fragmentsMap.get(index);
        fragment.onShow();

        super.onResume();
    };

    /**
     * Returns null for an index outside 1 to 5.
     */
    private BaseFragment creatFragment(int index) {

        BaseFragment fragment = null;
        switch (index) {
            case INDEX_HOME:// 首页
                fragment = new HomeFragment();
                break;
            case INDEX_TEL:// 电话
                fragment = new PhoneFragment();
                break;
            case INDEX_MESSAGE:// 消息
                fragment = new MessageFragment();
                break;
            case INDEX_CUS:// 客户
                fragment = new CustomFragment();
                break;
            case INDEX_MINE:// 我的
                fragment = new MineFragment();
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_home:
            	 MobclickAgent.onEvent(mContext, "xsshouyeKey");
                showFragment(INDEX_HOME);
                break;
            case R.id.radio_tel:
                MobclickAgent.onEvent(mContext, "xsdianhuaKey");
                showFragment(INDEX_TEL);
                break;
            case R.id.radio_message:
                showFragment(INDEX_MESSAGE);
                MobclickAgent.onEvent(MainActivity.this, "xsxinxiKey");
                
                break;
            case R.id.radio_cus:
                MobclickAgent.onEvent(mContext, "xskehuKey");
                showFragment(INDEX_CUS);
                break;
            case R.id.radio_mine:
                MobclickAgent.onEvent(mContext, "xswodeKey");
                showFragment(INDEX_MINE);
                break;

        }
        MineFragment mineFragment = (MineFragment) fragmentsMap.get(INDEX_MINE);
        if (mineFragment != null) {
            mineFragment.hideRenZhengDialog();
        }
    }

    /**
     * When the agent's isRenZheng is false and the Mine tab is visible, Back first tries
     * hideRenZhengDialog; a true result consumes the key, otherwise the activity finishes. Any
     * exception is caught and left to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && !AppContext.agent.isRenZheng()) {

                if (fragmentsMap.get(INDEX_MINE) != null
                        && !fragmentsMap.get(INDEX_MINE).isHidden()) {
                    MineFragment mineFragment = (MineFragment) fragmentsMap.get(INDEX_MINE);
                    if (mineFragment.hideRenZhengDialog()) {
                        return true;
                    }
                    finish();
                }

            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdate(Agent agent) {
        if (agent.isRenZheng()) {
            if (mCheckBindView != null) {
                removeView(mCheckBindView.mView);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to -1 when the extra is absent. Any non-negative value goes to showFragment, so
        // senders must pass 1 to 5.
        int tab = intent.getIntExtra("tab", -1);
        if(tab >= 0) {
            showFragment(tab);
        }
    }
}

/*
 * Shows the user's coupons and rewards, one fragment per reward type, switched by a row of radio
 * buttons built at run time. onCreate attaches both fragments to the shared container first.
 * requestForAward then posts to mywallet/mycoupons and hands the parsed ChargeAwardBean to
 * initContentView. That method builds the buttons, styles them, attaches the switch listener,
 * drops fragments whose list is empty and shows the default one, in that order. Button ids are
 * 1-based positions that double as indexes into array_fragment, so buttons and list entries must
 * be made in the same fnd-then-invite order.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ChargeAwardBean;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.ChargeAwardOperate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 优惠券/奖励金
 *
 */
public class NewChargeAwardActivity extends BaseActivity{
    /**
     * radiobutton的数量
     */
    private int id = 0;
    /**
     * radiobutton的id值
     */
    private int[] rbtn_id ;
    /**
     * RadioButton注册有奖
     */
    private RadioButton rb_fnd;
    /**
     * RadioButton邀请有奖
     */
    private RadioButton rb_invite;
    /**
     * fragment集合
     */
    private List<BaseFragment> array_fragment = new ArrayList<>(3);
    /**
     * 全额贷款的fragment
     */
    private FNDAwardFragment fnd_fragment;
    /**
     * 邀请有奖的fragment
     */
    private InviteAwardFragment inv_fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_charge_award_new, null);
        addView(view);
        initTitleView();
        // Both fragments are attached before any data arrives; setData2Fragment later removes
        // those the server returns nothing for.
        initFragmentContent();//初始化所有的fragment
        // The first load shows the loading dialog; the screen has no buttons until the response is
        // parsed.
        requestForAward(true);

    }

    /**
     * Returns the DeliverData passed under the "DeliverData" extra, or null when the extra is
     * missing or holds another type.
     */
    public DeliverData getBundleExtra(){
        Serializable serializable = getIntent().getSerializableExtra("DeliverData");
        return serializable != null && serializable instanceof DeliverData ? (DeliverData)serializable:null;
    }
    private void initTitleView(){
        setTitle(getString(R.string.str_gift_award));
        // The right title button opens the records screen through btnright1Click.
        btnRight1.setVisibility(View.VISIBLE);
        btnRight1.setBackgroundResource(R.drawable.title_record_selector);
    }
    private void initContentView(ChargeAwardBean bean){
        // An empty bean leaves the screen as it is, with both fragments still attached and no
        // buttons.
        if(!bean.isEmpty()){
            // The counter is reset and the id array sized to the bean before each rebuild, because
            // createRadioButton(String) writes rbtn_id[id] and needs one slot per button it makes.
            id = 0;
            rbtn_id = new int[bean.getSize()];//取出创建title RadioButton的样式
            createRadioButton(bean);
            // Styling runs after creation because it walks the children that createRadioButton
            // just added.
            setRadioButtonBack(bean);

            // The listener is attached after the invite button was checked, so that first check
            // switches no fragment; showWhichFragment() below does it instead.
            initGroupListener();
            setData2Fragment(bean);
            showWhichFragment();


        }
    }


    /**
     * 设置各RadioButton的背景样式
     */
    private void setRadioButtonBack(ChargeAwardBean bean){
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rg_title);
        int childCount = radioGroup.getChildCount();
        // With zero or one child the group keeps its default look.
        if(childCount != 1 && childCount != 0){
            // i runs from 1 to childCount: the first child gets the fnd background, the last the
            // register background and any between them the invite background. With two buttons
            // (fnd, invite) the invite button takes the register background; with three, the
            // middle one takes the invite background.
            for(int i =1;i<childCount+1;i++){
                if(i == 1){
                    // A transparent ColorDrawable replaces the radio circle so only the background
                    // selector shows the checked state.
                    radioGroup.getChildAt(0).setBackgroundResource(R.drawable.selector_fnd_award);
                    ((RadioButton)radioGroup.getChildAt(0)).setButtonDrawable(new ColorDrawable(0));
                }else if(i==childCount){
                    radioGroup.getChildAt(childCount-1).setBackgroundResource(R.drawable.selector_register_award);
                    ((RadioButton)radioGroup.getChildAt(childCount-1)).setButtonDrawable(new ColorDrawable(0));
                }else{
                    radioGroup.getChildAt(i-1).setBackgroundResource(R.drawable.selector_invite_award);
                    ((RadioButton)radioGroup.getChildAt(i-1)).setButtonDrawable(new ColorDrawable(0));
                }
            }
        }
    }
    /**
     * 生成所有的Radiobutton，添加到radiogroup，包括注册有奖,全额付款，邀请有奖的RadioButton ,显示创建的radiobutton
     * @param bean
     */
    private void createRadioButton(ChargeAwardBean bean){
        // With one reward type or none there is nothing to switch between, so the whole group is
        // hidden.
        if(bean.getSize() <= 1){
            RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rg_title);
            radioGroup.setVisibility(View.GONE);
        }else{
            ((RadioGroup)findViewById(R.id.rg_title)).removeAllViews();
            if(!bean.getListOfFnd().isEmpty()){
                // The fnd button is made first and gets id 1; the invite button then gets id 2, or
                // id 1 when there is no fnd data, matching its index+1 in array_fragment after
                // setData2Fragment.
                rb_fnd = createRadioButton(bean.getListOfFnd().get(0).getTitle());
                ((RadioGroup)findViewById(R.id.rg_title)).addView(rb_fnd);
            }
            if(!bean.getListOfInvite().isEmpty()){
                rb_invite = createRadioButton(bean.getListOfInvite().get(0).getTitle());

                ((RadioGroup)findViewById(R.id.rg_title)).addView(rb_invite);
                // Checked before the listener exists, so this only sets the visible state.
                rb_invite.setChecked(true);
            }
        }
    }

    /**
     * 依据条件，去自定义样式生成RadioButton
     * @param title
     * @return
     */
    private RadioButton createRadioButton(String title){
        // Ids start at 1, so checkedId - 1 in the listener gives the list index; rbtn_id must have
        // a free slot for every button made.
        rbtn_id[id] = id+1;
        RadioButton rButton = (RadioButton)View.inflate(this, R.layout.layout_single_radiobutton, null);
        rButton.setId(rbtn_id[id]);//设置RadioButton 的id
        rButton.setGravity(Gravity.CENTER);//设置RadioButton显示样式的属性
        rButton.setText(title);//设置RadioButton的值
        rButton.setButtonDrawable(null);
        id++;
        return rButton;//返回RadioButton
    }
    /**
     * @description 初始化fragment内容
     */
    private void initFragmentContent(){
        array_fragment.clear();
        // Fragments enter array_fragment only when created here, fnd first and invite second, so
        // index 0 is fnd and index 1 is invite.
        if(fnd_fragment == null){
            fnd_fragment = new FNDAwardFragment();
            array_fragment.add(fnd_fragment);
            // Both fragments share the fl_parent container; which one is seen is decided later by
            // show and hide, not by replace.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, fnd_fragment).commitAllowingStateLoss();
        }
        if(inv_fragment == null){
            inv_fragment = new InviteAwardFragment();
            array_fragment.add(inv_fragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, inv_fragment).commitAllowingStateLoss();
        }
    }
    /**
     * 给每个Fragment设置数据源
     * @param bean
     */
    private void setData2Fragment(ChargeAwardBean bean){

        // A fragment with no data is removed from both the manager and array_fragment, so the
        // listener and showWhichFragment no longer reach it.
        if(fnd_fragment!= null){
            if(bean.getListOfFnd().isEmpty()){
                getSupportFragmentManager().beginTransaction().remove(fnd_fragment).commitAllowingStateLoss();
                array_fragment.remove(fnd_fragment);
            }else{
                // The fnd fragment gets only the first entry of its list, while the invite
                // fragment gets the whole bean.
                fnd_fragment.setData(bean.getListOfFnd().get(0));
            }
        }
        if(inv_fragment != null){
            if(bean.getListOfInvite().isEmpty()){
                getSupportFragmentManager().beginTransaction().remove(inv_fragment).commitAllowingStateLoss();
                array_fragment.remove(inv_fragment);
            }else{
                inv_fragment.setData(bean);
            }
        }
        findViewById(R.id.fl_parent).setVisibility(View.VISIBLE);
    }
    /**
     * @description 设置RadioGroup组件选中的监听器
     */
    private void initGroupListener(){
        ((RadioGroup)findViewById(R.id.rg_title)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((RadioButton)group.findViewById(checkedId)).setChecked(true);
                // With both fragments present, checkedId 2 gives index 1, the invite fragment; ids
                // larger than the list size are ignored.
                if(checkedId <= array_fragment.size()){
                    showWhichFragment(array_fragment.get(checkedId -1));
                }
            }
        });
    }

    /**
     * @description 隐藏所有Fragment，展示指定的fragment
     * @param ShowFragment
     */
    private void showWhichFragment(BaseFragment ShowFragment){
        // A null target changes nothing.
        if(ShowFragment != null){
            int length = array_fragment.size();
            // Each listed fragment gets its own show or hide transaction; fragments already
            // removed from the list are not touched.
            for(int i=0;i<length;i++){
                BaseFragment thisFragment = array_fragment.get(i);
                if(thisFragment != null){
                    if(ShowFragment == thisFragment){
                        getSupportFragmentManager().beginTransaction().show(thisFragment).commitAllowingStateLoss();
                    }else{
                        getSupportFragmentManager().beginTransaction().hide(thisFragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }
    private void showWhichFragment(){
        // The invite fragment is the default, matching the invite button checked in
        // createRadioButton, while it has data (setData2Fragment drops it otherwise).
        if(array_fragment.contains(inv_fragment)){
            showWhichFragment(inv_fragment);
        }else{
            showWhichFragment(fnd_fragment);
        }
    }
    /**
     * 请求数据 showLoading是否展示Loading框
     * @param showLoading
     */
    public void requestForAward(final boolean showLoading){
        if(showLoading){
            showLoadingDialog();
        }
        // Posts through the authenticating client and expects a JSON array in the callback.
        HttpClent<JSONArray> clent = new HttpComplexAuthClient<JSONArray>(this);
        clent.setUrlPath("mywallet/mycoupons");
        clent.setMode(HttpClent.MODE_CALLBACK_JSON);
        clent.setLogTag("lw");//日志打印标签, 选填项
        clent.setHttpCallBack(new HttpCallBack<JSONArray>() {
            @Override
            public void onSuccess(JSONArray m, Object... objects) {
                // A null body is ignored; otherwise the parsed bean rebuilds the tabs and
                // fragments.
                if (m != null) {
                    ChargeAwardBean bean = ChargeAwardOperate.getInstance().parseObject(m);
                    initContentView(bean);
                }
            }



            @Override
            public void onFinish() {
                // closeLoadingDialog is only called when this request opened the dialog, so a
                // refresh with showLoading false leaves any other dialog alone.
                if(showLoading){
                    closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
            }
        });
        clent.sendPostRequest();
    }

    @Override
    protected void btnright1Click() {
        // Handles the title's right button that initTitleView made visible.
        Intent intent = new Intent(this,IncomeAndExpensesActivity.class);
        intent.putExtra("FROM_WHERE", "charge_record");
        startActivity(intent);
    }
}

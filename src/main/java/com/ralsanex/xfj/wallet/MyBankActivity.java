/*
 * Shows the user's bound bank cards loaded from "bankcard/userbankcardinfo", with a footer row
 * that opens AddBankActivity and a bottom pop-up panel for unbinding a tapped card. When the
 * launching intent carries "select_bank" = true, tapping a card instead returns it as "bank_bean"
 * and finishes. To unbind, the user enters a pay password in a dialog; it is sent RSA-encrypted
 * with the card id to "bankcard/delbankcard", and on success the card is removed from the shared
 * list. A successful add or unbind puts "isNeedRefresh" on this activity's result so the caller
 * can reload.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.MyBankAdapter;
import com.ralsanex.xfj.bean.BindBankBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.BottomAnimationUtils;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.view.InputPayPswDialog;
import com.ralsanex.xfj.wallet.impl.AnimationFinishListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private ArrayList<BindBankBean> listData;
    private MyBankAdapter adapter;
    /**
     * Request code for AddBankActivity; onActivityResult reloads the list only for this code with
     * RESULT_OK.
     */
    public static final int ADD_BANK_REQUEST_CODE = 100;
    private Animation visible_anim;
    /**
     * Id of the card whose panel was last opened; reset to "" when a hide animation ends. The
     * unbind click reads the id from the unbind_tv tag, not from this field.
     */
    private String unbindBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(View.inflate(this, R.layout.fnj_my_bank, null));
        initTitle();
        initView();
        // Must run before any item click, because showBottomView starts visible_anim and would
        // pass it null otherwise.
        initVisibleAnimation();
        loadData();
    }

    private void initTitle() {
        setTitle(getString(R.string.str_my_bank));
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.my_bank_listview);
        findViewById(R.id.unbind_tv).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        //添加footer
        View footer = View.inflate(this, R.layout.fnj_add_bank, null);
        footer.findViewById(R.id.add_bank_linear).setOnClickListener(this);
        // The footer is added here, before loadData sets the adapter; older Android versions
        // reject footers added after setAdapter.
        listView.addFooterView(footer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or past listData.size() are the footer. With 2 cards, position 2 is
                // the "add card" row and falls through to its own click listener.
                if (getIntent().getBooleanExtra("select_bank", false) && position < listData.size()) {
                    getIntent().putExtra("bank_bean", (Serializable) listData.get(position));
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    if (listData != null && position < listData.size()) {//防止点到footer
                        // Kept for the panel; showBottomView also stores it as the unbind button's
                        // tag.
                        unbindBankId = listData.get(position).id;
                        showBottomView(unbindBankId);
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.unbind_tv:// 解绑

                // The tag set in showBottomView gives the card id. The panel starts hiding at once
                // while the password dialog is open.
                unbindBank(v.getTag().toString());
                // When the hide animation ends, its listener clears unbindBankId and sets the
                // panel and iv_back to GONE.
                findViewById(R.id.my_bank_linear_pop).startAnimation(initInvisibleAnimation(createCommonAnimationFinishListener(null)));
                break;
            case R.id.tv_cancel:
            // iv_back is only made visible while the panel shows, so here it acts as a dismiss
            // control.
            case R.id.iv_back:
                findViewById(R.id.my_bank_linear_pop).startAnimation(initInvisibleAnimation(createCommonAnimationFinishListener(null)));
                break;
            case R.id.add_bank_linear:// 添加银行卡
                // Retargets the launching intent itself, so its extras (such as the wallet's
                // DeliverData) are forwarded to AddBankActivity.
                Intent intent = getIntent();
                intent.setClass(this, AddBankActivity.class);
                startActivityForResult(intent, ADD_BANK_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    //请求我的银行卡列表
    private void loadData() {
        showLoadingDialog();
        HttpClent<ArrayList<BindBankBean>> client = new HttpComplexAuthClient<ArrayList<BindBankBean>>(this);
        // Tells the client the element type to parse into the returned list.
        client.setGenericClass(BindBankBean.class);
        client.setUrlPath("bankcard/userbankcardinfo");
        client.setHttpCallBack(new HttpCallBack<ArrayList<BindBankBean>>() {
            @Override
            public void onSuccess(ArrayList<BindBankBean> list, Object... objects) {
                // The list is replaced on each load, so a reload after adding a card rebuilds the
                // adapter on fresh data.
                listData = list;
                // The adapter holds this same list instance, which is why unbindBankHttp can
                // remove from listData and just notify the adapter.
                adapter = new MyBankAdapter(MyBankActivity.this, listData);
                listView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
            }
        });

        client.sendPostRequest();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_BANK_REQUEST_CODE) {// 绑定成功
            if (resultCode == RESULT_OK) {
                //需要告诉上层界面，刷新数据
                setResult(RESULT_OK, getIntent().putExtra("isNeedRefresh", true));
                //重新初始化数据
                loadData();
            }
        }
    }

    /**
     * 解绑。请求网络，并刷新列表
     */
    private void unbindBank(final String bankId) {
        final InputPayPswDialog inputPswDialog = new InputPayPswDialog(this);
        inputPswDialog.setSureBtnCallback(new InputPayPswDialog.SureBtnCallback() {

            @Override
            public void clickCallback(View v, String psw) {
                // An empty password sends nothing.
                if (!TextUtils.isEmpty(psw)) {
                    unbindBankHttp(bankId, psw);
                }
            }
        });
        inputPswDialog.show();
    }

    private void unbindBankHttp(final String bankId, String psw) {
        showLoadingDialog("正在解除绑定，请稍候...");

        HttpClent<Object> clent = new HttpComplexAuthClient<Object>(this);
        clent.setUrlPath("bankcard/delbankcard");

        clent.setMode(HttpClent.MODE_NO_DATANODE);
        clent.addParam("card_id", bankId);
        // The pay password goes over the network only in RSA public-key encrypted form.
        clent.addParam("pay_password", Rsa.encryptByPublic(psw));

        clent.setHttpCallBack(new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object result, Object... objects) {
                // Marks the result so the wallet screen refreshes after this activity closes.
                setResult(RESULT_OK, getIntent().putExtra("isNeedRefresh", true));
                //刷新adapter
                if (listData != null) {
                    // Removes the first card with a matching id. The break is required: continuing
                    // a for-each after remove would throw ConcurrentModificationException.
                    for (BindBankBean bean : listData) {
                        if (bankId.equals(bean.id)) {
                            listData.remove(bean);
                            break;
                        }
                    }
                    // adapter is non-null whenever listData is, since loadData's onSuccess assigns
                    // both together.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });

        clent.sendPostRequest();
    }

    /**
     * 显示底部view
     */
    private void showBottomView(String bankId) {
        // 设置tag，作为点击后回调所需要的参数
        findViewById(R.id.unbind_tv).setTag(bankId);
        // Acts as a toggle: tapping a card while the panel is open hides it rather than switching
        // cards, though the tag has already been updated to the new id.
        if (findViewById(R.id.my_bank_linear_pop).getVisibility() == View.VISIBLE) {
            // 判断可见情况隐藏列表
            findViewById(R.id.my_bank_linear_pop).startAnimation(initInvisibleAnimation(createCommonAnimationFinishListener(null)));
        } else {
            findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
            findViewById(R.id.my_bank_linear_pop).setVisibility(View.VISIBLE);
            // The shared visible animation's listener clears the animation and re-enables
            // btnRight1 when it ends.
            findViewById(R.id.my_bank_linear_pop).startAnimation(visible_anim);
        }
    }

    /**
     * 动画结束后回调
     */
    private AnimationFinishListener createCommonAnimationFinishListener(final Class<?> cls) {
        // The cls argument is not read; every caller gets the same reset-and-hide behaviour.
        return new AnimationFinishListener() {
            @Override
            public void doAnimationEnd() {
                unbindBankId = "";
                dimissCommonWay();
            }
        };
    }

    /**
     * 清除动画，赋值View的显示情况
     */
    private void dimissCommonWay() {
        // Clears the finished animation first, then hides the panel and the back control together.
        findViewById(R.id.my_bank_linear_pop).clearAnimation();
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        findViewById(R.id.my_bank_linear_pop).setVisibility(View.GONE);
    }

    /**
     * 初始化动画
     */
    private Animation initInvisibleAnimation(AnimationFinishListener listener) {
        // A new hide animation is built on each call, each with the listener passed in.
        return new BottomAnimationUtils(this).getAnimation(R.anim.wallet_anim_invisible, listener);
    }

    private void initVisibleAnimation() {
        // Built once and reused for every show.
        if (visible_anim == null) {
            visible_anim = new BottomAnimationUtils(this).getAnimation(R.anim.wallet_anim_visible, new AnimationFinishListener() {

                @Override
                public void doAnimationEnd() {
                    findViewById(R.id.my_bank_linear_pop).clearAnimation();
                    // 启用右上角按钮的点击事件
                    btnRight1.setClickable(true);
                }
            });
        }
    }

}

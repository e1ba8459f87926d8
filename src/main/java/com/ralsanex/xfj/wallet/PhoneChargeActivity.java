/*
 * Lets the user top up a phone number from the wallet, but only when started with a DeliverData
 * extra; without it no listeners are attached and no request is sent. It loads the face values for
 * the ticket type, detects or lets the user pick the operator, and asks for a pay password before
 * posting the recharge. The flow runs btn_charge → judgeHasPwd → either the password dialog or the
 * set-password screen, whose result comes back through onActivityResult; both paths end in
 * requestWalletRecharge. The chosen amount exists only as the text of et_charge_amount (money plus
 * the unit suffix) and the operator only as label text, so the verification-code and recharge
 * requests both parse those labels. On success the success page opens and this screen finishes.
 */
package com.ralsanex.xfj.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ChargeMoneyBean;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.JudgePhoneNOType;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.util.WalletPWDCountDownTimer;
import com.ralsanex.xfj.view.InputPayPswDialog;
import com.ralsanex.xfj.view.NoTitleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机充值界面
 *
 */
public class PhoneChargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Operator picker, built once in initContentView; its three options are handled by onClick and
     * closed by doForPhoneType.
     */
    private NoTitleDialog phone_dialog = null;
    /**
     * Face-value picker; stays null until a non-empty amount list arrives, so tapping the amount
     * field does nothing before then.
     */
    private NoTitleDialog facevalue_dialog = null;
    /**激活状态跳转到充值界面是传递的必要参数*/
    private DeliverData deData = null;
    private InputPayPswDialog pwdDialog;//用于输入密码(激活状态跳进来则使用)
    /**
     * Holds the operator label read by getNumberType; other methods reach the same view by looking
     * up R.id.et_num_type directly.
     */
    @ViewAnno(id = R.id.et_num_type)
    public TextView numberType;
    /**
     * Matched in onActivityResult to pick up the password returned by the set-password screen.
     */
    private static final int REQUEST_SET_PWD_CODE = 1001;
    /**验证码输入区域*/
    private RelativeLayout verifyLayout;

    /**
     * Created on first use and reused, so each later start restarts the same countdown on the same
     * button.
     */
    private WalletPWDCountDownTimer downTimer;
    /**
     * 59 * 1000 = 59000 ms total, ticking every iterator_time of 1000 ms.
     */
    private int extra_time = 59 * 1000;
    private int iterator_time = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.layout_phone_charge);
        // Must run before initContentView, because initContentView does nothing unless this has
        // set deData.
        getBundleExtra();
        initTitleView();
        initContentView();
    }

    /**
     * When the extra is present, it starts the face-value request for the ticket type at once and
     * shows the arrow that marks the amount as selectable.
     */
    private void getBundleExtra() {
        Serializable ser = getIntent().getSerializableExtra("DeliverData");
        if (ser != null) {
            deData = (DeliverData) ser;
            requestForCashList(deData.getTicket_type());
            findViewById(R.id.view_arrow).setVisibility(View.VISIBLE);
        }
    }

    private void initTitleView() {
        setTitle(getString(R.string.str_phone_charge));
    }

    /**
     * Every listener, dialog and prefilled value here depends on deData, so a launch without the
     * extra shows an inert form.
     */
    private void initContentView() {
        if (deData != null) {
            verifyLayout = (RelativeLayout) findViewById(R.id.verify_linear);
            findViewById(R.id.tv_reserve_submit).setOnClickListener(this);

            initSelectDialog();

            if (!TextUtils.isEmpty(deData.getCommission_amount())) {
                findViewById(R.id.tv_commission_amount).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_commission_amount)).setText(getString(R.string.str_usful_cash, deData.getCommission_amount()));
            }

            ((EditText) findViewById(R.id.et_phone_no)).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only 11 or more characters are classified, e.g. "13800000000" is looked up
                    // and a 10-digit entry leaves the label unchanged; codes "1", "2" and "3" map
                    // to Unicom, Mobile and other, and any other code keeps the previous label.
                    if (s.length() > 10) {
                        String type = JudgePhoneNOType.getInstance().getMobileType(s.toString());
                        if ("1".equals(type)) {
                            ((TextView) findViewById(R.id.et_num_type)).setText(getString(R.string.str_china_unicom));
                        } else if ("2".equals(type)) {
                            ((TextView) findViewById(R.id.et_num_type)).setText(getString(R.string.str_china_mobile));
                        } else if ("3".equals(type)) {
                            ((TextView) findViewById(R.id.et_num_type)).setText(getString(R.string.str_china_other));
                        }
                    }
                }
            });
            // Filled after the watcher is set, so the agent's own number gets its operator too.
            ((EditText) findViewById(R.id.et_phone_no)).setText(AppContext.agent.user.phone);
            // The operator row, charge button and amount field all route through this activity's
            // onClick.
            findViewById(R.id.relative_type).setOnClickListener(this);
            findViewById(R.id.btn_charge).setOnClickListener(this);
            findViewById(R.id.et_charge_amount).setOnClickListener(this);


        }
    }

    /**
     * 判断是否设置过密码
     */
    private void judgeHasPwd() {
        // A password counts as set if the ticket data says so or the app-wide flag was raised
        // after setting one; otherwise the user is sent to NewSettingPWDActivity and the recharge
        // resumes from onActivityResult.
        if (deData != null) {
            if (deData.isPwd() || AppContext.IS_PSW_SET_SUCC) {
                showInputPWDDiload();
            } else {
                skip2ClassNeedResult(NewSettingPWDActivity.class);
            }
        }
    }

    /**
     * 获取可充值的面值列表
     */
    private void requestForCashList(String type) {
        // Posts the ticket type to mywallet/amountlist; a non-empty reply builds the picker and
        // preselects the first entry, while a null or empty list changes nothing in the form.
        showLoadingDialog();
        HttpClent<ArrayList<ChargeMoneyBean>> clent = new HttpComplexAuthClient<ArrayList<ChargeMoneyBean>>(this);
        clent.setUrlPath("mywallet/amountlist");
        clent.addParam("type", type);
        clent.setLogTag("lw");
        clent.setGenericClass(ChargeMoneyBean.class);
        clent.setHttpCallBack(new HttpCallBack<ArrayList<ChargeMoneyBean>>() {

            @Override
            public void onSuccess(ArrayList<ChargeMoneyBean> chargeMoneyBeanList, Object... objects) {
                if (chargeMoneyBeanList != null && !chargeMoneyBeanList.isEmpty()) {
                    initSelectFaceValuePop(chargeMoneyBeanList);
                    ChargeMoneyBean firstBean = chargeMoneyBeanList.get(0);
                    ((TextView) findViewById(R.id.et_charge_amount)).setText(firstBean.money + getString(R.string.str_yuan));

                    // The first entry's auth flag decides whether the verification code field is
                    // shown, just as a later pick in the list does.
                    if (firstBean.isAuth()) {
                        verifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        verifyLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened at the start of the request.
                closeLoadingDialog();
            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
            }
        });
        clent.sendPostRequest();
    }

    /**
     * 激活状态请求充值接口
     */
    private void requestWalletRecharge(String pwd) {
        // The amount is read as the display label, e.g. money 50 plus the unit suffix, and is
        // parsed back further down.
        String money = ((TextView) findViewById(R.id.et_charge_amount)).getText().toString();
        String verifyCode = ((EditText) findViewById(R.id.et_verify)).getText().toString();

        // Checks run in a fixed order and stop at the first failure: phone number, operator label,
        // amount, then a verification code only if that field is shown.
        if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_phone_no)).getText().toString())) {
            showToast(getString(R.string.str_phone_charge_phone_empty));
        } else if (TextUtils.isEmpty(((TextView) findViewById(R.id.et_num_type)).getText().toString())) {
            showToast(R.string.str_phone_charge_yunying_shang);
        } else if (TextUtils.isEmpty(money)) {
            showToast(R.string.str_phone_charge_money_tip);
        } else if (verifyLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.str_phone_charge_verify_code_tip);
        } else {
            showLoadingDialog();
            HttpClent<Object> clent = new HttpComplexAuthClient<Object>(this);
            clent.setUrlPath("mywallet/recharge");
            clent.setMode(HttpClent.MODE_NO_DATANODE);
            clent.addParam("type", getNumberType());
            // The pay password is sent only in encrypted form, using the public key in
            // Rsa.encryptByPublic.
            clent.addParam("pass", Rsa.encryptByPublic(pwd));
            // The same ticket id array is sent as both wid and coupon_id.
            clent.addParam("wid", deData.getTicket_id_array());
            clent.addParam("coupon_id", deData.getTicket_id_array());
            clent.addParam("wtype", deData.getTicket_type());
            // The verify parameter is sent only when the selected face value requires a
            // verification code.
            if (verifyLayout.getVisibility() == View.VISIBLE) {
                clent.addParam("verify", verifyCode);
            }
            clent.addParam("phone", ((EditText) findViewById(R.id.et_phone_no)).getText().toString());
            // Drops the last character, taken as the unit suffix appended by the picker, so "50"
            // plus a one-character suffix is sent as "50"; a label without the suffix sends no
            // money parameter.
            if (!TextUtils.isEmpty(money) && money.endsWith(getString(R.string.str_yuan))) {
                clent.addParam("money", money.substring(0, money.length() - 1));
            }

            clent.setHttpCallBack(new HttpCallBack<Object>() {

                @Override
                public void onSuccess(Object result, Object... objects) {
                    // Opens the success page first and then closes this screen, so back from the
                    // success page does not return here.
                    skip2SuccessPage();
                    finish();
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
    }

    /***
     * 获取当前选择的号码所属类型
     */
    private String getNumberType() {
        // The server code comes from the label text, so labels must match the strings set by the
        // watcher and the picker exactly. Mobile maps to "10", Unicom to "20", anything else to
        // "30".
        String type = numberType.getText().toString();
        if (type.equals(getString(R.string.str_china_mobile))) {
            return "10";
        } else if (type.equals(getString(R.string.str_china_unicom))) {
            return "20";
        }
        return "30";
    }

    /**
     * Hands the phone number and the amount label (suffix included) to PhoneChargeSuccessActivity
     * under the same "DeliverData" key.
     */
    private void skip2SuccessPage() {
        Intent intent = new Intent(PhoneChargeActivity.this, PhoneChargeSuccessActivity.class);
        intent.putExtra("DeliverData", createDeliverBean());
        startActivity(intent);
    }

    private DeliverData createDeliverBean() {
        DeliverData model = new DeliverData();
        model.setPhone_no(((EditText) findViewById(R.id.et_phone_no)).getText().toString());
        model.setCharge_denomination(((TextView) findViewById(R.id.et_charge_amount)).getText().toString());
        return model;
    }

    /**
     * 用于输入支付密码
     */
    private void showInputPWDDiload() {
        // The dialog and its callback are created once and reused on later charges.
        if (pwdDialog == null) {
            pwdDialog = new InputPayPswDialog(this);
            pwdDialog.setSureBtnCallback(new InputPayPswDialog.SureBtnCallback() {

                @Override
                public void clickCallback(View v, String psw) {
                    // An empty password sends no request, but the dialog is dismissed either way.
                    if (!TextUtils.isEmpty(psw)) {
                        requestWalletRecharge(psw);
                    }
                    pwdDialog.dismiss();
                }
            });
        }
        pwdDialog.show();
    }

    // 初始化运营商选择对话框
    private void initSelectDialog() {
        // The inflated option views report to this activity's onClick, which sets the label
        // through doForPhoneType.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sel_phone_type, null);
        phone_dialog = new NoTitleDialog(this);
        phone_dialog.setCanceledOnTouchOutside(true);
        phone_dialog.setContentView(view);
        view.findViewById(R.id.tv_type_unicom).setOnClickListener(this);
        view.findViewById(R.id.tv_type_mobile).setOnClickListener(this);
        view.findViewById(R.id.tv_type_other).setOnClickListener(this);
    }

    /**
     * 展示手机类型
     */
    private void showSelectDialog() {
        if (phone_dialog != null && !phone_dialog.isShowing()) {
            phone_dialog.show();
        }
    }

    /**
     * Builds a new dialog from the list each time a reply arrives, replacing any earlier picker.
     */
    private void initSelectFaceValuePop(List<ChargeMoneyBean> list) {

        View fv_view = LayoutInflater.from(this).inflate(R.layout.layout_facevaule_list, null);
        ListView list_fv = (ListView) fv_view.findViewById(R.id.list_fv);
        list_fv.setAdapter(new CustomerAdapter(this));
        ((CustomerAdapter) (list_fv.getAdapter())).add(list);
        facevalue_dialog = new NoTitleDialog(this);
        facevalue_dialog.setContentView(fv_view);
        facevalue_dialog.setCanceledOnTouchOutside(true);
        list_fv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry updates both the verification code field and the amount label,
                // as the first-entry preselection does.
                ChargeMoneyBean bean = ((CustomerAdapter) (parent.getAdapter())).getItem(position);
                if (bean != null) {
                    if (bean.isAuth()) {
                        verifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        verifyLayout.setVisibility(View.GONE);
                    }
                    ((TextView) findViewById(R.id.et_charge_amount)).setText(bean.money + getString(R.string.str_yuan));

                }
                facevalue_dialog.dismiss();
            }
        });
    }

    // 面值展示
    class CustomerAdapter extends ArrayAdapter<ChargeMoneyBean> {

        /**
         * Passes resource id 0 because getView inflates its own item layout.
         */
        public CustomerAdapter(Context context) {
            this(context, 0);
        }

        public CustomerAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        /**
         * Appends each bean through ArrayAdapter.add while holding the list's monitor.
         */
        public void add(List<ChargeMoneyBean> list) {
            synchronized (list) {
                for (ChargeMoneyBean item : list) {
                    add(item);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when given one; a null item shows empty text instead of a money
            // label.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_fv_item, null);
            }
            TextView tv_fv = (TextView) convertView.findViewById(R.id.tv_fv);
            if (getItem(position) == null) {
                tv_fv.setText("");
            } else {
                tv_fv.setText(getItem(position).money
                        + parent.getContext().getString(R.string.str_yuan));
            }
            return convertView;
        }

    }

    /**
     * 页面跳转,返回数据
     */
    private void skip2ClassNeedResult(Class<?> cls) {
        // Opens the screen with REQUEST_SET_PWD_CODE so its result reaches onActivityResult.
        Intent intent = new Intent(PhoneChargeActivity.this, cls);
        startActivityForResult(intent, REQUEST_SET_PWD_CODE);
    }

    /**
     * Writes the chosen operator's display text, the same strings getNumberType compares against.
     */
    private void doForPhoneType(String type) {
        ((TextView) findViewById(R.id.et_num_type)).setText(type);
        phone_dialog.dismiss();
    }

    /**
     * One handler serves both this layout's views and the operator dialog's option views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reserve_submit:
                getYZcodeHttp();
                break;
            case R.id.relative_type:
                showSelectDialog();
                break;
            case R.id.et_charge_amount:
                // 展示面值弹框
                if (facevalue_dialog != null && !facevalue_dialog.isShowing()) {
                    facevalue_dialog.show();
                }
                break;
            case R.id.btn_charge:
                Editable edit = ((EditText) findViewById(R.id.et_phone_no)).getText();
                // Fewer than 11 characters stops here with the empty-phone message, before any
                // password step.
                if (edit == null || edit.toString().length() < 11) {
                    showToast(R.string.str_phone_charge_phone_empty);
                    return;
                }
                judgeHasPwd();
                break;
            case R.id.tv_type_unicom:
                doForPhoneType(getString(R.string.str_china_unicom));
                break;
            case R.id.tv_type_mobile:
                doForPhoneType(getString(R.string.str_china_mobile));
                break;
            case R.id.tv_type_other:
                doForPhoneType(getString(R.string.str_china_other));
                break;

            default:
                break;
        }

    }

    /**
     * Asks mywallet/getextractverify to send a verification code for the chosen amount; an empty
     * label or one without the unit suffix is rejected first.
     */
    private void getYZcodeHttp() {
        String money = ((TextView) findViewById(R.id.et_charge_amount)).getText().toString();
        if (TextUtils.isEmpty(money) || !money.endsWith(getString(R.string.str_yuan))) {
            showToast(R.string.str_phone_charge_money_tip);
            return;
        }

        showLoadingDialog();
        HttpClent<Object> clent = new HttpComplexAuthClient<Object>(this);
        clent.setUrlPath("mywallet/getextractverify");
        clent.setMode(HttpClent.MODE_NO_DATANODE);
        clent.setLogTag("lw");
        // Strips the last character, the unit suffix, leaving only the number.
        clent.addParam("money", money.substring(0, money.length() - 1));
        clent.setHttpCallBack(new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object result, Object... objects) {
                // Disabling the amount field blocks clicks on it, so the face value the code was
                // requested for cannot be re-picked.
                findViewById(R.id.et_charge_amount).setEnabled(false);
                showToast(R.string.yz_code_is_sending);
                startDownTimer(findViewById(R.id.tv_reserve_submit));

            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
                // The countdown also starts on failure, so the send button is throttled whichever
                // way the request ends.
                startDownTimer(findViewById(R.id.tv_reserve_submit));
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
        clent.sendPostRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for REQUEST_SET_PWD_CODE with a non-empty "pwd" extra; that new
        // password goes straight into the recharge.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SET_PWD_CODE:
                        if (data == null || TextUtils.isEmpty(data.getStringExtra("pwd"))) {
                            return;
                        }
                        requestWalletRecharge(data.getStringExtra("pwd"));
                        break;
                }
                break;

        }
    }

    /**
     * 计时器
     */
    private void startDownTimer(View v) {

        // Built with the first view it is given; later calls reuse it and ignore their argument.
        if (downTimer == null) {
            downTimer = new WalletPWDCountDownTimer(extra_time, iterator_time, (TextView) v);
        }

        downTimer.start();
    }
}

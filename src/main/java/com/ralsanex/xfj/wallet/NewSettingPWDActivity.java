/*
 * Sets the wallet payment password in steps guarded by an SMS code. Tapping tv_reserve_submit
 * starts a countdown on that view and requests a code from mywallet/authcode; a failed request
 * cancels the countdown and restores the label. Tapping btn_sure validates the code and the two
 * 6-character entries, then asks for the login password in InputLoginPswDialog, whose right button
 * comes back through onClick. requestForEditPwd then posts the encrypted login password, the code
 * and the encrypted new password to mywallet/setpaycode, and on success marks the password as set,
 * returns it to the caller and closes.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.util.WalletPWDCountDownTimer;
import com.ralsanex.xfj.view.InputLoginPswDialog;

import org.json.JSONObject;

/**
 * 设置支付密码页面
 *
 */
public class NewSettingPWDActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 计时工具类
     */
    private WalletPWDCountDownTimer downTimer;
    /**
     * 倒计时持续总时长
     */
    private int extra_time = 59000;
    /**
     * 倒计时执行的间隔时间
     */
    private int iterator_time = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.layout_setting_pwd);
        setTitle(R.string.str_set_pay_psw);
        initContentView();
    }

    private void initContentView(){
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.tv_reserve_submit).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_show_num)).setText(getString(R.string.str_tie_phone_tip, AppContext.agent.user.phone));
    }
    /**
     * 判断输入的内容合法性
     * @return
     */
    private boolean judgeInputState(){
        Editable et_verify = ((EditText)findViewById(R.id.et_verify)).getEditableText();
        Editable et_pwd = ((EditText)findViewById(R.id.et_pwd)).getEditableText();
        Editable et_pwd_twice = ((EditText)findViewById(R.id.et_pwd_twice)).getEditableText();
        // The verify code is only checked for presence, not length; the payment password must be
        // exactly 6 characters and typed the same twice.
        if(et_verify == null || TextUtils.isEmpty(et_verify)){
            showToast(R.string.yz_code_not_null);
            return false;
        }
        if(et_pwd == null || et_pwd_twice == null||TextUtils.isEmpty(et_pwd) || TextUtils.isEmpty(et_pwd_twice)){
            showToast(R.string.str_input_psw_tip);
            return false;
        }
        if(6 != et_pwd.length() || 6 != et_pwd_twice.length()){
            showToast(R.string.str_pwd_length);
            return false;
        }
        if(!et_pwd.toString().equals(et_pwd_twice.toString())){
            showToast(R.string.str_new_pwd_equal);
            return false;
        }
        return true;
    }
    /**
     * 弹框输入登录密码
     */
    private void showInputLoginPswDialog(){
        InputLoginPswDialog dialog = new InputLoginPswDialog(this);
        dialog.setAccountStr(AppContext.agent.user.phone);
        // This activity is the right button's listener, so its click arrives in onClick under
        // R.id.dialog_right_btn.
        dialog.setRighttBtn(this);
        dialog.show();
    }
    /**
     * 请求设置钱包密码
     * @param loginPsw
     */
    private void requestForEditPwd(String loginPsw){
        showLoadingDialog();
        HttpClent<JSONObject> clent = new HttpComplexAuthClient<JSONObject>(this);
        clent.setUrlPath("mywallet/setpaycode");
        clent.setMode(HttpClent.MODE_CALLBACK_JSON);
        // The login password and the new payment password are encrypted with the public key; the
        // verify code is sent as typed.
        clent.addParam("password", Rsa.encryptByPublic(loginPsw));
        clent.setLogTag("lw");
        clent.addParam("verify", ((EditText)findViewById(R.id.et_verify)).getEditableText().toString());
        clent.addParam("paycode", Rsa.encryptByPublic(((EditText)findViewById(R.id.et_pwd)).getEditableText().toString()));
        clent.setHttpCallBack(new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject m, Object... objects) {
                //设置钱包密码状态为true
                AppContext.IS_PSW_SET_SUCC = true;
                // Shows the server's message field; optString gives an empty string when it is
                // absent.
                showToast(m.optString("message"));
                // The result is set before finish so the caller receives RESULT_OK with the plain
                // new password under the "pwd" extra.
                setResultOk();
                finish();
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
        clent.sendPostRequest();
    }
    /**
     * 返回钱包页面
     */
    private void setResultOk(){
        Intent intent = new Intent();
        intent.putExtra("pwd", ((EditText)findViewById(R.id.et_pwd)).getEditableText().toString());
        setResult(RESULT_OK, intent);
    }
    /**
     * 请求验证码 获取验证码
     */
    private void requestVerifyCode(){
        showLoadingDialog();
        HttpClent<JSONObject> clent = new HttpComplexAuthClient<JSONObject>(this);
        clent.setUrlPath("mywallet/authcode");
        clent.setMode(HttpClent.MODE_CALLBACK_JSON);
        clent.setLogTag("lw");

        clent.setHttpCallBack(new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject m, Object... objects) {
                if (m != null) {
                    showToast(m.optString("message"));
                }
            }
            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
                // Resets the countdown so the user can ask for a new code at once instead of
                // waiting out the 59 seconds.
                cancelDownTimer();
            }
            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
        clent.sendPostRequest();
    }
    /**
     * 取消定时器，设置按钮字样为获取验证码
     */
    private void cancelDownTimer(){
        if(downTimer != null){
            downTimer.cancel();
        }
        ((TextView)findViewById(R.id.tv_reserve_submit)).setText(R.string.get_yz_code);
    }
    /**
     * 开始计时
     * @param v
     */
    private void startDownTimer(View v){
        // The timer is created once, with 59000 ms total and a 1000 ms interval on the tapped
        // TextView, and restarted on later taps.
        if(downTimer == null){
            downTimer = new WalletPWDCountDownTimer(extra_time, iterator_time,(TextView)v);
        }
        downTimer.start();
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down so it stops running once the
        // screen is gone.
        if(downTimer != null){
            downTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if(judgeInputState()){
                    showInputLoginPswDialog();
                }
                break;
            case R.id.tv_reserve_submit:
                // The countdown starts before the request so the label changes right away; a
                // failed request undoes it through cancelDownTimer.
                startDownTimer(v);
                requestVerifyCode();
                break;
            case R.id.dialog_right_btn:{
                // The view's tag is taken as the login password; an empty or null tag sends no
                // request.
                String s = (String) v.getTag();
                if(!TextUtils.isEmpty(s)){
                    requestForEditPwd(s);
                }
                break;
            }

            default:
                break;
        }
    }

}

/*
 * Password reset by SMS code against the general reset endpoint. The verify-code button is wired
 * to getAuthCode, which requires an 11-character phone entry and requests a code through
 * AuthCodeHandler. The submit button is wired to getPassword, which repeats that check, requires a
 * non-empty code, and sends the RSA-encrypted phone number with the code as a GET request.
 * Anonymous HttpCallBacks show the outcome as toasts; success closes the screen, and LoginAct
 * opens it from its find-password button.
 */
package com.ralsanex.xfj.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.AuthCodeHandler;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.Rsa;
import com.umeng.analytics.MobclickAgent;

public class ForgetPassAct extends BaseActivity {

    /**
     * The field name does not match its use: it is bound to btnLogin and triggers getPassword.
     */
    @ViewAnno(id = R.id.btnLogin, onClicK = "getPassword")
    public View btnRegister;
    @ViewAnno(id = R.id.userName)
    public EditText userName;
    @ViewAnno(id = R.id.btnGetVerCode, onClicK = "getAuthCode")
    public TextView btnGetVerCode;
    @ViewAnno(id = R.id.editInvCode)
    public EditText editInvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_forgetpass);
        setTitle(R.string.forgetpass_title);
    }

    public void getAuthCode() {
        MobclickAgent.onEvent(mContext, "xshuoqumimaKey");// 我的 - 忘记密码-获取验证码 按钮
        String phone = userName.getText().toString();
        // Length alone decides validity. A 12-character entry, for example, is rejected here
        // before any request is built.
        if (null == phone || phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else {
            showToast("正在获取短信验证码，请稍候...");
            AuthCodeHandler handler = new AuthCodeHandler(getApplicationContext());
            handler.addParam("checkuser", "0");
            // Type 3 is sent here, whereas ACHForgetPassAct sends 4 for the same kind of code
            // request.
            handler.addParam("type", "3");
            handler.setHttpCallBack(new HttpCallBack<String>() {

                @Override
                public void onSuccess(String t, Object... params) {
                    // On success the server's String is used as the toast text.
                    showToast(t);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    showToast(strMsg);
                }
            });
            handler.getAuthCode(phone);
        }
    }

    public void getPassword() {
        String phone = userName.getText().toString();
        if (null == phone || phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else {
            String authCode = editInvCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                showToast("请输入短信验证码");
            } else {
                MobclickAgent.onEvent(mContext, "xsquhuimimaKey");// 我的 - 忘记密码-取回密码 按钮
                // This dialog is closed only by the onFinish callback of this request.
                showLoadingDialog();
                HttpSimpleAuthClient<Object> mHttpClient = new HttpSimpleAuthClient<>(mContext);
                // This client is given a log tag before its params are added; the ACH variant sets
                // none.
                mHttpClient.setLogTag("tester");
                // The phone number is RSA-encrypted with the public key, while the code is sent
                // unchanged.
                mHttpClient.addParam("phone_num", Rsa.encryptByPublic(phone));
                mHttpClient.addParam("auth_code", authCode);
                // XFJApi.resetpasswd here, compared with manager_resetpasswd in ACHForgetPassAct.
                mHttpClient.setUrlPath(XFJApi.resetpasswd);
                mHttpClient.setHttpCallBack(new HttpCallBack<Object>() {

                    @Override
                    public void onSuccess(Object t, Object... params) {
                        showToast("重置密码已下发，请注意查收！");
                        // Closing on success returns the user to the screen that opened this one;
                        // failures leave it open for retry.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        showToast(strMsg);
                    }
                });
                mHttpClient.sendGetRequest();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 1 also ends this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onHasLonin(Agent info) {
        // The Agent is ignored; MainActivity is opened and this screen finished after closing the
        // dialog.
        closeLoadingDialog();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    public void findPassWord() {
    	// This opens MainActivity but leaves this screen on the back stack.
    	startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}

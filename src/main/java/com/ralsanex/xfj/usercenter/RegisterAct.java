/*
 * Runs a phone-number registration screen whose views are bound through ViewAnno fields, with
 * clicks routed to readXieYi, getAuthCode and register. register checks the inputs in a fixed
 * order and stops at the first failure with a toast. It then RSA-encrypts the phone and password
 * and passes them, with the real name, the SMS code and callBack, to LoginStateManager, and shows
 * a loading dialog. callBack dismisses that dialog when a result arrives. onHasLonin also
 * dismisses it, opens MainActivity and closes this screen. init makes each input right-aligned
 * while empty and left-aligned once it has text.
 */
package com.ralsanex.xfj.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.AuthCodeHandler;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.webvact.WebViewAct;
import com.umeng.analytics.MobclickAgent;

public class RegisterAct extends BaseActivity {

    /**
     * The onClicK strings match the names of the public methods below, so keep the two in step
     * when renaming either one.
     */
    @ViewAnno(id = R.id.btnRegister, onClicK = "register") public View btnRegister;
    @ViewAnno(id = R.id.btnGetVerCode, onClicK = "getAuthCode") public TextView btnGetVerCode;

    @ViewAnno(id = R.id.editPassWord) public EditText editPassWord;
    @ViewAnno(id = R.id.confimPassword) public EditText confimPassword;
    @ViewAnno(id = R.id.userName) public EditText userName;
    @ViewAnno(id = R.id.editInvCode) public EditText editInvCode;
    @ViewAnno(id = R.id.realName) public EditText realName;
    @ViewAnno(id = R.id.checkBox) public CheckBox checkBox;
    @ViewAnno(id = R.id.xieyiView, onClicK = "readXieYi") public View xieyiView;

    /**
     * Created in onCreate and handed to LoginStateManager by register, so the same instance serves
     * every registration attempt made on this screen.
     */
    RegisterCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_register);
        setTitle("注册");
        init();
        // isOk is not inspected: any result only dismisses the loading dialog that register
        // showed.
        callBack = new RegisterCallBack() {

            @Override
            public void onResult(boolean isOk) {
                closeLoadingDialog();
            }
        };

    }

    //查看协议页面
    public void readXieYi() {
        // The agreement page opens only while the checkbox is ticked; otherwise the user gets the
        // same toast that register uses for an unticked box.
        if (checkBox.isChecked()) {
            Intent intent = new Intent(getApplicationContext(),
                    WebViewAct.class);
            // The page path is appended directly to SERVER_URL, with no separator added here.
            intent.putExtra("url", UrlControler.SERVER_URL + "touch/register_agreement.html");
            intent.putExtra("title", "新房家用户注册协议");
            startActivity(intent);
        } else {
            showToast("请阅读并接受服务协议");
        }
    }

    // 获取验证码
    public void getAuthCode() {
        String phone = userName.getText().toString();
        // Only the length is checked, so exactly 11 characters pass; for example, a 10-digit entry
        // is rejected, while any 11 characters, digits or not, are sent.
        if (phone == null || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        showToast("正在获取短信验证码，请稍候...");
        // A new handler is built on each tap. Its success text and failure message are shown as
        // toasts exactly as received, and onFinish does nothing.
        AuthCodeHandler handler = new AuthCodeHandler(getApplicationContext());
        handler.setHttpCallBack(new HttpCallBack<String>() {

            @Override
            public void onSuccess(String m, Object... strMsg) {
                showToast(m);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                showToast(strMsg);
            }
        });
        // Called after setHttpCallBack so that the request's result reaches the callback set
        // above.
        handler.getAuthCode(phone);
    }

    /**
     * 注册
     */
    public void register() {
        // The checks run in this order: phone length, non-empty password, matching confirmation,
        // real name, SMS code, then the agreement box. The first failing check shows its toast and
        // returns without contacting the server.
        String phone = userName.getText().toString();
        if (phone == null || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        String password = editPassWord.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        String rePassWord = confimPassword.getText().toString();
        // This is exact string equality. Because the password is already known to be non-empty, an
        // empty confirmation cannot pass.
        if (!rePassWord.equals(password)) {
            showToast("两次输入密码不一致，请重新输入！");
            return;
        }
        String name = realName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        String authCode = editInvCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入短信验证码");
            return;
        }

        if (!checkBox.isChecked()) {
            showToast("请阅读并接受服务协议");
            return;
        } else {
            // The phone and password are encrypted with the public key before they are passed on,
            // while the name and the SMS code go as plain text.
            LoginStateManager
                    .getInstance(getApplicationContext())
                    .register(
                            Rsa.encryptByPublic(phone),
                            Rsa.encryptByPublic(password),
                            name,
                            authCode,
                            callBack);
            // The dialog stays up until callBack or onHasLonin closes it.
            showLoadingDialog("正在注册，请稍候...");
            //注册完成
            MobclickAgent.onEvent(this, "xswanchengzhuceKey");
        }

    }

    /**
     * Overrides the BaseActivity hook. Calling finish() after starting MainActivity removes this
     * form, so pressing back does not return to it.
     */
    @Override
    public void onHasLonin(Agent user) {
        closeLoadingDialog();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * All five watchers follow the same pattern, and only afterTextChanged does any work.
     */
    private void init() {
        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field is aligned to the right, and it switches to left alignment as
                // soon as it holds at least one character. Deleting all the text switches it back.
                if (TextUtils.isEmpty(s)) {
                    userName.setGravity(Gravity.RIGHT);
                } else {
                    userName.setGravity(Gravity.LEFT);
                }
            }
        });
        editPassWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (TextUtils.isEmpty(s)) {
                    editPassWord
                            .setGravity(Gravity.RIGHT);
                } else {
                    editPassWord
                            .setGravity(Gravity.LEFT);
                }
            }
        });


        confimPassword.addTextChangedListener(new TextWatcher() {//confimPassword

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (TextUtils.isEmpty(s)) {
                    confimPassword
                            .setGravity(Gravity.RIGHT);
                } else {
                    confimPassword
                            .setGravity(Gravity.LEFT);
                }
            }
        });

        realName.addTextChangedListener(new TextWatcher() {//realName

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (TextUtils.isEmpty(s)) {
                    realName
                            .setGravity(Gravity.RIGHT);
                } else {
                    realName
                            .setGravity(Gravity.LEFT);
                }
            }
        });

        editInvCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    editInvCode.setGravity(Gravity.RIGHT);
                } else {
                    editInvCode.setGravity(Gravity.LEFT);
                }

            }
        });

    }

    public static final int FROM_LOGIN = 1;

    /**
     * Type of the callBack passed to LoginStateManager.register. Its single method receives a
     * boolean result.
     */
    public interface RegisterCallBack {
        void onResult(boolean isOk);
    }

}

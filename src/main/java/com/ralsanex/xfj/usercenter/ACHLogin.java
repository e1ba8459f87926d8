/*
 * Login form for the path that ACHLogin serves: it checks that both fields are non-empty, then
 * passes the phone, password and this activity to UserDateManager.loginManager while a loading
 * dialog is shown. onHasLonin and onLoginError each close that dialog. On success it sets
 * RESULT_OK for its caller, opens ACHMainActivity and finishes.
 */
package com.ralsanex.xfj.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.ACHMainActivity;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.managers.UserDateManager;

public class ACHLogin extends BaseActivity {

    @ViewAnno(id = R.id.btnLogin, onClicK = "login")
    public Button btnLogin;
    @ViewAnno(id = R.id.telView)
    public EditText telView;
    @ViewAnno(id = R.id.editPassWord)
    public EditText editPassWord;
    @ViewAnno(id = R.id.btnFindPassWord, onClicK = "findPassWord")
    public View btnFindPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_login_manager);
        setTitle("登录");
    }

    /**
     * 检查用户输入
     */
    private boolean checkText() {
        boolean isSuc = false;
        // Phone is checked before password, so only the first missing field is reported.
        // TextUtils.isEmpty only tests for length 0, so a field holding only spaces passes.
        if (TextUtils.isEmpty(telView.getText().toString())) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(editPassWord.getText().toString())) {
            showToast("请输入密码");
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    public void login() {
        if (checkText()) {
            showLoadingDialog("登录中，请稍候...");
            UserDateManager.getInstace(this).loginManager(this, telView.getText().toString(), editPassWord.getText().toString());
        }
    }

    public void register() {
        // Request code 1 pairs with the check in onActivityResult below.
        startActivityForResult(new Intent(getApplicationContext(), RegisterAct.class), 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passing RESULT_OK up lets LoginSelceAct, which started this screen for a result,
            // close as well.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onHasLonin(Agent info) {
        closeLoadingDialog();
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        startActivity(new Intent(getApplicationContext(), ACHMainActivity.class));
        finish();
    }

    @Override
    public void onLoginError(String faileInfo) {
        closeLoadingDialog();
        // The failure text goes straight to a toast after the dialog is closed.
        showToast(faileInfo);
    }

    public void findPassWord() {
    	startActivity(new Intent(getApplicationContext(), ACHForgetPassAct.class));
    }
}

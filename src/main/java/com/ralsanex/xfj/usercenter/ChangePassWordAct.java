/*
 * Password change form that validates three fields locally and then posts the RSA-encrypted old
 * and new passwords. The activity is itself the HttpCallBack for that single request: onSuccess
 * closes the screen, onFailure shows the error text, and onFinish closes the loading dialog. The
 * endpoint depends on the login type reported by UserDateManager.
 */
package com.ralsanex.xfj.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.xfj.util.Rsa;

public class ChangePassWordAct extends BaseActivity implements HttpCallBack<Object> {

    @ViewAnno(id = R.id.oldPassWordView)
    public EditText oldPassWordView;
    @ViewAnno(id = R.id.newPassWordView)
    public EditText newPassWordView;
    @ViewAnno(id = R.id.reInputView)
    public EditText reInputView;
    @ViewAnno(id = R.id.btnChangePassWord, onClicK = "changePassWord")
    public Button btnChangePassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_edit_password);
        setTitle("修改密码");
    }

    public void changePassWord() {
        // Checks run in the order old, new, repeat, then equality, and the first failure stops
        // with a toast. For example, new "abc1" with repeat "abc2" passes every emptiness check
        // and stops at the mismatch.
        if (TextUtils.isEmpty(oldPassWordView.getText().toString())) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPassWordView.getText().toString())) {
            showToast("请输入新密码");
        } else if (TextUtils.isEmpty(reInputView.getText().toString())) {
            showToast("请再次输入新密码");
        } else if (!newPassWordView.getText().toString().equals(reInputView.getText().toString())) {
            showToast("两次输入的新密码不一致");
        } else {
            HttpClent<Object> clent = new HttpComplexAuthClient<Object>(this);
            // A login type of "manager" selects manager/modifypassword; any other value selects
            // user/modifypassword. Because equals is called on the literal, a null type also falls
            // to the user path.
            clent.setUrlPath("manager".equals(UserDateManager.getInstace(getApplicationContext()).getLoginType()) ? "manager/modifypassword"
                    : "user/modifypassword");
            clent.setHttpCallBack(this);
            clent.setMode(HttpClent.MODE_NO_DATANODE);
            // Only the old and new passwords are sent; the repeat field serves just the local
            // equality check.
            clent.addParam("old_pwd", Rsa.encryptByPublic(oldPassWordView.getText().toString()));
            clent.addParam("new_pwd", Rsa.encryptByPublic(newPassWordView.getText().toString()));
            clent.sendPostRequest();
            // The dialog is shown after the request is sent, and onFinish closes it.
            showLoadingDialog("正在修改密码，请稍候...");
        }

    }

    @Override
    public void onSuccess(Object t, Object... params) {
        showToast("修改密码成功");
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
}

/*
 * Lets the user change the 6-character wallet password. The submit button runs judgeInputState
 * and, only when every check passes, requestForEditPwd posts the old and new values, each
 * encrypted with Rsa.encryptByPublic, to mywallet/modifypassword. The screen closes after a
 * non-null success response, while a failure shows the server's message and keeps the entered
 * text.
 */
package com.ralsanex.xfj.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.Rsa;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class NewEditPwdActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.layout_edit_pwd, null);
        addView(view);
        initTitleView();
        initContentView();
    }

    private void initContentView(){
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * 初始化ActionBar
     */
    private void initTitleView(){
        setTitle(R.string.str_edit_pwd);
    }

    /**
     * 判断输入的内容合法性
     * @return
     */
    private boolean judgeInputState(){
        Editable old_pwd = ((EditText)findViewById(R.id.et_old_pwd)).getEditableText();
        Editable et_new_pwd = ((EditText)findViewById(R.id.et_new_pwd)).getEditableText();
        Editable et_new_pwd_twice = ((EditText)findViewById(R.id.et_new_pwd_twice)).getEditableText();
        // Checks run in order and stop at the first failure with its own toast: old password
        // present and exactly 6 characters, both new fields filled, both exactly 6, then equal.
        // For example an old value of 5 characters stops here before the new fields are read.
        if(old_pwd == null || TextUtils.isEmpty(old_pwd) || old_pwd.length() != 6){
            showToast(R.string.str_input_old_pwd_tip);
            return false;
        }
        if(et_new_pwd == null || et_new_pwd_twice == null||TextUtils.isEmpty(et_new_pwd) || TextUtils.isEmpty(et_new_pwd_twice)){
            showToast(R.string.str_input_new_psw_tip);
            return false;
        }
        // Length is checked only after both fields are known to be non-empty, so an empty field
        // gets the "enter new password" toast rather than the length one.
        if(6 != et_new_pwd.length() || 6 != et_new_pwd_twice.length()){
            showToast(R.string.str_pwd_length);
            return false;
        }
        if(!et_new_pwd.toString().equals(et_new_pwd_twice.toString())){
            showToast(R.string.str_new_pwd_equal);
            return false;
        }
        return true;
    }

    private void requestForEditPwd(){
        showLoadingDialog();
        HttpClent<JSONObject> clent = new HttpComplexAuthClient<JSONObject>(this);
        clent.setUrlPath("mywallet/modifypassword");
        // The fields are read again at send time; the confirmation field is only checked locally
        // and is not sent.
        String oldpassword = ((EditText)findViewById(R.id.et_old_pwd)).getEditableText().toString();
        String newpassword = ((EditText)findViewById(R.id.et_new_pwd)).getEditableText().toString();
        clent.addParam("oldpassword", Rsa.encryptByPublic(oldpassword));
        clent.addParam("newpassword", Rsa.encryptByPublic(newpassword));
        clent.setMode(HttpClent.MODE_CALLBACK_JSON);
        clent.setHttpCallBack(new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject m, Object... objects) {
                // A null body leaves the screen open with no message; the dialog still closes in
                // onFinish.
                if (m != null) {
                    showToast("修改密码成功");
                    finish();
                }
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
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Validation gates the request; a failed check only shows its toast.
                if(judgeInputState()){
                    requestForEditPwd();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Resets the payment password through a verification code. Tapping tv_reserve_submit starts a
 * countdown on that view and asks "mywallet/authcode" for a code. btn_sure checks the form with
 * judgeInputState before posting to "mywallet/forgetpassword". The name and the new password are
 * encrypted with Rsa.encryptByPublic, while the code is sent as typed. A successful reset shows a
 * toast and closes the screen, and the countdown is cancelled in onDestroy.
 */
package com.ralsanex.xfj.wallet;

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

public class ForgotPWDActivity extends BaseActivity implements View.OnClickListener {
    
    private WalletPWDCountDownTimer downTimer;
    /**
     * Countdown length and step in ms: 59 * 1000 = 59000 ms with 1000 ms steps, about 59
     * one-second ticks.
     */
    private int                     extra_time    = 59 * 1000;
    private int                     iterator_time = 1000;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        addView( R.layout.layout_forgot_pwd );
        initTitleView();
        initContentView();
        
    }
    
    /**
     * Puts the account phone from AppContext.agent into the tip text and hooks up both buttons.
     */
    private void initContentView() {
        ( (TextView) findViewById( R.id.tv_show_num ) ).setText( getString( R.string.str_tie_phone_tip,
                AppContext.agent.user.phone ) );
        findViewById( R.id.btn_sure ).setOnClickListener( this );
        findViewById( R.id.tv_reserve_submit ).setOnClickListener( this );
    }
    
    private void initTitleView() {
        setTitle( getString( R.string.str_get_pay_psw ) );
    }
    
    /**
     * Checks the fields in order and toasts only the first problem: code, name, both passwords
     * present, both exactly 6 characters, then equal. For example, "123456" and "123457" pass the
     * length check but fail the last step with str_new_pwd_equal. Returns true only when every
     * step passes.
     */
    private boolean judgeInputState() {
        Editable et_verify = ( (EditText) findViewById( R.id.et_verify ) ).getEditableText();
        Editable et_name = ( (EditText) findViewById( R.id.et_name ) ).getEditableText();
        Editable et_pwd = ( (EditText) findViewById( R.id.et_pwd ) ).getEditableText();
        Editable et_pwd_twice = ( (EditText) findViewById( R.id.et_pwd_twice ) ).getEditableText();
        
        if ( et_verify == null || TextUtils.isEmpty( et_verify ) )
            showToast( R.string.yz_code_not_null );
        else if ( et_name == null || TextUtils.isEmpty( et_name ) )
            showToast( R.string.name_not_null );
        else if ( et_pwd == null || et_pwd_twice == null || TextUtils.isEmpty( et_pwd )
                || TextUtils.isEmpty( et_pwd_twice ) )
            showToast( R.string.str_input_psw_tip );
        else if ( 6 != et_pwd.length() || 6 != et_pwd_twice.length() )
            showToast( R.string.str_pwd_length );
        else {
            if ( et_pwd.toString().equals( et_pwd_twice.toString() ) )
                return true;
            showToast( R.string.str_new_pwd_equal );
        }
        return false;
    }
    
    private void requestVerifyCode() {
        HttpClent<String> clent = new HttpComplexAuthClient<String>( this );
        clent.setUrlPath( "mywallet/authcode" );
        clent.setMode( HttpClent.MODE_NO_DATANODE );
        clent.setLogTag( "lw" );
        clent.setHttpCallBack( new HttpCallBack<String>() {
            
            // The String given to onSuccess is shown directly as the toast.
            @Override
            public void onSuccess( String m, Object... objects ) {
                showToast( m );
            }
            
            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
            
            @Override
            public void onFailure( Throwable e, String failureInfo ) {
                showToast( failureInfo );
            }
        } );
        clent.sendPostRequest();
    }
    
    private void requestForForgotPwd() {
        String safe_password = ( (EditText) findViewById( R.id.et_pwd ) ).getEditableText().toString();
        showLoadingDialog();
        HttpClent<Object> clent = new HttpComplexAuthClient<Object>( this );
        clent.setUrlPath( "mywallet/forgetpassword" );
        clent.setMode( HttpClent.MODE_NO_DATANODE );
        clent.setLogTag( "lw" );
        clent.addParam( "verify",
                ( (EditText) findViewById( R.id.et_verify ) ).getEditableText().toString() );
        String name = ( (EditText) findViewById( R.id.et_name ) ).getEditableText().toString();
        // The "xf_" prefix is added before encryption, so the server receives the encrypted form
        // of "xf_" + name. The password is encrypted on its own.
        clent.addParam( "fn_username", Rsa.encryptByPublic( "xf_" + name ) );
        clent.addParam( "safe_password", Rsa.encryptByPublic( safe_password ) );
        clent.setHttpCallBack( new HttpCallBack<Object>() {
            
            @Override
            public void onSuccess( Object m, Object... objects ) {
                showToast( "操作成功" );
                // Closes the screen right after the success toast, returning to the previous one.
                finish();
            }
            
            @Override
            public void onFailure( Throwable e, String failureInfo ) {
                showToast( failureInfo );
            }
            
            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        } );
        clent.sendPostRequest();
    }
    
    /**
     * The timer is built once around the first view passed in. Later taps call start on that same
     * instance.
     */
    private void startDownTimer( View v ) {
        if ( downTimer == null )
            downTimer = new WalletPWDCountDownTimer( extra_time, iterator_time, (TextView) v );
        downTimer.start();
    }
    
    private void cancelDownTimer() {
        if ( downTimer != null ) downTimer.cancel();
        ( (TextView) findViewById( R.id.tv_reserve_submit ) ).setText( R.string.get_yz_code );
    }
    
    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.btn_sure:
                if ( judgeInputState() )
                    requestForForgotPwd();
                break;
            case R.id.tv_reserve_submit:
                // The countdown starts before the request is sent, so it runs even if the request
                // fails.
                startDownTimer( v );
                requestVerifyCode();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity is torn down so it stops running after the
        // screen is gone.
        if ( downTimer != null ) downTimer.cancel();
        super.onDestroy();
    }
    
}

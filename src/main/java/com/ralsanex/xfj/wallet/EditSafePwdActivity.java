/*
 * Entry screen for the payment password, with three rows: set, change and forget. getBundleData
 * works out whether a password exists each time it is needed. That answer both colours the rows,
 * with the usable ones black and the others grey, and gates their clicks. Setting a password is
 * started for a result, and a RESULT_OK reply re-runs initContentView so the colours follow the
 * new state.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.DeliverData;

import java.io.Serializable;

public class EditSafePwdActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Ties the reply from NewSettingPWDActivity back to this screen in onActivityResult.
     */
    private final int SETTING_PSW_REQUEST_CODE = 101;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        addView( R.layout.layout_safe_pwd );
        initTitleView();
        initContentView();
    }
    
    /**
     * Returns true when a password counts as set. It is re-read on every call, so each click sees
     * the current AppContext flag.
     */
    private boolean getBundleData() {
        Serializable ser = getIntent().getSerializableExtra( "DeliverData" );
        boolean isTrue = false;
        // || binds tighter than ?:, so this reads as (isPwd() || IS_PSW_SET_SUCC). A DeliverData
        // extra with isPwd() false still gives true when the global flag is set. A missing or
        // other-typed extra falls back to the flag alone.
        if ( ser != null && ser instanceof DeliverData )
            isTrue = ( (DeliverData) ser ).isPwd() || AppContext.IS_PSW_SET_SUCC ? true : false;
        else
            isTrue = AppContext.IS_PSW_SET_SUCC ? true : false;
        
        return isTrue;
    }
    
    private void initTitleView() {
        setTitle( getString( R.string.str_pay_psw ) );
    }
    
    private void initContentView() {
        findViewById( R.id.rl_set_pwd ).setVisibility( View.VISIBLE );
        // With no password, only the set row is black. With one, the set row turns grey and the
        // change and forget rows turn black.
        if ( !getBundleData() ) {
            ( (TextView) findViewById( R.id.tv_set ) ).setTextColor( getResources().getColor(
                    R.color.black ) );
            ( (TextView) findViewById( R.id.tv_fir ) ).setTextColor( getResources().getColor(
                    R.color.grey ) );
            ( (TextView) findViewById( R.id.tv_sec ) ).setTextColor( getResources().getColor(
                    R.color.grey ) );
        } else {
            ( (TextView) findViewById( R.id.tv_set ) ).setTextColor( getResources().getColor(
                    R.color.grey ) );
            ( (TextView) findViewById( R.id.tv_fir ) ).setTextColor( getResources().getColor(
                    R.color.black ) );
            ( (TextView) findViewById( R.id.tv_sec ) ).setTextColor( getResources().getColor(
                    R.color.black ) );
        }
        findViewById( R.id.rl_set_pwd ).setOnClickListener( this );
        findViewById( R.id.rl_change_pwd ).setOnClickListener( this );
        findViewById( R.id.rl_forget_pwd ).setOnClickListener( this );
    }
    
    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.rl_set_pwd:
                // If a password already exists, the set row only shows a toast. Otherwise the
                // setting screen is opened for a result.
                if ( getBundleData() )
                    showToast( R.string.str_setted_safe_code );
                else {
                    Intent intent = new Intent( this, NewSettingPWDActivity.class );
                    startActivityForResult( intent, SETTING_PSW_REQUEST_CODE );
                    
                }
                break;
            case R.id.rl_change_pwd:
                // Change and forget both need an existing password; without one they only show a
                // toast.
                if ( getBundleData() )
                    skip2Activity( NewEditPwdActivity.class );
                else
                    showToast( R.string.str_no_safe_code );
                break;
            case R.id.rl_forget_pwd:
                if ( getBundleData() )
                    skip2Activity( ForgotPWDActivity.class );
                else
                    showToast( R.string.str_no_safe_code );
                break;
            default:
                break;
        }
    }
    
    private void skip2Activity( Class<?> cls ) {
        Intent intent = new Intent( this, cls );
        startActivity( intent );
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // The intent extra is unchanged on this rerun, so a new colouring can only come through
        // AppContext.IS_PSW_SET_SUCC.
        if ( requestCode == SETTING_PSW_REQUEST_CODE && resultCode == RESULT_OK )
            initContentView();
    }
}

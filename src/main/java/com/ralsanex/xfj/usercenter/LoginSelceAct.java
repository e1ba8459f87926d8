/*
 * Entry screen offering two login routes, with the button positions derived from the screen width.
 * Each button clears the listeners on the shared LoginStateManager and starts LoginAct or ACHLogin
 * with request code 1. Any RESULT_OK that comes back closes this chooser; both login screens
 * return that after a successful login or registration.
 */
package com.ralsanex.xfj.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.managers.LoginStateManager;

public class LoginSelceAct extends BaseActivity {
    @ViewAnno(id = R.id.btnLoginManager, onClicK = "loginManager")
    public Button btnLoginManager;
    @ViewAnno(id = R.id.btnLoginSaler, onClicK = "loginSaler")
    public Button btnLoginSaler;
    @ViewAnno(id = R.id.btnLayout)
    public View btnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_login_select);
        hideTitleBar();
        // The default display's metrics supply the width that all the sizes below are scaled from.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float alp = 0.77f;
        // The height is 77% of the screen width: on a 1080-pixel-wide display that is 831.6, cast
        // to 831 below.
        float height = dm.widthPixels * alp;
        // -1 is MATCH_PARENT, so the width spans the parent; the bottom margin below is 30 times
        // the unit dimension.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int) height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, (int) (getResources().getDimension(R.dimen.unit) * 30));
        RelativeLayout.LayoutParams calParams = (RelativeLayout.LayoutParams) btnLoginSaler.getLayoutParams();

        // The top margins are 20% and 55% of the float height. With 831.6 that gives 166 and 457
        // pixels after truncation.
        calParams.setMargins(0, (int) (height * .2f), 0, 0);
        btnLoginSaler.setLayoutParams(calParams);

        RelativeLayout.LayoutParams calParams1 = (RelativeLayout.LayoutParams) btnLoginManager.getLayoutParams();
        calParams1.setMargins(0, (int) (height * .55f), 0, 0);
        btnLoginManager.setLayoutParams(calParams1);
    }

    public void loginSaler() {
        // Listeners on the shared manager are cleared before either login screen is started.
        LoginStateManager.getInstance(getApplicationContext()).removeAllListener();
        Intent intent = new Intent(getApplicationContext(), LoginAct.class);
        startActivityForResult(intent, 1);

    }

    public void loginManager() {
        LoginStateManager.getInstance(getApplicationContext()).removeAllListener();
        Intent intent = new Intent(getApplicationContext(), ACHLogin.class);
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked, so RESULT_OK from either login screen closes this chooser; a
        // cancelled login leaves it open.
        if (RESULT_OK == resultCode) {
            finish();
        }

    }
}

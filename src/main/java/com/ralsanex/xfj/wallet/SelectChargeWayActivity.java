/*
 * Lets the user choose how to pay for a phone top-up, based on the DeliverData extra passed in.
 * The first option (cash) is disabled when the commission amount is empty or zero, and the second
 * when the ticket data disallows ticket charging. Both options forward this screen's own incoming
 * intent, so every extra carries over: cash sets the ticket type to "4" and opens
 * PhoneChargeActivity, and the other opens NewChargeAwardActivity unchanged.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.DeliverData;

import java.io.Serializable;

public class SelectChargeWayActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.layout_safe_pwd);
        initTitleView();
        initContentView();

        DeliverData model = getBundleExtra();
        if (model != null) {
            String amount = model.getCommission_amount();
            // An amount such as "0.00" parses to 0.0 and disables the cash option, the same as an
            // empty one.
            if (TextUtils.isEmpty(amount) || Double.valueOf(amount) == 0) {
                findViewById(R.id.tv_fir).setEnabled(false);
            }
            if (!model.isCanUseTicketCharge()) {
                findViewById(R.id.tv_sec).setEnabled(false);
            }
        }

    }

    private DeliverData getBundleExtra() {
        Serializable model = getIntent().getSerializableExtra("DeliverData");
        // Returns null for a missing extra or one of another type, so callers only need a null
        // check.
        return model != null && model instanceof DeliverData ? (DeliverData) model
                : null;
    }

    private void initContentView() {
        ((TextView) findViewById(R.id.tv_fir)).setText(R.string.str_use_cash);
        ((TextView) findViewById(R.id.tv_sec)).setText(R.string.str_use_award);
        findViewById(R.id.tv_fir).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The extra is read again on each click, so the ticket type is set on the object
                // that is forwarded.
                DeliverData model = getBundleExtra();
                if (model != null) {
                    Intent intent = getIntent();
                    model.setTicket_type("4");
                    intent.putExtra("DeliverData", model);
                    intent.setClass(SelectChargeWayActivity.this,
                            PhoneChargeActivity.class);
                    startActivity(intent);
                }

            }
        });

        findViewById(R.id.tv_sec).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the incoming intent with all its extras, changing only the target
                // class.
                Intent intent2 = getIntent();
                intent2.setClass(SelectChargeWayActivity.this,
                        NewChargeAwardActivity.class);
                startActivity(intent2);
            }
        });
    }

    private void initTitleView() {
        setTitle(getString(R.string.str_choose_pay_way));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}

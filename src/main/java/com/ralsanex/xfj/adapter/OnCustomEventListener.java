/*
 * Callback for three row actions (call, SMS and add), each receiving the view that was tapped.
 */
package com.ralsanex.xfj.adapter;

import android.view.View;

public interface OnCustomEventListener {

    void onCall(View view);

    void onSms(View view);

    void onAdd(View view);
}

/*
 * Builds and launches Intents to the app's own screens, the phone dialer, the SMS composer and two
 * outside apps, and reports each customer contact to the server. Each follow* method pairs an
 * outward action with sendFollowEvent, which posts an action code, the customer id and a source
 * type to client/insertfollowlog. Screens opened for a result use the request-code fields, so the
 * calling Activity or Fragment can tell the results apart in onActivityResult. Web pages open
 * through intent2WebView or the intent2AuthWebView overloads, which pack url, title, button label,
 * params and a received-title flag into one Bundle.
 */
package com.ralsanex.xfj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.CustomFollowedDetails;
import com.ralsanex.xfj.bean.StatisticsFollowed;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.bean.StatisticsUnfollowed;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.custom.CustomFollowedAct;
import com.ralsanex.xfj.custom.CustomInfoAct;
import com.ralsanex.xfj.custom.CustomManageAct;
import com.ralsanex.xfj.custom.CustomMessageAct;
import com.ralsanex.xfj.custom.CustomRecordAct;
import com.ralsanex.xfj.custom.CustomSearchAct;
import com.ralsanex.xfj.custom.CustomUnfollowedAct;
import com.ralsanex.xfj.employee.Act_ACHEmployeeDetail;
import com.ralsanex.xfj.fragment.BaseFragment;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.AuthWebViewAct;
import com.ralsanex.xfj.impl.WebViewActivity;
import com.ralsanex.xfj.mine.point.PointCallAct;
import com.ralsanex.xfj.mine.point.PointDetailsAct;
import com.ralsanex.xfj.office.ACHBind400ManageAct;
import com.ralsanex.xfj.office.ACHBindSalesManageAct;
import com.ralsanex.xfj.office.ACHCarCustomAct;
import com.ralsanex.xfj.office.ACHFansDetailsAct;
import com.ralsanex.xfj.phones.CallPhonesAct;
import com.ralsanex.xfj.phones.RecordPhonesAct;

import java.util.HashMap;

/**
 * 整理Intent，方便各个页面调用
 */
public class IntentUtility {

    /**
     * Request codes for the Fragment-started statistics screens: 103 for followed, 102 for
     * unfollowed and 104 for messages.
     */
    public static final int REQUESRCODE_FOLLOWED = 103;

    public static final int REQUESRCODE_UNFOLLOWED = 102;

    public static final int REQUESRCODE_MESSAGE = 104;
	/**
	 * Request codes used as follows: 105 by intent2CustomRecord, 106 by both intent2CustomManage
	 * overloads and 1067 by intent2CustomInfo.
	 */
	public static int REQUEST_CODE_RECORD = 105;
	public static int REQUEST_CODE_MANAGE = 106;
	public static int REQUEST_CODE_INFO = 1067;

    /**
     * Opens RecordPhonesAct in record mode. The phone object is keyed by its class's simple name,
     * "UnHandlePhone", and the result returns to the fragment under code 1001, which is not one of
     * the named constants.
     */
    public static void intent2RecordPhones(Fragment mFragment, final UnHandlePhone mIntentPhone) {
        Intent mIntent = new Intent(mFragment.getActivity(), RecordPhonesAct.class);
        mIntent.putExtra("RecordPhonesAct", RecordPhonesAct.MODE_RecordPhone);
        mIntent.putExtra(UnHandlePhone.class.getSimpleName(), mIntentPhone);
        mFragment.startActivityForResult(mIntent, 1001);
    }

    /**
     * Opens the call list screen with no extras.
     */
    public static void intent2PhoneCalls(Context mContext) {
        Intent mIntent = new Intent(mContext, CallPhonesAct.class);
        mContext.startActivity(mIntent);
    }

    public static void intent2PhoneCalls(Context mContext, String phone) {
        Intent mIntent = new Intent(mContext, CallPhonesAct.class);
        mContext.startActivity(mIntent);
    }

    /**
     * Proceeds only when the SIM reports SIM_STATE_READY; any other state shows a toast and
     * nothing is logged or dialed. When it proceeds, it opens the record screen, logs action 5
     * (phone) and then dials, in that order.
     */
    public static void callPhone(BaseFragment mFragment, final UnHandlePhone mIntentPhone) {

        TelephonyManager manager = (TelephonyManager) mFragment.getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);
        int state = manager.getSimState();
        if (TelephonyManager.SIM_STATE_READY == state) {

            // A locked phone skips the record screen but is still logged and dialed.
            if (!(UnHandlePhone.Status.isLock.equals(mIntentPhone.getStatus()))) {
                IntentUtility.intent2RecordPhones(mFragment, mIntentPhone);
            }
            sendFollowEvent(mFragment.getActivity(), mIntentPhone.customer_id,
                    mIntentPhone.source, 5);
            IntentUtility.callPhone(mFragment.getActivity(), mIntentPhone.mobile);

        } else {
            Toast.makeText(mFragment.getActivity(), "SIM卡异常.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_CALL places the call directly rather than only opening the dialer, which on Android
     * needs the CALL_PHONE permission. The number is appended as is, so "123" becomes "tel:123".
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to phone, with the body
     * prefilled through the "sms_body" extra. The user still has to press send.
     */
    public static void sendSMS(Context context, String phone, String text) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", text);
        context.startActivity(it);
    }

    /**
     * Logs action 1 (SMS) after the composer is opened.
     */
    public static void followSMS(FragmentActivity context, CustomBase custom, String text) {
        sendSMS(context, custom.phone_number, text);
        sendFollowEvent(context, custom.cid, custom.sourcetype, 1);
    }

    /**
     * Opens the chat screen by splitting cid on "_": "3_981" gives source "3" and uid "981". If
     * cid has no underscore, cidArray has one element and reading cidArray[1] throws
     * ArrayIndexOutOfBoundsException. With extra underscores, as in "3_98_1", only the first two
     * pieces are used.
     */
    public static void followIM(FragmentActivity context, CustomFollowedDetails details) {
        Intent intent = new Intent(context, ChatActivity.class);
        String[] cidArray = details.cid.split("_");
        intent.putExtra("source", cidArray[0]);
        intent.putExtra("uid", cidArray[1]);
        intent.putExtra("nickName", details.name);
        context.startActivity(intent);

        // Logs with a fixed source type of 7 and action 2 (private chat).
        sendFollowEvent(context, details.cid, 7, 2);

    }

    public static void followWeibo(FragmentActivity context, CustomBase custom, String text) {
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed.
        Intent intent = packageManager.getLaunchIntentForPackage("com.sina.weibo");
        context.startActivity(intent);
        // Action 3 is the Weibo code.
        sendFollowEvent(context, custom.cid, custom.sourcetype, 3);
    }

    public static void followWeixin(FragmentActivity context, CustomBase custom, String text) {
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed.
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        context.startActivity(intent);
        // Action 4 is the Weixin code.
        sendFollowEvent(context, custom.cid, custom.sourcetype, 4);
    }

    /**
     * Logs action 5 before dialing. Unlike the BaseFragment overload of callPhone, this makes no
     * SIM-state check.
     */
    public static void followPhone(FragmentActivity context, CustomBase custom) {
        sendFollowEvent(context, custom.cid, custom.sourcetype, 5);
        callPhone(context, custom.phone_number);
    }

    /**
     * Sends the text by SMS and logs it as action 6 (address).
     */
    public static void followAddress(FragmentActivity context, CustomBase custom, String text) {
        sendSMS(context, custom.phone_number, text);
        sendFollowEvent(context, custom.cid, custom.sourcetype, 6);
    }

    /**
     * Sends the text by SMS and logs it as action 7 (brief).
     */
    public static void followBrief(FragmentActivity context, CustomBase custom, String text) {
        sendSMS(context, custom.phone_number, text);
        sendFollowEvent(context, custom.cid, custom.sourcetype, 7);
    }

    /**
     * Logs action 8 (text) only and launches nothing.
     */
    public static void followText(FragmentActivity context, CustomBase custom) {
        sendFollowEvent(context, custom.cid, custom.sourcetype, 8);
    }

    /**
     * Plain start with no extras and no result expected.
     */
    public static void intent2CustomUnfollowed(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomUnfollowedAct.class);
        context.startActivity(intent);
    }

    /**
     * Passes the statistics object under "unfollowed"; the result returns to the fragment with
     * REQUESRCODE_UNFOLLOWED (102).
     */
    public static void intent2CustomUnfollowed(Fragment fragment, StatisticsUnfollowed unfollowed) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CustomUnfollowedAct.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("unfollowed", unfollowed);
        intent.putExtras(mBundle);
        fragment.startActivityForResult(intent, REQUESRCODE_UNFOLLOWED);
    }

    /**
     * Passes the statistics object under "followed"; the result returns with REQUESRCODE_FOLLOWED
     * (103).
     */
    public static void intent2CustomFollowed(Fragment fragment, StatisticsFollowed followed) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CustomFollowedAct.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("followed", followed);
        intent.putExtras(mBundle);
        fragment.startActivityForResult(intent, REQUESRCODE_FOLLOWED);
    }

    /**
     * Passes the statistics object under "message"; the result returns with REQUESRCODE_MESSAGE
     * (104).
     */
    public static void intent2RecordMessage(Fragment fragment, StatisticsMessage message) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CustomMessageAct.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("message", message);
        intent.putExtras(mBundle);
        fragment.startActivityForResult(intent, REQUESRCODE_MESSAGE);
    }

    /**
     * Opens the record screen in call mode with name null, then dials the same number.
     */
    public static void intent2CustomRecordFromCall(Activity activty, String phoneNumber,
            int sourcetype, String cid) {
        intent2CustomRecord(activty, CustomRecordAct.FROM_CUSTOM_CALL, phoneNumber, null, sourcetype, cid);
        callPhone(activty, phoneNumber);
    }

    /**
     * Opens the record screen in add mode with name null; it does not dial.
     */
    public static void intent2CustomRecordFromCustom(Activity activty, String phoneNumber,
            int sourcetype, String cid) {
        intent2CustomRecord(activty, CustomRecordAct.FROM_CUSTOM_ADD, phoneNumber, null, sourcetype,
                cid);
    }

    /**
     * Opens the record screen in message mode with phone_number null.
     */
    public static void intent2CustomRecordFromMessage(Activity activty, String name,
            int sourcetype, String cid) {
        intent2CustomRecord(activty, CustomRecordAct.FROM_CUSTOM_MESSAGE, null, name, sourcetype, cid);
    }

    /**
     * Shared builder for the three wrappers above. Null phoneNumber or name is still put as an
     * extra, so the receiving screen reads null for those keys. The result returns to the activity
     * under REQUEST_CODE_RECORD.
     */
    public static void intent2CustomRecord(Activity activity, int from, String phoneNumber,
            String name, int sourcetype, String cid) {

        Intent intent = new Intent(activity, CustomRecordAct.class);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("from", from);
        intent.putExtra("name", name);
        intent.putExtra("sourcetype", sourcetype);
        intent.putExtra("cid", cid);

        activity.startActivityForResult(intent, REQUEST_CODE_RECORD);
    }

    /**
     * Opens the manage screen for a result, then followPhone logs action 5 and dials.
     */
    public static void intent2CustomManageFromCall(FragmentActivity activity,
            CustomBase followedBase) {
        intent2CustomManage(activity, followedBase);
        followPhone(activity, followedBase);
    }

    /**
     * Activity variant: the result under REQUEST_CODE_MANAGE reaches this activity's
     * onActivityResult. The customer goes in under key "custom".
     */
    public static void intent2CustomManage(Activity activity, CustomBase followedBase) {

        Intent intent = new Intent(activity, CustomManageAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("custom", followedBase);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, REQUEST_CODE_MANAGE);
    }
    /**
     * Fragment variant of the call flow: it opens the manage screen from the fragment, then logs
     * and dials through the fragment's activity.
     */
    public static void intent2CustomManageFromCall(Fragment fragment, CustomBase followedBase) {
        intent2CustomManage(fragment, followedBase);
        followPhone(fragment.getActivity(), followedBase);
    }
    
    /**
     * The fragment starts the screen itself, so REQUEST_CODE_MANAGE arrives in the fragment's
     * onActivityResult rather than the activity's.
     */
    public static void intent2CustomManage(Fragment fragment, CustomBase followedBase) {
        
        Intent intent = new Intent(fragment.getActivity(), CustomManageAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("custom", followedBase);
        intent.putExtras(bundle);
        
        fragment.startActivityForResult(intent, REQUEST_CODE_MANAGE);
    }

    /**
     * Unlike the manage screen, the customer here is stored under the key "key", and the result
     * comes back under REQUEST_CODE_INFO (1067).
     */
    public static void intent2CustomInfo(Activity activity, CustomBase followedBase) {

        Intent intent = new Intent(activity, CustomInfoAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", followedBase);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_INFO);
    }

    /**
     * Builds a new client on each call. All three callbacks are empty, so neither success nor
     * failure has any effect on the caller. Action codes are listed in the comment below.
     */
    public static void sendFollowEvent(FragmentActivity context, String cid, int sourceType,
            int action) {
        HttpXfjAuthClient<String> httpClient = new HttpXfjAuthClient<String>(context);
        httpClient.setLogTag("leju");
        httpClient.setUrlPath("client/insertfollowlog");
        httpClient.setGenericClass(String.class);
        httpClient.setHttpCallBack(new HttpCallBack<String>() {

            @Override
            public void onSuccess(String m, Object... tag) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(Throwable error, String msg) {
            }
        });
        // action: 1 短信 2 私聊 3 微博 4 微信 5 电话 6 地址 7 简介 8 文字
        httpClient.addParam("action", action);// 跟进情况
        httpClient.addParam("cid", cid);// 客户编号
        httpClient.addParam("sourcetype", sourceType);// 来源
        // Sent only after all three parameters have been added.
        httpClient.sendPostRequest();
    }

    /**
     * The three search entry points differ only in the CustomSearchAct type constant they pass.
     */
    public static void intent2SearchUnfollowed(Context context) {
        intent2CustomSearch(context, CustomSearchAct.TYPE_UNFOLLOWED);
    }

    public static void intent2SearchFollowed(Context context) {
        intent2CustomSearch(context, CustomSearchAct.TYPE_FOLLOWED);
    }

    public static void intent2SearchMessage(Context context) {
        intent2CustomSearch(context, CustomSearchAct.TYPE_MESSAGE);
    }

    /**
     * The int type is autoboxed to Integer by putSerializable, so the receiver reads it back as a
     * Serializable under EXTRA_TYPE_KEY.
     */
    public static void intent2CustomSearch(Context context, int type) {

        Intent intent = new Intent(context, CustomSearchAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CustomSearchAct.EXTRA_TYPE_KEY, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void intentToPointDetails(Context context) {
        Intent intent = new Intent(context, PointDetailsAct.class);
        context.startActivity(intent);
    }

    /**
     * The rules text goes in under "rule" (singular key) and the position under "index".
     */
    public static void intentToPointCall(Context context, String rules, int index) {
        Intent intent = new Intent(context, PointCallAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("rule", rules);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void intent2Bind400Manage(Context context) {
        Intent intent = new Intent(context, ACHBind400ManageAct.class);
        context.startActivity(intent);
    }

    public static void intent2BindSalesManage(Context context) {
        Intent intent = new Intent(context, ACHBindSalesManageAct.class);
        context.startActivity(intent);
    }

    public static void intent2FansDetails(Context context) {
        Intent intent = new Intent(context, ACHFansDetailsAct.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same promote page as intent2PromoteBroadcast, told apart only by mcate "2", with a
     * "发送" button and the received-title flag false.
     */
    public static void intent2PromoteMessages(Context context) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mcate", "2");

        intent2AuthWebView(context, UrlControler.SERVER_HTML_PROMOTE, "粉丝群发", "发送", params,false);
    }
    
    /**
     * Same page as intent2PromoteMessages, but with mcate "1".
     */
    public static void intent2PromoteBroadcast(Context context) {
        
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mcate", "1");
        
        intent2AuthWebView(context, UrlControler.SERVER_HTML_PROMOTE, "楼盘广播", "发送", params,false);
    }
    /**
     * Opens the log page with no button and no params.
     */
    public static void intent2PromoteLog(Context context) {

        intent2AuthWebView(context, UrlControler.SERVER_HTML_PROMOTE_LOG, "发送记录");
    }

    public static void intent2CarCustom(Context context) {
        Intent intent = new Intent(context, ACHCarCustomAct.class);
        context.startActivity(intent);
    }

    /**
     * The employee detail screen receives the uid as a plain string extra.
     */
    public static void intent2EmployeeDetail(Context mContext, String uid) {
        Intent intent = new Intent(mContext, Act_ACHEmployeeDetail.class);
        intent.putExtra("uid", uid);
        mContext.startActivity(intent);
    }

    /**
     * Unauthenticated web view: only url and title are passed.
     */
    public static void intent2WebView(Context context, String url, String title) {
        Logger.v("url : " + url + ", title : " + title);
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Defaults to no button, no params and the received-title flag false.
     */
    public static void intent2AuthWebView(Context context, String url, String title) {
        intent2AuthWebView(context, url, title, null, null,false);
    }

    /**
     * The full builder that the other overloads call. A null label or null params is still stored
     * under its key, and the boolean is boxed and stored under "receivedtitle".
     */
    public static void intent2AuthWebView(Context context, String url, String title,String actionLable,HashMap<String, String> params,boolean isReceivedTitle) {
        Logger.v("url : " + url + ", title : " + title);
        Intent intent = new Intent(context, AuthWebViewAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("button", actionLable);
        bundle.putSerializable("params", params);
        bundle.putSerializable("receivedtitle", isReceivedTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * Defaults the received-title flag to true, the opposite of the three-argument overload.
     */
    public static void intent2AuthWebView(Context context, String url, String title,String actionLable,HashMap<String, String> params) {
        intent2AuthWebView(context, url, title, actionLable, params,true);
    }
}

/*
 * Lets the signed-in agent bind or unbind a Weibo account and save a WeChat number on the profile,
 * and copies each server reply into AppContext.agent. Weibo binding runs in stages: bdingWeibo
 * starts SSO authorization, onActivityResult passes the result to mSsoHandler, AuthListener stores
 * uid, token and expiry and asks UsersAPI for the profile, and mListener sends the screen name to
 * changePersonInfo. WeChat binding sends the edit-box text straight to changePersonInfo. bdingType
 * records which binding is pending so that the shared onSuccess knows which fields to overwrite.
 * Unbinding posts through its own callback.
 */
package com.ralsanex.xfj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.util.SerializableUtil;
import com.ralsanex.xfj.view.XFJDialogFragment;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定微博，微信 绑定页面
 *
 */
public class BdingWeiboAct extends BaseActivity implements HttpCallBack<UserInfo> {
    @ViewAnno(id = R.id.editWeixinNumber)
    public EditText editWeixinNumber;
    @ViewAnno(id = R.id.saveView, onClicK = "bdingWeiXin")
    public View saveView;
    @ViewAnno(id = R.id.weixinTitleView)
    public TextView weiXinTitleView;

    /**
     * Tapping the name view unbinds and tapping the row binds. Each checks the current binding
     * state first, so only one of them acts at a time.
     */
    @ViewAnno(id = R.id.weiboNameView, onClicK = "unBdingWeibo")
    public TextView weiboNameView;
    @ViewAnno(id = R.id.weiboLayout, onClicK = "bdingWeibo")
    public View weiboLayout;
    @ViewAnno(id = R.id.weiboTitleView)
    public TextView weiboTitleView;

    /**
     * 微博认证类
     */
    private WeiboAuth mWeiboAuth;

    /**
     * 记录是否已经登录
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * SSO 授权, 仅客户端
     */
    private SsoHandler mSsoHandler;
    /**
     * 显示用户信息
     */
    UsersAPI usersAPI = null;
    /**
     * Filled by AuthListener.onComplete from a valid session and read later by changePersonInfo.
     * Until then they hold 0, null and 0.
     */
    long uid;
    String token;
    long exp_time;
    /**
     * Hold the values that were sent, so that onSuccess can write them over whatever the reply's
     * user carries.
     */
    private String weiboName, weixinName;
    private final int TYPE_WEIBO = 0;
    private final int TYPE_WEIXIN = 1;
    /**
     * Set by bdingWeibo or bdingWeixin before a request and read in onSuccess to choose which
     * field to fill.
     */
    private int bdingType = TYPE_WEIBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_bding_weibo);
        setTitle("微博/微信绑定");
        init();
        // Routes save-button clicks to bdingWeixin, which posts the typed WeChat number.
        saveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bdingWeixin();
            }
        });

        // The SsoHandler built in bdingWeibo needs this auth object, so it must exist before the
        // Weibo row can be tapped. It carries the app key, the redirect URL and the
        // comma-separated scope list.
        mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }

    /**
     * Redraws from AppContext.agent.user. A bound account gets a darker title colour and an
     * unbound one a lighter grey. Weibo counts as unbound when weibouid is empty or "0".
     */
    private void init() {
        if (!TextUtils.isEmpty(AppContext.agent.user.weixin)) {
            editWeixinNumber.setText(AppContext.agent.user.weixin);
            weiXinTitleView.setTextColor(0xff111111);
        } else {
            editWeixinNumber.setText("");
            weiXinTitleView.setTextColor(0xff666666);
        }

        if (!TextUtils.isEmpty(AppContext.agent.user.weibouid) && !AppContext.agent.user.weibouid.equals("0")) {
            weiboNameView.setText(AppContext.agent.user.weiboname);
            weiboTitleView.setTextColor(0xff111111);
        } else {
            weiboNameView.setText("");
            weiboTitleView.setTextColor(0xff666666);
        }

    }

    /**
     * 授权
     */
    public void bdingWeibo() {
        // Acts only while unbound. For example, weibouid "0" starts authorization, while any other
        // non-empty uid makes the tap do nothing.
        if (TextUtils.isEmpty(AppContext.agent.user.weibouid) || AppContext.agent.user.weibouid.equals("0")) {
            bdingType = TYPE_WEIBO;
            mSsoHandler = new SsoHandler(BdingWeiboAct.this, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());

            // This dialog is closed by AuthListener's failure paths, by mListener when no name is
            // parsed, or by onFinish once changePersonInfo's request ends.
            showLoadingDialog("正在加载数据，请稍候...");
            MobclickAgent.onEvent(this, "xsweibobangding2Key");
        }
    }

    /**
     * 解除绑定
     */
    public void unBdingWeibo() {
        // Only a bound account gets the confirmation dialog. Confirming posts the weibo key with
        // an empty value.
        if (!TextUtils.isEmpty(AppContext.agent.user.weibouid) && !AppContext.agent.user.weibouid.equals("0")) {
            XFJDialogFragment mDialogFragment = XFJDialogFragment.getInstance("解除绑定微博", "您确定要解除绑定新浪微博吗？",
                    new XFJDialogFragment.DialogClickListener() {

                        @Override
                        public void confim() {
                            unBding("weibo", "");
                        }

                        @Override
                        public void cancel() {
                        }
                    });
            mDialogFragment.show(getSupportFragmentManager().beginTransaction(), getClass().getSimpleName());
        }
    }

    /**
     * 向服务端提交解除绑定
     *
     * @param key
     * @param value
     */
    public void unBding(String key, String value) {
        // Posts user/useredit with uid, type "info" and key=value, and parses the reply's "user"
        // node as UserInfo.
        HttpClent<UserInfo> httpClent = new HttpComplexAuthClient<UserInfo>(this);
        httpClent.setLogTag("leju");
        httpClent.setUrlPath("user/useredit");
        httpClent.setGenericClass(Agent.class);
        httpClent.addParam("uid", AppContext.agent.user.uid);
        httpClent.addParam("type", "info");
        httpClent.addParam(key, value);
        httpClent.addNode("user", UserInfo.class);
        httpClent.setHttpCallBack(new HttpCallBack<UserInfo>() {

            @Override
            public void onSuccess(UserInfo m, Object... objects) {
                if (m != null) {
                    // If the reply carries no auth_token, the current one is copied in, so
                    // replacing the user keeps the session's token.
                    if (TextUtils.isEmpty(m.auth_token)) {
                        m.auth_token = AppContext.agent.user.auth_token;
                    }
                    AppContext.agent.user = m;
                    showToast("修改成功");

                    // Stores the agent under the "agent" key, notifies listeners, then redraws
                    // through init.
                    SerializableUtil.saveObjectToSharedPreferences(getApplicationContext(), "agent", AppContext.agent);
                    LoginStateManager.getInstance(getApplicationContext()).notiyUpdate(AppContext.agent);
                    init();
                }

            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(content);
            }
        });
        httpClent.sendPostRequest();

        // Shown after sending the request and closed in onFinish.
        showLoadingDialog("正在修改个人数据，请稍候...");
    }

    /**
     * 微信绑定微信
     */
    public void bdingWeixin() {
        // A null key selects the WeChat branch of changePersonInfo, which reads the edit box as it
        // is, including when it is empty.
        changePersonInfo(null);
        bdingType = TYPE_WEIXIN;
        showLoadingDialog("正在绑定微信，请稍候...");
        MobclickAgent.onEvent(this, "xsweixinbangding2Key");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            // mSsoHandler stays null until bdingWeibo runs, so results arriving before any Weibo
            // attempt skip it.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // With a valid session, the uid, token and expiry are kept and the profile is fetched
            // asynchronously, leaving the dialog open. Otherwise the failure message, with any
            // returned code appended, is shown and the dialog is closed.
            if (mAccessToken.isSessionValid()) {
                usersAPI = new UsersAPI(mAccessToken);
                // The SDK gives the uid as a string, and it is stored as a long for UsersAPI.show
                // and the request parameters.
                uid = Long.parseLong(mAccessToken.getUid());
                token = mAccessToken.getToken();
                exp_time = mAccessToken.getExpiresTime();
                usersAPI.show(uid, mListener);

            } else {
                // 当您注册的应用程序签名不正确时，就会收到 Code，请确保签名正确
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                showToast("complet err");
                Logger.d(values.toString());
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                closeLoadingDialog();
            }
        }

        @Override
        public void onCancel() {
            // Cancel and exception both close the dialog opened in bdingWeibo, because no request
            // follows.
            Toast.makeText(BdingWeiboAct.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
            closeLoadingDialog();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(BdingWeiboAct.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
            closeLoadingDialog();
        }
    }

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty response only closes the dialog. An unparsable one shows the raw text and
            // closes it. A parsed user returns early, leaving the dialog for changePersonInfo's
            // request to close.
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                if (user != null) {
                    weiboName = user.screen_name;
                    changePersonInfo(user.screen_name);
                    return;
                } else {
                    Toast.makeText(BdingWeiboAct.this, response, Toast.LENGTH_LONG).show();
                }
            }
            closeLoadingDialog();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // If the profile lookup fails, the numeric uid is used as the name, so uid 123 binds
            // with weiboname "123".
            weiboName = String.valueOf(uid);
            changePersonInfo(String.valueOf(uid));
        }
    };

    /**
     * 修改个人信息. 传入微博昵称时绑定微博，传 null 时绑定微信
     */
    public void changePersonInfo(String key) {
        // This activity is the callback, so onSuccess, onFailure and onFinish below handle the
        // reply. With a key, the uid, name, token and expiry are sent, and the expiry is the long
        // from the token written as a decimal string.
        HttpClent<UserInfo> httpClent = new HttpComplexAuthClient<UserInfo>(this);
        httpClent.setUrlPath("user/useredit");
        httpClent.addNode("user", UserInfo.class);
        httpClent.setLogTag("leju");
        httpClent.setHttpCallBack(this);
        if (key != null) {
            httpClent.addParam("weibo", String.valueOf(uid));
            httpClent.addParam("weiboname", key);
            httpClent.addParam("access_token", token);
            httpClent.addParam("expires_in", String.valueOf(exp_time));
        } else {
            weixinName = editWeixinNumber.getText().toString();
            httpClent.addParam("weixin", editWeixinNumber.getText().toString());
        }
        httpClent.addParam("type", "info");// 固定参数
        httpClent.sendPostRequest();
    }

    /**
     * 修改个人信息成功后回调
     */
    @Override
    public void onSuccess(UserInfo m, Object... objects) {
        // Fills the value sent by this screen into the returned user according to bdingType, saves
        // and broadcasts the agent, reports RESULT_OK to the caller and closes the screen.
        if (m != null) {
            if (TextUtils.isEmpty(m.auth_token)) {
                m.auth_token = AppContext.agent.user.auth_token;
            }
            // 如果没有绑定微博， 则 user-info 中的weiboname为空
            if (bdingType == TYPE_WEIBO) {
                m.weiboname = weiboName;
                m.weibouid = String.valueOf(uid);
            } else {
                m.weixin = weixinName;
            }
            AppContext.agent.user = m;
            LoginStateManager.getInstance(this.getApplicationContext()).saveAgentInfo(AppContext.agent);
            LoginStateManager.getInstance(this.getApplicationContext()).notiyUpdate(AppContext.agent);
            setResult(RESULT_OK);
            init();
            BdingWeiboAct.this.finish();
            showToast("绑定成功");

        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Shows the server's message. The dialog is closed in onFinish.
        showToast(content);
    }

    @Override
    public void onFinish() {
        closeLoadingDialog();
    }

}

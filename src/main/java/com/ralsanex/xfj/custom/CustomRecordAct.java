/*
 * Records a customer after a call, an SMS or a manual entry. The screen collects an intention
 * status, optional profile details and an optional SMS text, posts them to "client/addclient" and
 * returns the saved customer to the caller. onCreate reads the launch extras, then initView wires
 * the views in a fixed order and checks a starting status radio. That radio's change listener
 * shows or hides the info and SMS sections and sets the submit button's label and colour. The span
 * labels, tool buttons and edit fields are shared by that listener, the tool listener and
 * onSaveAndSmsBack, which posts the form and may send an SMS.
 */
package com.ralsanex.xfj.custom;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Phone_Recommend;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.view.CloseCheckView;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.FlowRadioGroup;
import com.ralsanex.xfj.view.NumberRangeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CustomRecordAct extends BaseActivity implements View.OnClickListener {
    /**
     * These keys are read from the launching intent in onCreate and reused when building the
     * result intent in onSaveAndSmsBack.
     */
    public static final String EXTRA_PHONENUMBER = "phone_number";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SOURCETYPE = "sourcetype";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_NEXTCALL = "nextcall";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_INTENTION = "intention";

    /**
     * Default source when no EXTRA_FROM is given; together with FROM_CUSTOM_CALL it is the only
     * source that inflates the masked-number call tip.
     */
    public static final int FROM_CALL = 0;
    /** 客户录入: 1 电话 2 短信 3 手动添加 */
    public static final int FROM_CUSTOM_CALL = 1;
    public static final int FROM_CUSTOM_MESSAGE = 2;
    public static final int FROM_CUSTOM_ADD = 3;
    public static final int REQUESTCODE_RECORD = 102;

    private String mPhoneNumber;
    private String mName;
    private String mCid;// 客户id
    /**
     * Passed through unchanged to the request's sourcetype parameter and to the result intent; 0
     * when the extra is absent.
     */
    private int mSourceType;// 客户来源
    private EditText mPhoneEdit, mNameEdit;
   
    @ViewAnno(id = R.id.btn_save_back, onClicK = "onSaveAndSmsBack")
    public Button mBtnSaveBack;
    private TextView mModelText;
    private NumberRangeView mSquareEdit, mBudgetEdit;
    public View mToolsEdit;
    public EditText mSmsEdit;
    public RadioGroup mTextGroup;
    private RadioButton mRadioIntention, mRadioUnClear, mRadioNo, mRadioBusy, mRadioUnkown;
    private SpannableString mSpanSaveStr, mSpanSmsStr, mSpanBackStr;
    public CloseCheckView mAddressBtn, mBriefBtn, mTextBtn;
    @ViewAnno(id = R.id.layout_status)
    public FlowRadioGroup mStatusRaidoGroup;
    @ViewAnno(id = R.id.stub_calltip)
    public ViewStub mCallTipStub;
    
    public View mPhoneRow;
    
    @ViewAnno(id = R.id.layout_custom_baseinfo)
    public View mCustomInfo;
    
    @ViewAnno(id = R.id.layout_custom_tools)
    public View mSmsMeus;
    private int mFrom = FROM_CALL;
    /**
     * Status code from EXTRA_INTENTION, default 5; initView maps 5 to 9 onto the five status
     * radios and anything else to the intention radio.
     */
    private int mIntention;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_custom_record);
        Intent intent = getIntent();
        if (intent != null) {
            mPhoneNumber = intent.getStringExtra(EXTRA_PHONENUMBER);
            mName = intent.getStringExtra(EXTRA_NAME);
            mSourceType = intent.getIntExtra(EXTRA_SOURCETYPE, 0);
            mCid = intent.getStringExtra(EXTRA_CID);
            mFrom = intent.getIntExtra(EXTRA_FROM, FROM_CALL);
            // A missing extra gives 5, so the intention radio is preselected.
            mIntention = intent.getIntExtra(EXTRA_INTENTION, 5);
        }
        initView();
    }

    private void initView() {
        setTitle(R.string.custom_record_title);

        initCallTip();
        initIntention();

        initInfo();
        initTools();

        initSubmit();
        
        // This must run after initInfo, initTools and initSubmit: checking a radio fires the
        // listener set in initIntention, which reads mPhoneEdit, the tool buttons and the span
        // labels. It also guarantees a checked radio, which onSaveAndSmsBack needs to read the
        // intention tag.
        switch (mIntention) {
        case 5:
            mRadioIntention.setChecked(true);
            break;
        case 6:
            mRadioUnClear.setChecked(true);
            break;
        case 7:
            mRadioNo.setChecked(true);
            break;
        case 8:
            mRadioBusy.setChecked(true);
            break;
        case 9:
            mRadioUnkown.setChecked(true);
            break;
        default:
            mRadioIntention.setChecked(true);
            break;
        }

    }

    private void initCallTip() {
        // Only call-based sources show the tip, since only they arrive with a dialled number to
        // display.
        if (mFrom == FROM_CALL||mFrom == FROM_CUSTOM_CALL) {
            View callView = mCallTipStub.inflate();
            TextView mPhone = (TextView) callView.findViewById(R.id.record_phone);
            // Keeps the first three characters and everything from index 7, so "13812345678"
            // becomes "138****5678"; mPhoneNumber must be non-null and at least 7 characters long
            // or substring throws.
            String number = mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7);
            mPhone.setText(number);

        }
    }

    private void initIntention() {

        mRadioIntention = (RadioButton) mStatusRaidoGroup.findViewById(R.id.intention);
        mRadioUnClear = (RadioButton) mStatusRaidoGroup.findViewById(R.id.unclear);
        mRadioNo = (RadioButton) mStatusRaidoGroup.findViewById(R.id.no);
        mRadioBusy = (RadioButton) mStatusRaidoGroup.findViewById(R.id.busy);
        mRadioUnkown = (RadioButton) mStatusRaidoGroup.findViewById(R.id.unkown);

        // 根据客户拉入来源隐藏无效客户和无效情况不明
        if (mFrom != FROM_CALL) {
            mRadioNo.setVisibility(View.GONE);
            mRadioUnkown.setVisibility(View.GONE);
        }

        mStatusRaidoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Intention and unclear show both the info and SMS sections; no and unknown hide
                // both and turn the button into the yellow back action; busy keeps only the SMS
                // section. In every shown-SMS case the label reads "SMS" when any tool is
                // selected, otherwise "save".
                switch (checkedId) {
                case R.id.intention:
                case R.id.unclear:
                    // Focus goes to the phone field only when its row is shown, which happens for
                    // FROM_CUSTOM_MESSAGE.
                    if (mPhoneEdit.getVisibility() == View.VISIBLE) {
                        mPhoneEdit.requestFocus();
                    } else {
                        mNameEdit.requestFocus();
                    }
                    mCustomInfo.setVisibility(View.VISIBLE);
                    mSmsMeus.setVisibility(View.VISIBLE);
                    mBtnSaveBack.setText(mSpanSmsStr);
                    if (mAddressBtn.isSelected() || mBriefBtn.isSelected() || mTextBtn.isSelected()) {
                        mBtnSaveBack.setText(mSpanSmsStr);
                    } else {
                        mBtnSaveBack.setText(mSpanSaveStr);
                    }
                    mBtnSaveBack.setBackgroundResource(R.drawable.selector_btn_green);
                    break;
                case R.id.no:
                case R.id.unkown:
                    mCustomInfo.setVisibility(View.GONE);
                    mSmsMeus.setVisibility(View.GONE);
                    mBtnSaveBack.setText(mSpanBackStr);
                    mBtnSaveBack.setBackgroundResource(R.drawable.selector_btn_yellow);
                    break;
                case R.id.busy:
                    if (mPhoneEdit.getVisibility() == View.VISIBLE) {
                        mPhoneEdit.requestFocus();
                    } else {
                        mNameEdit.requestFocus();
                    }
                    mCustomInfo.setVisibility(View.GONE);
                    mSmsMeus.setVisibility(View.VISIBLE);
                    if (mAddressBtn.isSelected() || mBriefBtn.isSelected() || mTextBtn.isSelected()) {
                        mBtnSaveBack.setText(mSpanSmsStr);
                    } else {
                        mBtnSaveBack.setText(mSpanSaveStr);
                    }
                    mBtnSaveBack.setBackgroundResource(R.drawable.selector_btn_green);
                    break;
                }
            }
        });
    }

    private void initInfo() {
        mPhoneRow = mCustomInfo.findViewById(R.id.group_phone);
        mPhoneEdit = (EditText) mPhoneRow.findViewById(R.id.phone);
        mNameEdit = (EditText) mCustomInfo.findViewById(R.id.name);
        mModelText = (TextView) mCustomInfo.findViewById(R.id.modelroom);
        mModelText.setOnClickListener(this);
        mSquareEdit = (NumberRangeView) mCustomInfo.findViewById(R.id.square);
        mBudgetEdit = (NumberRangeView) mCustomInfo.findViewById(R.id.budget);

        // Only SMS-sourced customers need a typed number; every other source already carries
        // mPhoneNumber from the intent.
        if (mFrom == FROM_CUSTOM_MESSAGE) {
            mPhoneRow.setVisibility(View.VISIBLE);
        } else {
            mPhoneRow.setVisibility(View.GONE);
        }
        mNameEdit.setText(mName);
        mPhoneEdit.setText(mPhoneNumber);

        if (mPhoneEdit != null && mPhoneEdit.getVisibility() == View.VISIBLE) {
            mPhoneEdit.requestFocus();
        } else {
            mNameEdit.requestFocus();
        }

    }

    private void initTools() {
        // One listener serves all three tool buttons. Closing a tool hides the whole edit area,
        // and a click closes any tool already selected before opening the chosen one.
        CloseCheckView.OnCloseClickListener listener = new CloseCheckView.OnCloseClickListener() {

            @Override
            public void onClose(View v) {
                mSmsEdit.setVisibility(View.GONE);
                mTextGroup.setVisibility(View.GONE);
                mToolsEdit.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                if (mAddressBtn.isSelected()) {
                    mAddressBtn.close();
                }
                if (mBriefBtn.isSelected()) {
                    mBriefBtn.close();
                }
                if (mTextBtn.isSelected()) {
                    mTextBtn.close();
                }
                // Reset to the save label first; each known tool id below then switches it to the
                // SMS label.
                mBtnSaveBack.setText(mSpanSaveStr);
                switch (v.getId()) {
                case R.id.tools_address:
                    mSmsEdit.setVisibility(View.VISIBLE);
                    // The address and brief tools prefill the editable SMS text from the agent's
                    // house data, so the user can change it before it is sent.
                    mSmsEdit.setText("楼盘地址：" + AppContext.agent.house.address);
                    mBtnSaveBack.setText(mSpanSmsStr);
                    break;
                case R.id.tools_brief:
                    mSmsEdit.setVisibility(View.VISIBLE);
                    mSmsEdit.setText(AppContext.agent.house.info);
                    mBtnSaveBack.setText(mSpanSmsStr);
                    break;
                case R.id.tools_text:
                    // The quick-text tool shows the radio list filled by addFastText instead of
                    // the free-text field.
                    mTextGroup.setVisibility(View.VISIBLE);
                    mBtnSaveBack.setText(mSpanSmsStr);
                    break;
                }
                mToolsEdit.setVisibility(View.VISIBLE);
            }
        };

        mAddressBtn = (CloseCheckView) mSmsMeus.findViewById(R.id.tools_address);
        mBriefBtn = (CloseCheckView) mSmsMeus.findViewById(R.id.tools_brief);
        mTextBtn = (CloseCheckView) mSmsMeus.findViewById(R.id.tools_text);
        mAddressBtn.setOnCloseClickListener(listener);
        mBriefBtn.setOnCloseClickListener(listener);
        mTextBtn.setOnCloseClickListener(listener);

        mToolsEdit = mSmsMeus.findViewById(R.id.tools_edit);
        mSmsEdit = (EditText) mToolsEdit.findViewById(R.id.sms_content);
        mTextGroup = (RadioGroup) mToolsEdit.findViewById(R.id.text_group);
        // Fills the quick-text group once, with the agent's stored note strings.
        addFastText(AppContext.agent.msgnote);
    }

    private void initSubmit() {
        // Each label's first two characters are drawn at 1.4 times normal size.
        mSpanSaveStr = new SpannableString(getString(R.string.customrecord_submit_save));
        mSpanSaveStr.setSpan(new RelativeSizeSpan(1.4f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpanSmsStr = new SpannableString(getString(R.string.customrecord_submit_sms));
        mSpanSmsStr.setSpan(new RelativeSizeSpan(1.4f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the four characters before the last one; for a 12-character label that
        // is indices 7 to 10 (end 11 exclusive), drawn at 1.1 times size and bold.
        mSpanSmsStr.setSpan(new RelativeSizeSpan(1.1f), mSpanSmsStr.length() - 5, mSpanSmsStr.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanSmsStr.setSpan(new StyleSpan(Typeface.BOLD), mSpanSmsStr.length() - 5, mSpanSmsStr.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpanBackStr = new SpannableString(getString(R.string.customrecord_submit_back));
        mSpanBackStr.setSpan(new RelativeSizeSpan(1.4f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Adds one unchecked RadioButton per string, in list order; an empty list leaves the group
     * empty, so the quick-text tool then yields no SMS.
     */
    public void addFastText(ArrayList<String> mList) {
        for (String str : mList) {
            RadioButton radio = new RadioButton(this);
            radio.setText(str);
            mTextGroup.addView(radio);
        }
    }

    /**
     * 弹出窗口选需求
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.modelroom:
            // The tag holds the last chosen index into R.array.model_room; with no prior choice
            // the dialog opens with item 0 marked.
            Object tag = mModelText.getTag();
            int mCheckedItem = (tag == null ? 0 : (Integer) tag);

            DialogUtil.showSelectorDialog(this, R.array.model_room, mCheckedItem,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The chosen index is stored as the tag so onSaveAndSmsBack can send
                            // it as model_room and the next dialog can preselect it.
                            mModelText.setText(getResources().getStringArray(R.array.model_room)[which]);
                            mModelText.setTag(which);
                        }
                    });
            break;

        }
    }

    /**
     * Bound to the save button through the ViewAnno onClicK attribute. It validates the phone
     * number, posts the form, and on success returns the customer and may send an SMS.
     */
    public void onSaveAndSmsBack() {
        // 号码栏可见时使用用户输入的电话号码
        if (mFrom == FROM_CUSTOM_MESSAGE) {
            // For SMS-sourced customers the typed number replaces the intent value and is used
            // both for the request and as the SMS recipient.
            mPhoneNumber = mPhoneEdit.getText().toString();
        }
        if (TextUtils.isEmpty(mPhoneNumber)){
            showToast("电话号码不能为空！");
            return;
        }

        HttpXfjAuthClient<String> httpClient = new HttpXfjAuthClient<String>(CustomRecordAct.this);
        // Token type 1 and the "leju" log tag are passed to the client as they are.
        httpClient.setTokenType(1);
        httpClient.setLogTag("leju");
        httpClient.setUrlPath("client/addclient");
        httpClient.setGenericClass(String.class);
        httpClient.setHttpCallBack(new HttpCallBack<String>() {

            @Override
            public void onSuccess(String cid, Object... result) {
                // The returned id replaces any incoming cid and is sent back to the caller.
                mCid = cid;
                Intent data = new Intent();
                if (mFrom == FROM_CUSTOM_MESSAGE) {
                    data.putExtra(EXTRA_PHONENUMBER, mPhoneEdit.getText().toString());
                }
                data.putExtra(EXTRA_NAME, mNameEdit.getText().toString());
                data.putExtra(EXTRA_SOURCETYPE, mSourceType);
                data.putExtra(EXTRA_CID, mCid);
                // result[2] must hold a Phone_Recommend, or this cast throws before the result is
                // set.
                data.putExtra(EXTRA_NEXTCALL, (Phone_Recommend) result[2]);
                setResult(RESULT_OK, data);

                // finish() only schedules the activity to close; the code after it still runs and
                // can read the view fields.
                finish();
                // Only the first selected tool is reported and texted, checked in the order
                // address, brief, quick text (the one picked in the group).
                String smsText = "";
                if (mAddressBtn.isSelected()) {// 地址
                    smsText = mSmsEdit.getText().toString();
                    MobclickAgent.onEvent(mContext, "xsloupandizhi1Key");
                } else if (mBriefBtn.isSelected()) {// 简介
                    smsText = mSmsEdit.getText().toString();
                    MobclickAgent.onEvent(mContext, "xsloupanjianjie1Key");
                } else if (mTextBtn.isSelected()) {// 快捷
                    // getCheckedRadioButtonId returns -1 when no quick text is picked, which
                    // leaves smsText empty so no SMS is sent.
                    smsText = mTextGroup.getCheckedRadioButtonId() == -1 ? "" : ((RadioButton) findViewById(
                            mTextGroup.getCheckedRadioButtonId())).getText().toString();
                    MobclickAgent.onEvent(mContext, "xskuaijiewenben1Key");
                }
                // An SMS is handed to IntentUtility only when the chosen tool produced non-empty
                // text; the analytics event above is logged even when it did not.
                if (!TextUtils.isEmpty(smsText)) {
                    IntentUtility.sendSMS(mContext, mPhoneNumber, smsText);
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                // On failure the screen stays open and only the returned message is shown.
                showToast(msg);
            }

            @Override
            public void onFinish() {
            }

        });
        httpClient.addParam("citycode", AppContext.agent.user.citycode);
        httpClient.addParam("sourcetype", mSourceType);
        // Sends the incoming cid, which is null for a new customer unless the caller supplied
        // EXTRA_CID.
        httpClient.addParam("cid", mCid);
        // 根据tag判定意向度
        RadioButton tagRadio = (RadioButton) mStatusRaidoGroup.findViewById(mStatusRaidoGroup
                .getCheckedRadioButtonId());
        // Each status radio must carry a String tag, and the checked radio's tag becomes the
        // intention value; a non-String tag would make this cast throw.
        httpClient.addParam("intention", (String) tagRadio.getTag());

        if (mFrom == FROM_CUSTOM_MESSAGE) {
            httpClient.addParam("phone_number", mPhoneNumber);
        } else {
            httpClient.addParam("phone_number", mPhoneNumber);
        }
        httpClient.addParam("name", mNameEdit.getText().toString());
        // Square and budget ranges are sent as the raw start and end text from their
        // NumberRangeView fields.
        httpClient.addParam("square_start", mSquareEdit.getStartText());
        httpClient.addParam("square_end", mSquareEdit.getEndText());
        httpClient.addParam("budget_start", mBudgetEdit.getStartText());
        httpClient.addParam("budget_end", mBudgetEdit.getEndText());
        Object mModelTag = mModelText.getTag();
        // model_room is sent only once a room type has been picked in the dialog.
        if (mModelTag != null) {
            httpClient.addParam("model_room", ((Integer) mModelTag).intValue());
        }

        // Registers the response fields the client should parse, in this order.
        httpClient.addNode("callid", String.class);
        httpClient.addNode("status", Integer.class);
        httpClient.addNode("logid", Integer.class);
        httpClient.addNode("recommend", Phone_Recommend.class);

        httpClient.sendPostRequest();
    }

    @Override
    public void finish() {
        // Only delegates to the base class, so any close path behaves exactly like BaseActivity.
        super.finish();
    }

}

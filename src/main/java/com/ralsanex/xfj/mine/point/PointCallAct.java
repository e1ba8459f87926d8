/*
 * Shows the points for each of up to ten recommended calls in a day. onCreate reads a
 * ";"-separated list of point values and the number of calls already made from the starting
 * intent. updateUI then fills the ten call cells, sets the continue button, and has updateTotal
 * sum the earned and possible points. Tapping the button returns to MainActivity while fewer than
 * ten calls have been made.
 */
package com.ralsanex.xfj.mine.point;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;

/**
 * 积分榜10次通话明细界面
 */
public class PointCallAct extends BaseActivity {

    // 每次通话的积分，以;分隔
    public static final String EXTRA_RULE_KEY = "rule";
    // 当前通了几次电话
    public static final String EXTRA_INDEX_KEY = "index";

    @ViewAnno(id = R.id.point_curr)
    public TextView mPointCurr;
    @ViewAnno(id = R.id.point_max)
    public TextView mPointMax;

    @ViewAnno(id = R.id.pointcall1)
    public TextView mPointCall1;
    @ViewAnno(id = R.id.pointcall2)
    public TextView mPointCall2;
    @ViewAnno(id = R.id.pointcall3)
    public TextView mPointCall3;
    @ViewAnno(id = R.id.pointcall4)
    public TextView mPointCall4;
    @ViewAnno(id = R.id.pointcall5)
    public TextView mPointCall5;
    @ViewAnno(id = R.id.pointcall6)
    public TextView mPointCall6;
    @ViewAnno(id = R.id.pointcall7)
    public TextView mPointCall7;
    @ViewAnno(id = R.id.pointcall8)
    public TextView mPointCall8;
    @ViewAnno(id = R.id.pointcall9)
    public TextView mPointCall9;
    @ViewAnno(id = R.id.pointcall10)
    public TextView mPointCall10;

    /**
     * onClicK names goonCall as the method run when this view is tapped.
     */
    @ViewAnno(id = R.id.gooncall, onClicK = "goonCall")
    public TextView mGoonCall;

    /**
     * Entry i holds the points for call i + 1. updateCallItem reads entries 0 to 9, so the list
     * needs at least ten values.
     */
    public String[] mPointArray;
    // 当前通了几次电话
    public int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_point_call);

        Intent intent = getIntent();
        if (intent != null) {
            // "5;5;10" splits into three entries. updateTotal parses each one with
            // Integer.valueOf, so every entry must be a plain integer.
            String roles = intent.getStringExtra(EXTRA_RULE_KEY);
            if (roles != null) {
                mPointArray = roles.split(";");
            }
            // Falls back to 1 when the extra is absent. This count decides which cells are
            // highlighted and how much of the total counts as earned.
            mIndex = intent.getIntExtra(EXTRA_INDEX_KEY, 1);
        }

        initView();
        updateUI();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setTitle(R.string.mine_point_call_title);
    }

    /**
     * 更新界面
     */
    private void updateUI() {
        updateCallItem(mPointCall1, 1);
        updateCallItem(mPointCall2, 2);
        updateCallItem(mPointCall3, 3);
        updateCallItem(mPointCall4, 4);
        updateCallItem(mPointCall5, 5);
        updateCallItem(mPointCall6, 6);
        updateCallItem(mPointCall7, 7);
        updateCallItem(mPointCall8, 8);
        updateCallItem(mPointCall9, 9);
        updateCallItem(mPointCall10, 10);

        // Once the count reaches the number of listed calls, the button reads as finished for
        // today and loses its call icon. Otherwise it keeps the icon.
        if (mIndex == mPointArray.length) {
            mGoonCall.setText("明天继续打");
            mGoonCall.setTextColor(getResources().getColor(R.color.text_light_grey));
            // 不显示点击图标
            mGoonCall.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mGoonCall.setText("继续打");
            mGoonCall.setTextColor(getResources().getColor(R.color.text_orange));
            mGoonCall.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.selector_btn_s_phonescall, 0);
        }

        updateTotal();
    }

    /**
     * 更新通话项
     *
     * @param tv    对应TextView
     * @param index 第几次通话，1-10
     */
    private void updateCallItem(TextView tv, int index) {

        // Keeps the label the layout gave this cell so it can be shown under the points. Because
        // the text is then replaced, each cell must be filled only once, as onCreate does.
        CharSequence text = tv.getText();
        // Call number index maps to mPointArray[index - 1], and the value is drawn at twice the
        // normal size.
        SpannableString ss = new SpannableString(mPointArray[index - 1]);
        ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText("+");
        tv.append(ss);
        // The cell becomes "+", the points, a line break and the original label, e.g. "+5" above
        // the layout text.
        tv.append("\n" + text);

        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // Calls up to and including mIndex get the first background. With mIndex 3, cells 1 to 3
        // get it and cells 4 to 10 get the second.
        if (index <= mIndex) {
            tv.setBackgroundColor(0xFFFF890A);
        } else {
            tv.setBackgroundColor(0xFFCFCFCF);
        }
    }

    /**
     * 更新积分合计项
     */
    private void updateTotal() {
        mPointCurr.setTextColor(0xFF909090);
        mPointMax.setTextColor(0xFF909090);

        int curr = 0;
        int max = 0;
        int item;
        // Every value is added to max, but only the first mIndex values go into curr. For example,
        // ten entries of 5 with mIndex 4 give curr 20 and max 50.
        for (int i = 0, len = mPointArray.length; i < len; i++) {
            item = Integer.valueOf(mPointArray[i]);
            if (i < mIndex) {
                curr += item;
            }
            max += item;
        }

        if (curr < max) {
            SpannableString ss = new SpannableString(curr + "分");
            ss.setSpan(new ForegroundColorSpan(0xFFFF890A), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span stops at length - 1, so the number is enlarged while the trailing "分"
            // keeps normal size.
            ss.setSpan(new RelativeSizeSpan(1.2f), 0, ss.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPointCurr.setText("今日已获得积分 ");
            mPointCurr.append(ss);

            ss = new SpannableString(max + "分");
            ss.setSpan(new ForegroundColorSpan(0xFFFF4343), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPointMax.setText("最多可获得 ");
            mPointMax.append(ss);
        } else if (curr == max) {
            mPointCurr.setText("恭喜您！");
            mPointMax.setText("今天的");
            SpannableString ss = new SpannableString(max + "分");
            ss.setSpan(new ForegroundColorSpan(0xFFFF4343), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPointMax.append(ss);
            mPointMax.append("您已全部获得！");
        }
    }

    /**
     * 继续打电话
     */
    public void goonCall() {
        if (mIndex < 10) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tab", 2);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
            // closes the activities above it, this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}

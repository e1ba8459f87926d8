/*
 * Counts down a fixed span of time and shows what is left as a two-digit day, hour, minute and
 * second display. Each tick turns the remaining milliseconds into a TimeDetail through getTime,
 * then writes its eight digit strings into TextViews found inside the view given to setParams.
 * setParams must therefore be called before start, and a TimerListener set through
 * setTimerListener hears only the final onFinish.
 */
package com.ralsanex.xfj.phones;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.xfj.R;

/**
 * 
 * 描述:倒计时额类
 */
public class Phone400CountDownTimer extends CountDownTimer {

    /**
     * Container holding the eight digit TextViews; null until setParams runs, and onTick looks up
     * its children on every tick.
     */
    private View view;
    /**
     * Optional; onFinish skips it when null.
     */
    private TimerListener mListener;

    public void setTimerListener (TimerListener mListener){
        this.mListener = mListener;
    }


    /**
     * Both values are in milliseconds and go straight to CountDownTimer, which calls onTick about
     * every countDownInterval until millisInFuture has passed.
     */
    public Phone400CountDownTimer (long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
    }

    /**
     * Only the view is kept; the context argument is not stored.
     */
    public void setParams (Context context, View view){
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The digits are recomputed from the remaining time on each tick rather than counted down,
        // so a late or skipped tick still shows the right value.
        TimeDetail detail = getTime(millisUntilFinished);
        ((TextView)view.findViewById(R.id.day1)).setText(detail.getDay_fir());
        ((TextView)view.findViewById(R.id.day2)).setText(detail.getDay_sec());
        ((TextView)view.findViewById(R.id.hour1)).setText(detail.getHour_fir());
        ((TextView)view.findViewById(R.id.hour2)).setText(detail.getHour_sec());
        ((TextView)view.findViewById(R.id.minute1)).setText(detail.getMin_fir());
        ((TextView)view.findViewById(R.id.minute2)).setText(detail.getMin_sec());
        ((TextView)view.findViewById(R.id.second1)).setText(detail.getSec_fir());
        ((TextView)view.findViewById(R.id.second2)).setText(detail.getSec_sec());
    }

    @Override
    public void onFinish() {
        if (mListener != null){
            mListener.onFinish();
        }
    }

    /**
     *
     * @param extra_time 剩余时间
     */
    private TimeDetail getTime (long extra_time){
        // Splits the remainder by place value: 90061000 ms gives 1 day of 86400000 ms, leaving
        // 3661000 ms, which gives 1 hour, 1 minute and 1 second.
        long day = extra_time / (24 * 60 * 60 * 1000);
        long hour = (extra_time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (extra_time % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
        long second = (extra_time % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);
        // A fresh TimeDetail starts with every digit at "0", so any slot not set below keeps that
        // zero.
        TimeDetail detail = new TimeDetail();
        String str_day = String.valueOf(day);
        // A two-digit value fills both slots, while a one-digit value fills only the second and
        // leaves the first at "0"; in the example above day 1 shows as 0 and 1, and 45 minutes
        // would show as 4 and 5.
        if (str_day.length() > 1) {
            detail.setDay_fir(str_day.substring(0, 1));
            detail.setDay_sec(str_day.substring(1, 2));
        }else if (str_day.length() == 1){
            detail.setDay_sec(str_day);
        }
        String str_hour = String.valueOf(hour);
        if (str_hour.length() > 1){
            detail.setHour_fir(str_hour.substring(0, 1));
            detail.setHour_sec(str_hour.substring(1, 2));
        }else if (str_hour.length() == 1){
            detail.setHour_sec(str_hour);
        }
        String str_min = String.valueOf(minute);
        if (str_min.length() > 1){
            detail.setMin_fir(str_min.substring(0, 1));
            detail.setMin_sec(str_min.substring(1, 2));
        }else if (str_min.length() == 1){
            detail.setMin_sec(str_min);
        }
        String str_sec = String.valueOf(second);
        if (str_sec.length() > 1){
            detail.setSec_fir(str_sec.substring(0, 1));
            detail.setSec_sec(str_sec.substring(1, 2));
        }else if (str_sec.length() == 1){
            detail.setSec_sec(str_sec);
        }
        return detail;
    }


    /**
     * Holds one display digit per slot, first and second, for days, hours, minutes and seconds.
     */
    class TimeDetail {
        private String day_fir = "0";
        private String day_sec = "0";
        private String hour_fir = "0";
        private String hour_sec = "0";
        private String min_fir = "0";
        private String min_sec = "0";
        private String sec_fir = "0";
        private String sec_sec = "0";

        public String getDay_fir() {
            return day_fir;
        }

        public void setDay_fir(String day_fir) {
            this.day_fir = day_fir;
        }

        public String getDay_sec() {
            return day_sec;
        }

        public void setDay_sec(String day_sec) {
            this.day_sec = day_sec;
        }

        public String getHour_fir() {
            return hour_fir;
        }

        public void setHour_fir(String hour_fir) {
            this.hour_fir = hour_fir;
        }

        public String getHour_sec() {
            return hour_sec;
        }

        public void setHour_sec(String hour_sec) {
            this.hour_sec = hour_sec;
        }

        public String getMin_fir() {
            return min_fir;
        }

        public void setMin_fir(String min_fir) {
            this.min_fir = min_fir;
        }

        public String getMin_sec() {
            return min_sec;
        }

        public void setMin_sec(String min_sec) {
            this.min_sec = min_sec;
        }

        public String getSec_fir() {
            return sec_fir;
        }

        public void setSec_fir(String sec_fir) {
            this.sec_fir = sec_fir;
        }

        public String getSec_sec() {
            return sec_sec;
        }

        public void setSec_sec(String sec_sec) {
            this.sec_sec = sec_sec;
        }
    }

    /**
     * Lets the owner react when the count reaches zero; ticks are not reported through it.
     */
    public interface TimerListener {
        void onFinish ();
    }

}

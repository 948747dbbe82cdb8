package com.zalrotix.jyshop.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ResendCountDownTimer extends CountDownTimer {
    private TextView countView;
    public ResendCountDownTimer(long millisInFuture, long countDownInterval, TextView countView) {
        super(millisInFuture, countDownInterval);
        this.countView = countView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds, rounded down: 59999 ms displays as "59s后重发".
        countView.setText(millisUntilFinished / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        // Restores the "get verification code" label when the countdown ends, and the button
        // (made unclickable when the code was requested) can be tapped again.
        countView.setText("获取验证码");
        countView.setClickable(true);
    }
}

package cn.telvano.guide.redcloudsystem.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Countdown on the "get code" button after a verification code was sent: while it runs the button
 * cannot be clicked and shows the seconds left; onFinish gives it back its text and look.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView button;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setBackgroundResource(R.drawable.button_disabled);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.button_selector);
    }
}

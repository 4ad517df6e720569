/*
 * Counts down whole seconds on a TextView before an SMS code can be requested again, and calls the
 * listener when time runs out.
 */
package com.sylavik.edu.biz.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class LoginBiz {
    /**
     * Each call replaces the timer kept here with a new one.
     */
    public static CountDownTimer mTimer = null;

    /**
     * 重新获取短信验证码
     *
     * @param time
     */
    public static void TickTockTimer(final Activity context, final TextView tv, long time, final OnLoginBizListener listener) {
        tv.setText(time + "s");
        // 再次恢复计时器时间
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remaining milliseconds, so 4500 ms left shows "4s".
                tv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                listener.timmerFinish();
            }
        };
        mTimer.start();
    }

    public interface OnLoginBizListener {
        void timmerFinish();
    }
}

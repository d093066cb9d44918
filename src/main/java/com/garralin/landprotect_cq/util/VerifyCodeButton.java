/*
 * Sending is left to the caller. After a valid click the button stays disabled until the caller
 * reports the outcome through afterSend. On success, a countdown rewrites the label every second
 * and re-enables the button at the end. cancel stops a running countdown.
 */
package com.garralin.landprotect_cq.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.PhoneNumUtil;
import com.garralin.core.util.ToastUtil;

/**
 * 登录、找回密码的“获取验证码”按钮：点击时校验手机号与网络再交给 Sender 发送；
 * 发送成功后 60 秒倒计时，失败时恢复可点。
 */
public class VerifyCodeButton {

    public interface Sender {
        void send(String phone);
    }

    private final Context context;
    private final TextView button;
    /**
     * Null until a successful send, and null again after cancel.
     */
    private CountDownTimer countDownTimer;

    public VerifyCodeButton(final Context context, final TextView button, final EditText etPhone, final Sender sender) {
        this.context = context;
        this.button = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (!PhoneNumUtil.isMobileNO(phone)) {
                    ToastUtil.showMsg(context, "请输入正确的手机号码！");
                    return;
                }
                if (!ConnectUtil.isNetworkConnected(context)) {
                    ToastUtil.showMsg(context, "当前网络连接不可用，请打开网络后再重试！");
                    return;
                }
                // Disabled before sending so repeated taps cannot trigger a second send while the
                // first is pending.
                button.setEnabled(false);
                sender.send(phone);
            }
        });
    }

    /**
     * Must be called after every send. Otherwise the button stays disabled with no countdown.
     */
    public void afterSend(boolean success) {
        if (!success) {
            button.setEnabled(true);
            return;
        }
        ToastUtil.showMsgInCenterLong(context, "验证码已发送");
        // The label uses whole seconds from integer division: 42700 ms left shows 42s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Stops the countdown. The button keeps its current label and disabled state.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

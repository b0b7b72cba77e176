package com.belvoro.cssj.utils;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.belvoro.cssj.R;

/**
 * 验证码倒计时：计时中发送按钮和手机号不可用，按钮显示剩余秒数；结束后恢复，可重新获取。
 */
public class TimeCount extends CountDownTimer {

    private TextView codeBtn;
    private EditText phoneEt;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔时间（毫秒）
     * @param codeBtn           发送验证码按钮
     * @param phoneEt           手机号输入框
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView codeBtn, EditText phoneEt) {
        super(millisInFuture, countDownInterval);
        this.codeBtn = codeBtn;
        this.phoneEt = phoneEt;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so a text watcher that enabled the button in between is undone.
        codeBtn.setEnabled(false);
        phoneEt.setEnabled(false);
        codeBtn.setTextColor(codeBtn.getResources().getColor(R.color.app_code_default));
        codeBtn.setBackgroundResource(R.drawable.stroke_default_bg);
        codeBtn.setText(codeBtn.getResources().getString(R.string.code_count_down, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        phoneEt.setEnabled(true);
        codeBtn.setEnabled(true);
        codeBtn.setTextColor(codeBtn.getResources().getColor(R.color.white));
        codeBtn.setBackgroundResource(R.drawable.stroke_white_bg);
        codeBtn.setText(R.string.code_resend);
    }
}

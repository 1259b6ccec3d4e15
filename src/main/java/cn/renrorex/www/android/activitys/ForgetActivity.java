/*
 * Password-reset screen: first request a verification code for a phone number, then submit phone,
 * code and new password. The code request posts the account with a freshly generated BCrypt hash.
 * On success it disables the code button and starts a 60-second countdown that later re-enables
 * it. The reset is sent as a PUT and closes the screen on success. The timer field is shared by
 * the code callback, which starts it, and onDestroy, which cancels it.
 */
package cn.renrorex.www.android.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.BCrypt;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码
 */

@ContentView(R.layout.activity_forget)
public class ForgetActivity extends BaseActivity {
    @ViewInject(R.id.forget_phone_et)
    private EditText forget_phone_et;
    @ViewInject(R.id.forget_code_et)
    private EditText forget_code_et;
    @ViewInject(R.id.forget_pwd)
    private EditText forget_pwd;

    @ViewInject(R.id.forget_code_btn)
    private Button forget_code_btn;
    /**
     * Re-read from the input fields on every click rather than cached between clicks.
     */
    private String phone;
    private String code;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("找回密码");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so onTick and onFinish no longer touch the button. The
        // timer is created with the instance, so it is never null here.
        timer.cancel();
        super.onDestroy();
    }

    @Event(value = {
            R.id.forget_btn,
            R.id.forget_code_btn
    })
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.forget_code_btn:
                // The phone is trimmed, while the code and password below are taken as typed, so
                // surrounding spaces are kept in them.
                phone = forget_phone_et.getText().toString().trim();
                if (phone.isEmpty()) {
                    Utils.ToastUtils("手机号不能为空");
                } else {
                    // A new hash is produced on each press, so the "_" value differs between
                    // requests.
                    getCodeRequest(phone, getBCrypt());
                }
                break;

            case R.id.forget_btn:
                phone = forget_phone_et.getText().toString().trim();
                code = forget_code_et.getText().toString();
                password = forget_pwd.getText().toString();
                // Fields are checked in order, and only the first empty one is reported.
                if (phone.isEmpty()) {
                    Utils.ToastUtils("手机号不能为空");
                } else if (code.isEmpty()) {
                    Utils.ToastUtils("验证码不能为空");
                } else if (password.isEmpty()) {
                    Utils.ToastUtils("密码不能为空");
                } else {
                    RegisterRequest(phone, password, code);
                }

                break;
        }
    }

    /**
     * 修改密码
     */
    private void RegisterRequest(String email, String password, String valid_code) {
        Map<String, String> map = new HashMap<>();
        map.put("account", email);
        map.put("password", password);
        map.put("valid_code", valid_code);
        HttpUtils.Put("https://api.app-host.example/common/reset-password", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("重置成功");
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException carries a server body to show. Other failures, such as no
                // connection, are only logged.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.i("APP_LOG", "失败--" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCodeRequest(String email, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", email);
        map.put("_", password);
        HttpUtils.Post("https://api.app-host.example/common/send-valid-code/reset", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", "结果--" + result);
                Utils.ToastUtils("发送成功");
                // The button stays disabled, with the inactive background, until the timer's
                // onFinish restores it.
                forget_code_btn.setEnabled(false);
                forget_code_btn.setBackgroundResource(R.drawable.code_button_false_shape);
                timer.start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP_LOG", "失败--" + errorResult + "-----");
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取加密算法的值
     */
    private String getBCrypt() {
        // gensalt gives a random salt, and the salt is embedded in the result, so two calls never
        // return the same string.
        return BCrypt.hashpw("YOUR_SHARED_SECRET", BCrypt.gensalt());
    }

    //验证码的时间倒计时是60s
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            forget_code_btn.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled state, label and background set before the countdown.
            forget_code_btn.setEnabled(true);
            forget_code_btn.setText("获取验证码");
            forget_code_btn.setBackgroundResource(R.drawable.code_button_shape);
        }
    };
}

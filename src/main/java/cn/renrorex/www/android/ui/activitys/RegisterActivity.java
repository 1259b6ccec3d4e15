/*
 * Registers a new account by phone number: one button requests a verification code and another
 * submits phone, password and code. validate reads the three inputs into fields that the two
 * request methods then send, so each request is only made after a passing validate call. A
 * 60-second countdown disables the code button after a successful send, and the agreement checkbox
 * turns the register button on or off. The type extra decides whether the login screen opens after
 * registering.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintCheckBox;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.register_phone_et)
    EditText register_phone_et;
    @ViewInject(R.id.reg_pwd)
    EditText reg_pwd;
    @ViewInject(R.id.get_code_et)
    EditText get_code_et;
    @ViewInject(R.id.get_code_btn)
    Button get_code_btn;
    @ViewInject(R.id.reg_btn)
    TextView reg_btn;
    @ViewInject(R.id.reg_cb)
    TintCheckBox reg_cb;

    /**
     * Filled by validate from the trimmed inputs; the request methods read these fields, not the
     * EditTexts.
     */
    String phone;
    String password;
    String validCode;

    /**
     * Taken from the intent with a default of 1; a value of 2 makes a successful registration open
     * LoginActivity before finishing.
     */
    int type;

    /**
     * Runs 60000 ms, ticking every 1000 ms; the label shows whole seconds left through integer
     * division, e.g. 59400 ms shows 59. onFinish re-enables the button and restores its normal
     * text and background.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            get_code_btn.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            get_code_btn.setEnabled(true);
            get_code_btn.setText("获取验证码");
            get_code_btn.setBackgroundResource(R.drawable.button_background_ripple);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("注册");
        type = getIntent().getIntExtra("type", 1);
        setAPPTheme(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is destroyed so later ticks or onFinish don't update views
        // of a finished screen.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {


    }


    @Event({R.id.get_code_btn, R.id.reg_btn, R.id.reg_cb, R.id.agree_tv})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn:
                // Requesting a code needs only a phone number (mode 1); registering needs all
                // three inputs (mode 2).
                if (validate(1)) {
                    SendValidRequest();
                }
                break;
            case R.id.reg_btn:
                if (validate(2)) {
                    SendRegisterRequest();
                }
                break;
            case R.id.reg_cb:
                // The checkbox state drives the register button's enabled state and background, so
                // register can't be tapped while unchecked.
                if (reg_cb.isChecked()){
                    reg_btn.setBackgroundResource(R.drawable.button_background_ripple);
                    reg_btn.setEnabled(true);
                }else{
                    reg_btn.setBackgroundResource(R.drawable.button_background_false_ripple);
                    reg_btn.setEnabled(false);
                }
                break;
            case R.id.agree_tv:
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The type parameter shadows the field and selects the check mode: 1 checks the phone only and
     * clears any code error; 2 also requires a password of at least 6 characters and a non-empty
     * code. Every check runs and each error is set or cleared, so all problems show at once and
     * stale errors disappear; e.g. an empty phone plus a 4-character password in mode 2 gives two
     * errors and returns false.
     */
    public boolean validate(int type) {
        boolean valid = true;
        phone = register_phone_et.getText().toString().trim();
        password = reg_pwd.getText().toString().trim();
        validCode = get_code_et.getText().toString().trim();
        if (phone.isEmpty()) {
            register_phone_et.setError("手机号码不能为空");
            valid = false;
        } else {
            register_phone_et.setError(null);
        }
        if (type == 2) {
            if (password.isEmpty() || password.length() < 6) {
                reg_pwd.setError("密码不能低于6位");
                valid = false;
            } else {
                reg_pwd.setError(null);
            }

            if (validCode.isEmpty()) {
                get_code_et.setError("验证码不能为空");
                valid = false;
            } else {
                get_code_et.setError(null);
            }
        } else {
            get_code_et.setError(null);
        }
        return valid;
    }

    private void SendValidRequest() {
        // The loading dialog is closed in onFinished, which runs whether the send succeeds or
        // fails.
        Utils.LoadingDialog("请稍后...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", "" + System.currentTimeMillis());

        HttpUtils.Post("https://api.example/user/send-valid", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("验证码发送成功");
                // On success the button is disabled and greyed out until the countdown's onFinish
                // re-enables it 60 s later.
                get_code_btn.setEnabled(false);
                get_code_btn.setBackgroundResource(R.drawable.button_background_false_ripple);
                timer.start();
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    private void SendRegisterRequest() {

        // Closed in onFinished below, on success or failure.
        Utils.LoadingDialog("请稍后...", this);

        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", password);
        map.put("valid_code", validCode);

        HttpUtils.Post("https://api.example/user/register", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("注册成功");
                // With type 2 the login screen opens first; in every case this screen then
                // finishes.
                if (type ==2) {
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }


}

/*
 * Binds a phone number to the logged-in account using an SMS verification code. Requesting a code
 * checks only the phone field and posts it. On success it disables the code button and starts a
 * 60-second countdown that enables the button again. Binding checks both the phone and the code
 * and posts them with the saved user token. On success it records a bound flag and closes. When
 * the screen is destroyed for any reason other than a configuration change, it clears the stored
 * login if the flag is unset, then opens the main screen in both cases.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity {

    @ViewInject(R.id.register_phone_et)
    EditText register_phone_et;
    @ViewInject(R.id.get_code_et)
    EditText get_code_et;
    @ViewInject(R.id.reg_btn)
    TextView reg_btn;
    @ViewInject(R.id.get_code_btn)
    Button get_code_btn;

    /**
     * Read once from shared preferences when the activity object is created.
     */
    String token=Utils.getPreferences().getString("user_token",null);
    /**
     * The phone and validCode fields are filled by validate and read by the two request methods,
     * so validate must run before either request.
     */
    String phone;
    String password;
    String validCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("绑定手机");
        initView();
    }

    private void initView() {
    }

    /**
     * Clicks on the password and code-input views are routed here as well, but they match no case
     * and do nothing.
     */
    @Event({R.id.reg_btn,R.id.password,R.id.get_code_btn,R.id.get_code_et})
    private void OnClick(View v){
        switch (v.getId()){
            case R.id.reg_btn://绑定按钮
                if (validate(2)){
                    sendRequest();
                }
                break;
            case R.id.get_code_btn://发送验证码
                if (validate(1)){
                    SendValidRequest();
                }
                break;
        }
    }
    //验证数据完整性
    public boolean validate(int type) {
        boolean valid = true;
        phone = register_phone_et.getText().toString().trim();
        validCode = get_code_et.getText().toString().trim();

        if (phone.isEmpty()) {
            register_phone_et.setError("手机号码不能为空");
            valid = false;
        } else {
            register_phone_et.setError(null);
        }

        if (type==2){
            if (validCode.isEmpty()){
                get_code_et.setError("验证码不能为空");
               valid=false;
            }else {
                get_code_et.setError(null);
            }
        }else {
            // Clears any earlier code error when only a code is being requested.
            get_code_et.setError(null);
        }

        return valid;
    }
    //发送获取验证码的请求
    private void SendValidRequest() {
        // This loading dialog is closed in onFinished, whatever the request's outcome.
        Utils.LoadingDialog("请稍后...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", "asdfghjkl");
        map.put("type", "cellphone");
        HttpUtils.Post("https://api.example/user/send-valid", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("验证码发送成功");
                // The button stays disabled until the countdown ends, which prevents a second code
                // request during those 60 seconds.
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
    //倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59s.
            get_code_btn.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            get_code_btn.setEnabled(true);
            get_code_btn.setText("获取验证码");
            get_code_btn.setBackgroundResource(R.drawable.button_background_ripple);
        }
    };
    //发送请求
    private void sendRequest() {
        Utils.LoadingDialog("请稍后...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", validCode);
        //绑定手机号
        HttpUtils.Post(token, "https://api.example/user/bind/phone", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("绑定成功");
                // onDestroy checks this flag to decide whether the login is kept.
                Utils.getPreferences().edit().putBoolean("cellphone",true).commit();
                // finish leads to onDestroy, which then opens the main screen.
                finish();
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so that no later tick or finish touches the button after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
        // A configuration change only rebuilds this screen, so the login is kept and nothing opened.
        if (isChangingConfigurations()) {
            return;
        }
        // With no bound phone, the stored token and uuid are cleared, so leaving this screen
        // without binding also ends the login.
        if (!Utils.getPreferences().getBoolean("cellphone",false)){
            Utils.getPreferences().edit().putString("user_token",null).commit();
            Utils.getPreferences().edit().putString("user_uuid",null).commit();
            Utils.getPreferences().edit().putBoolean("cellphone",false).commit();
        }
        // Reached whether or not the binding succeeded.
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }
}

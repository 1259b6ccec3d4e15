/*
 * Handles password reset in two steps: request a verification code for a phone number, then submit
 * a new password with that code. validate(type) reads all four inputs into the shared fields
 * phone, password, validCode and passwordTrue. The two request methods send those fields, so
 * validate must succeed before either one runs. After a code is sent, the code button stays
 * disabled for 60 seconds under a CountDownTimer, and onDestroy cancels that timer.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

@ContentView(R.layout.activity_forget)
public class ForgetActivity extends BaseActivity {
    @ViewInject(R.id.register_phone_et)
    EditText register_phone_et;
    @ViewInject(R.id.reg_pwd)
    EditText reg_pwd;
    @ViewInject(R.id.reg_pwd_true)
    EditText reg_pwd_true;
    @ViewInject(R.id.get_code_et)
    EditText get_code_et;
    @ViewInject(R.id.get_code_btn)
    Button get_code_btn;
    /**
     * Written by validate and read by SendValidRequest and resetRequest, so they always hold the
     * values from the last validation.
     */
    String phone,password,validCode,passwordTrue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        setHeadTitle("重置密码");
    }

    @Event({R.id.get_code_btn,R.id.reg_btn})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.get_code_btn:
                if(validate(1)){
                    SendValidRequest();
                }
                break;
            case R.id.reg_btn:
                if(validate(2)){
                    resetRequest();
                }
                break;
        }
    }

    /**
     * Type 1 checks only the phone, for a code request; type 2 also checks the password, its
     * confirmation and the code. Every check runs even after one fails, so all field errors show
     * at once, and a passing field has its old error cleared.
     */
    public boolean validate(int type) {
        boolean valid = true;
        phone = register_phone_et.getText().toString().trim();
        password = reg_pwd.getText().toString().trim();
        validCode = get_code_et.getText().toString().trim();
        passwordTrue = reg_pwd_true.getText().toString().trim();
        if (phone.isEmpty()) {
            register_phone_et.setError("手机号码不能为空");
            valid = false;
        } else {
            register_phone_et.setError(null);
        }
        if(type==2) {
            // Trimmed passwords need at least 6 characters, so "12345" is rejected and "123456"
            // passes.
            if (password.isEmpty() || password.length() < 6) {
                reg_pwd.setError("密码不能低于6位");
                valid = false;
            } else {
                reg_pwd.setError(null);
            }
            // The trimmed confirmation must equal the trimmed password exactly.
            if (!passwordTrue.equals(password)) {
                reg_pwd_true.setError("两次密码不一致");
                valid = false;
            } else {
                reg_pwd_true.setError(null);
            }
            if (validCode.isEmpty()) {
                get_code_et.setError("验证码不能为空");
                valid = false;
            } else {
                get_code_et.setError(null);
            }
        }else{
            // A code request clears any code error left over from an earlier reset attempt.
            get_code_et.setError(null);
        }
        return valid;
    }

    private void SendValidRequest() {
        // The loading dialog is dismissed in onFinished, after success or failure.
        Utils.LoadingDialog("请稍后...",this);
        Map<String,Object> map = new HashMap<>();
        map.put("account",phone);
        map.put("type","reset");
        HttpUtils.Post("https://api.app.example/user/send-valid",map,new HttpCallback(){
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("验证码发送成功");
                // The button stays disabled, with the disabled background, until the timer's
                // onFinish restores it. If sending fails, the button stays enabled so the user can
                // try again.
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


    private void resetRequest() {
        Utils.LoadingDialog("请稍后...",this);
        Map<String,Object> map = new HashMap<>();
        map.put("account",phone);
        map.put("password",password);
        map.put("valid_code",validCode);
        HttpUtils.Post("https://api.app.example/user/resetpass",map,new HttpCallback(){
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("重置成功");
                // After a successful reset the screen closes.
                finish();
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }


    /**
     * Runs 60000 ms and ticks every 1000 ms. The label uses integer division, so 59999 ms
     * remaining shows as 59s.
     */
    private CountDownTimer timer = new CountDownTimer(1000*60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            get_code_btn.setText(millisUntilFinished/1000+"s后获取");
        }
        @Override
        public void onFinish() {
            get_code_btn.setEnabled(true);
            get_code_btn.setText("获取验证码");
            get_code_btn.setBackgroundResource(R.drawable.button_background_ripple);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer so no later tick touches the button after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

}

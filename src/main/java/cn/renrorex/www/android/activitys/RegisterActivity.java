/*
 * Phone-based sign-up screen that requests an SMS code, submits registration, then logs the new
 * account straight in. Clicks go through one xUtils-bound handler. The code button posts the phone
 * number with a freshly salted BCrypt value and, on success, locks itself behind a 60-second
 * countdown. The register button validates the fields and posts them, and a successful register
 * chains into a login request that stores the returned user and opens MainActivity. The agreement
 * checkbox gates the register button, and the phone, code, password and invite fields are re-read
 * from the inputs on every click.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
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

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity{

    @ViewInject(R.id.register_phone_et)
    private EditText register_phone_et;

    @ViewInject(R.id.reg_pwd)
    private EditText reg_pwd;

    @ViewInject(R.id.invite_code)
    private EditText invite_code;

    @ViewInject(R.id.get_code_et)
    private EditText get_code_et;

    @ViewInject(R.id.reg_btn)
    private Button reg_btn;

    @ViewInject(R.id.get_code_btn)
    private Button get_code_btn;

    @ViewInject(R.id.reg_cb)
    private AppCompatCheckBox reg_cb;

    private String phone;

    private String code;

    private String password;

    private String invitecode;

    /**
     * Counts 60 s down in 1 s steps; the label shows whole seconds left by integer division, so
     * 45300 ms remaining reads as 45. It is started only from a successful code request and
     * cancelled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            get_code_btn.setText((millisUntilFinished / 1000)+"s后获取");
        }

        @Override
        public void onFinish() {
            get_code_btn.setEnabled(true);
            get_code_btn.setText("获取验证码");
            get_code_btn.setBackgroundResource(R.drawable.code_button_shape);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("注册");
        Utils.showSoftInputFromWindow(this,register_phone_et);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops a running countdown from touching get_code_btn after
        // the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
    /**
     * One handler serves four views; each branch reads its input fresh instead of relying on
     * earlier values.
     */
    @Event({R.id.get_code_btn,R.id.reg_btn,R.id.reg_cb,R.id.textView5})
    private void OnClick(View v){
        switch (v.getId()){
            case R.id.textView5:
                Intent intent  = new Intent(this,AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.get_code_btn:
                phone = register_phone_et.getText().toString().trim();
                // Only emptiness is checked here, so the trimmed number is sent as typed.
                if(phone.isEmpty()){
                    Utils.ToastUtils("手机号不能为空");
                }else {
                    // A new salt is generated on every tap, so each request carries a different
                    // "_" value.
                    getCodeRequest(phone,getBCrypt());
                }
                break;
            case R.id.reg_btn:
                phone = register_phone_et.getText().toString().trim();
                code  = get_code_et.getText().toString();
                password = reg_pwd.getText().toString();
                invitecode = invite_code.getText().toString();
                // Checks run in the order phone, code, password, and only the first failure is
                // reported; the invite code may be empty. Only the phone is trimmed, so code and
                // password are sent exactly as typed.
                if(phone.isEmpty()){
                    Utils.ToastUtils("手机号不能为空");
                }else if(code.isEmpty()){
                    Utils.ToastUtils("验证码不能为空");
                }else if(password.isEmpty()){
                    Utils.ToastUtils("密码不能为空");
                }else {
                    // The phone number fills both the email and nickname arguments.
                    RegisterRequest(phone,password,phone,code,invitecode);
                }
                break;
            case R.id.reg_cb:
                // This click is the only place that toggles the register button, so its enabled
                // state follows the last check change.
                if(reg_cb.isChecked()){
                    reg_btn.setBackgroundResource(R.drawable.job_button_shape);
                    reg_btn.setEnabled(true);
                }else {
                    reg_btn.setBackgroundResource(R.drawable.job_button_false_shape);
                    reg_btn.setEnabled(false);
                }
                break;
        }
    }
    //登录请求
    private void LoginRequest(String account , String password){
        // The progress dialog stays up until onFinished, which runs after either onSuccess or
        // onError.
        Utils.initDialog("正在登陆...",this);
        Map<String,Object> map = new HashMap<>();
        map.put("account",account);
        map.put("password",password);
        HttpUtils.Post("https://api.app-service.example/common/login", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Utils.ToastUtils("登陆成功");
                // The raw response body is handed to Utils.saveUser before MainActivity starts, so
                // the stored user is in place when the next screen opens.
                Utils.saveUser(s);
                Intent intent = new Intent(RegisterActivity.this,MainActivity.class);
                startActivity(intent);
                // finish removes the register screen so pressing back from MainActivity does not
                // return here.
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // An HttpException carries the server's response body, from which HttpUtils.getMsg
                // pulls the message shown; any other failure, such as no connection, gets a
                // generic toast.
                if (throwable instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) throwable;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX","失败--"+errorResult+"-----");
                } else {
                    Utils.ToastUtils("网络连接失败");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }
    /**
     * email and password are final because the success callback reuses them for the automatic
     * login.
     */
    private void RegisterRequest(final String email, final String password, String nickname, String valid_code, String invite_code) {
        Utils.initDialog("正在提交...",this);
        Map<String,Object> map = new HashMap<>();
        map.put("email",email);
        map.put("password",password);
        map.put("nickname",nickname);
        map.put("valid_code",valid_code);
        // The invite key is left out only when null is passed; an empty string from the field is
        // still sent.
        if(invite_code!=null){
            map.put("invite_code",invite_code);
        }
        HttpUtils.Post("https://api.app-service.example/common/register", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Utils.ToastUtils("注册成功");
                // Login is chained here, so it runs only after the server has accepted the
                // registration.
                LoginRequest(email,password);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (throwable instanceof HttpException) {
                    HttpException httpEx = (HttpException) throwable;
                    String errorResult = httpEx.getResult();
                    Log.i("RENROREX","失败--"+errorResult+"-----");
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                } else {
                    Utils.ToastUtils("网络连接失败");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    /**
     * 验证码请求
     * @param phone
     * @param bcrypt
     */
    private void getCodeRequest(String phone, String bcrypt) {
        // No progress dialog is shown for this request, so onFinished has nothing to dismiss.
        Map<String,Object> map = new HashMap<>();
        map.put("account",phone);
        map.put("_",bcrypt);
        HttpUtils.Post("https://api.app-service.example/common/send-valid-code", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("RENROREX","结果--"+s);
                Utils.ToastUtils("发送成功");
                // The button is disabled before the timer starts so no second request can be fired
                // during the countdown; the timer's onFinish re-enables it.
                get_code_btn.setEnabled(false);
                get_code_btn.setBackgroundResource(R.drawable.code_button_false_shape);
                timer.start();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (throwable instanceof HttpException) {
                    HttpException httpEx = (HttpException) throwable;
                    String errorResult = httpEx.getResult();
                    Log.i("RENROREX","失败--"+errorResult+"-----");
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                } else {
                    Utils.ToastUtils("网络连接失败");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    private String getBCrypt(){
        // Hashes a fixed string with a fresh random salt on each call, so the output differs every
        // time while still verifying against that string with BCrypt.checkpw.
        return BCrypt.hashpw("YOUR_SHARED_SECRET", BCrypt.gensalt());
    }
}

/*
 * Signs the user in with account name and password, or opens the forgot-password screen. The login
 * button trims both inputs and sends nothing if either is empty. Otherwise LoginRequest posts
 * them, stores the returned user, reads the saved token and calls upLoadClientId with the push
 * client id taken in onCreate. MainActivity opens only when that second request succeeds.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login_pwd)
public class LoginPWDActivity extends BaseActivity {
    @ViewInject(R.id.login_name)
    private EditText login_name;
    @ViewInject(R.id.login_pwd)
    private EditText login_pwd;
    @ViewInject(R.id.forget_btn)
    private Button forget_btn;
    private String username;
    private String password;
    private String token;

    String clientid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("账号登录");
        clientid = PushManager.getInstance().getClientid(this);
        // Opens the keyboard on the account field so typing can start at once.
        Utils.showSoftInputFromWindow(this, login_name);
    }

    @Event({R.id.forget_btn, R.id.login_btn})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.forget_btn:
                Intent intent = new Intent(LoginPWDActivity.this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn:
                // Trimming first means input of only spaces counts as empty and gets a toast
                // instead of a request.
                username = login_name.getText().toString().trim();
                password = login_pwd.getText().toString().trim();
                if (username.isEmpty() || password.isEmpty()) {
                    Utils.ToastUtils("账户名和密码不能为空");
                } else {
                    LoginRequest(username, password);
                }
                break;
            default:
                break;
        }
    }

    private void LoginRequest(String account, String password) {
        // The dialog shown here is dismissed in this request's onFinished, before the client id
        // upload completes.
        Utils.initDialog("正在登录...", LoginPWDActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        HttpUtils.Post("https://api.sample-app.example/common/login", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("登录成功");
                Utils.saveUser(result);
                // The token is read back from preferences after saveUser because upLoadClientId
                // appends it to its URL.
                token = Utils.getPreferences().getString("token", "");
                upLoadClientId();
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }

        });

    }

    /**
     * Posts the client id with the login token. Only its success leaves this screen for
     * MainActivity; a failure keeps the user here.
     */
    private void upLoadClientId() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientid", clientid);
        HttpUtils.Post("https://api.sample-app.example/common/change-clientid?token=" + token, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("登录成功");
                Log.i("RENROREX", result);
                Intent intent = new Intent(LoginPWDActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}

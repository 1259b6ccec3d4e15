/*
 * Runs an account-and-password login screen. validate checks and stores the typed fields, and
 * sendLoginRequest posts them with the push client id to the user login endpoint. On success, it
 * stores the returned token and user uuid, opens MainActivity and finishes. The forgot-password
 * link opens ForgetActivity. The cellphone flag and expiry values that LoginActivity saves are not
 * written here.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.LoginBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login_pwd)
public class LoginPWDActivity extends BaseActivity {

    @ViewInject(R.id.input_username)
    EditText input_username;
    @ViewInject(R.id.input_password)
    EditText input_password;

    String username;
    String password;

    /**
     * Read once in onCreate and sent with the login request.
     */
    String clientid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("账号登录");

        clientid = PushManager.getInstance().getClientid(this);
        Log.i("RENROREX", "LoginActivity---id====" + clientid);
    }
    /**
     * xUtils binds clicks on the login button and the forgot-password link to this method. The
     * login request is sent only when validate passes.
     */
    @Event({R.id.btn_login,R.id.forgotPassword_tv})
    private void Click(View v){
        switch (v.getId()){
            case R.id.btn_login:
                if (validate()){
                    sendLoginRequest();
                }
                break;
            case R.id.forgotPassword_tv:
                Intent intent = new Intent(this,ForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies the same rules as LoginActivity.validate: a non-empty username and a trimmed
     * password of at least six characters. A password of "12345" fails, while "123456" passes.
     * Each field's error is set or cleared on its own.
     */
    public boolean validate(){
        boolean valid=true;
        username=input_username.getText().toString().trim();
        password=input_password.getText().toString().trim();
        if (username.isEmpty()){
            input_username.setError("用户名不能为空");
            valid = false;
        }else {
            input_username.setError(null);
        }
        if (password.isEmpty()||password.length()<6){
            input_password.setError("密码不能低于6位");
            valid = false;
        }else {
            input_password.setError(null);
        }
        return valid;
    }

    /**
     * Shows a loading dialog that onFinished dismisses, and relies on validate having just filled
     * username and password.
     */
    private void sendLoginRequest(){
        Utils.LoadingDialog("请稍后...",this);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("account",username);
        map.put("password",password);
        map.put("clientid",clientid);
        HttpUtils.Post("https://api.example/user/login",map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The success toast appears before the response body is parsed.
                Utils.ToastUtils("登陆成功");
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                // The token is stored under "user_token" along with user_uuid. Unlike LoginActivity,
                // the next screen here is always MainActivity, whatever isCellphone says.
                Utils.getPreferences().edit().putString("user_token", bean.getData().getToken()).commit();
                Utils.getPreferences().edit().putString("user_uuid", bean.getData().getUser_uuid()).commit();
                Intent intent = new Intent(LoginPWDActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }
}

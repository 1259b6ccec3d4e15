/*
 * Runs the login screen, which offers two ways to sign in. The first posts the typed account and
 * password to the user login endpoint. The second authorizes through UMShareAPI and posts the
 * returned profile to the third-party login endpoint. Both success paths store the returned token,
 * user uuid, cellphone flag and expiry values in shared preferences, then open MainActivity or
 * BindPhoneActivity depending on that flag. The push client id read in initView is sent with every
 * request, so initView must run before any login. onActivityResult forwards results to UMShareAPI
 * for the third-party flow.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.renrorex.www.android.RenroRex;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.LoginBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.input_username)
    EditText input_username;
    @ViewInject(R.id.input_password)
    EditText input_password;

    /**
     * Filled by validate and read by sendLoginRequest, so they hold usable values only after
     * validate has returned true.
     */
    String username;
    String password;

    /**
     * Set once in initView from the push SDK and included in both login requests.
     */
    String clientid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("登录");
        RenroRex.getInstance().addActivity(this);
        setAPPTheme(this);
        // Runs after setHeadTitle, so the toolbar is already installed before this method may
        // start MainActivity.
        initView();
    }

    private void initView() {
        // A non-empty stored token means a previous login succeeded, so the user is sent straight
        // to MainActivity. No return follows, so the share config and client id setup below still
        // run before the activity finishes.
        if (!Utils.getPreferences().getString("user_token", "").equals("")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // Configures UMShareAPI to require authorization on the getPlatformInfo calls made from
        // Click.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        clientid = PushManager.getInstance().getClientid(this);
        Log.i("RENROREX", "LoginActivity---id====" + clientid);
    }

    /**
     * xUtils binds clicks on the six listed views to this method. The Intent is used only by the
     * register and forgot-password branches. The three third-party branches report back
     * asynchronously through umAuthListener.
     */
    @Event({R.id.btn_login, R.id.goreg_tv, R.id.forgotPassword_tv, R.id.login_wx_tv, R.id.login_qq_tv, R.id.login_sina_tv})
    private void Click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_login:
                if (validate()) {
                    sendLoginRequest();
                }
                break;
            case R.id.goreg_tv:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forgotPassword_tv:
                intent.setClass(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_qq_tv:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.login_wx_tv:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.login_sina_tv:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * Of its four callbacks, only onComplete leads to a server request. Errors and cancellation
     * are only logged, and the user sees no message.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("RENROREX", "onStart-----");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i("RENROREX", "授权成功-----");
            Log.i("RENROREX", "结果----" + share_media);
            String type = null;
            String openid = null;
            String unionsid = null;
            // Maps the platform to the server's type string and picks the key that holds the user
            // id. QQ and Sina read "uid", while WeChat reads "openid" and also "unionid". For QQ
            // and Sina, unionsid stays null, and for any other platform type stays null too.
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                type = "qq";
                openid = map.get("uid");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                type = "weixin";
                openid = map.get("openid");
                unionsid = map.get("unionid");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                type = "weibo";
                openid = map.get("uid");
            }
            String head = map.get("iconurl");
            String name = map.get("name");
            LoginRequest(type, openid, unionsid, head, name, clientid);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("RENROREX", "授权失败-----" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("RENROREX", "授权取消-----");
        }
    };

    /**
     * Shows a loading dialog and posts the third-party profile. The onFinished callback dismisses
     * the dialog, and the success path matches sendLoginRequest. For a QQ login, the map holds
     * type "qq", openid taken from "uid", head, name and clientid, with no unionids key.
     */
    private void LoginRequest(String type, String openid, String unionsid, String head, String name, String clientid) {
        Utils.LoadingDialog("正在登录...", this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("head", head);
        map.put("name", name);
        map.put("clientid", clientid);
        // The union id is sent only for WeChat, under the key "unionids".
        if (type.equals("weixin")) {
            map.put("unionids", unionsid);
        }
        HttpUtils.Post(null, "https://api.example/third/login", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                // Each value gets its own edit and synchronous commit, with the token written
                // first. All five are on disk before the next screen starts and reads them.
                Utils.getPreferences().edit().putString("user_token", bean.getData().getToken()).commit();
                Utils.getPreferences().edit().putString("user_uuid", bean.getData().getUser_uuid()).commit();
                Utils.getPreferences().edit().putBoolean("cellphone", bean.getData().isCellphone()).commit();
                Utils.getPreferences().edit().putInt("token_expired", bean.getData().getToken_expired()).commit();
                Utils.getPreferences().edit().putInt("token_refresh_expired", bean.getData().getToken_refresh_expired()).commit();

                // Both branches call finish, so the login screen does not remain behind the next
                // screen.
                if (bean.getData().isCellphone()) { // 如果手机号不为空进主页，否则进入绑定手机号
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException carries the server's response body, which HttpUtils.getReason
                // turns into the toast text. Any other failure shows a generic network message.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
                    Utils.ToastUtils(HttpUtils.getReason(errorResult));
                } else {
                    Utils.ToastUtils("请检查您的网络然后重试");
                }
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    /**
     * Looks up the toolbar in the layout, sets its title and installs it as the action bar. This
     * requires the layout to be present already when onCreate calls it.
     */
    @Override
    protected void setHeadTitle(String headTitle) {
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.toolbar);
        toolBar.setTitle(headTitle);
        setSupportActionBar(toolBar);
    }


    /**
     * Trims both inputs and stores them in the fields. The username must be non-empty and the
     * password at least six characters after trimming. For example, "  abc12 " trims to "abc12" (5
     * characters) and fails. Each field is checked on its own, so both errors can show at once,
     * and a field that passes has its earlier error cleared.
     */
    public boolean validate() {
        boolean valid = true;
        username = input_username.getText().toString().trim();
        password = input_password.getText().toString().trim();
        if (username.isEmpty()) {
            input_username.setError("用户名不能为空");
            valid = false;
        } else {
            input_username.setError(null);
        }
        if (password.isEmpty() || password.length() < 6) {
            input_password.setError("密码不能低于6位");
            valid = false;
        } else {
            input_password.setError(null);
        }
        return valid;
    }

    /**
     * Posts account, password and clientid, relying on validate having just filled username and
     * password. The stored values and the next-screen choice match LoginRequest.
     */
    private void sendLoginRequest() {
        Utils.LoadingDialog("请稍后...", this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("account", username);
        map.put("password", password);
        map.put("clientid", clientid);
        HttpUtils.Post("https://api.example/user/login", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                Utils.getPreferences().edit().putString("user_token", bean.getData().getToken()).commit();
                Utils.getPreferences().edit().putString("user_uuid", bean.getData().getUser_uuid()).commit();
                Utils.getPreferences().edit().putBoolean("cellphone", bean.getData().isCellphone()).commit();
                Utils.getPreferences().edit().putInt("token_expired", bean.getData().getToken_expired()).commit();
                Utils.getPreferences().edit().putInt("token_refresh_expired", bean.getData().getToken_refresh_expired()).commit();


                if (bean.getData().isCellphone()) { // 如果手机号不为空进主页，否则进入绑定手机号
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The else branch covers any failure that is not an HttpException, such as a lost
                // connection.
                if (ex instanceof org.xutils.ex.HttpException) { //网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
                    Utils.ToastUtils(HttpUtils.getReason(errorResult));
                } else {
                    //其他错误
                    Utils.ToastUtils("请检查您的网络然后重试");
                }

            }
        });
    }

    /**
     * The third-party authorization returns through this activity's results, so they are handed to
     * UMShareAPI after the base class handles them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

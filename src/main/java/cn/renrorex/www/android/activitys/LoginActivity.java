/*
 * Shows the login screen and signs the user in with a QQ, WeChat or Weibo account through the
 * social SDK, or forwards to password login or registration. A platform tap calls getPlatformInfo.
 * umAuthListener.onComplete then maps the returned fields to a platform label and open id and
 * passes them to LoginRequest, which posts them to fast-login. On success it stores the user,
 * reads the saved token and calls upLoadClientId, which posts the push client id taken in
 * onCreate. Only that second success opens MainActivity and finishes this screen.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.renrorex.www.android.RenroRexApplication;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    /**
     * Read from the "type" intent extra in onCreate, defaulting to 1. Back then closes only this
     * screen for 1 and calls the application's exit for any other value.
     */
    private int type = 1;
    private String token;
    /**
     * Push client id, read once in onCreate and sent by upLoadClientId after a fast login
     * succeeds.
     */
    String clientid;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenroRexApplication.getInstance().addActivity(this);
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.my_toolbar);
        toolBar.setTitle("登录");
        setSupportActionBar(toolBar);
        type = this.getIntent().getIntExtra("type", 1);
        // The share config is installed in onCreate, before any button can call getPlatformInfo,
        // so every third-party login here uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (Utils.getPreferences().getString("token", "") != "") {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        clientid = PushManager.getInstance().getClientid(this);
        Log.i("RENROREX", "LoginActivity---id====" + clientid);
    }

    /**
     * Bound by xUtils event injection to the five views. Phone login and register only start
     * another screen, while the three platform views start SDK authorization that ends in
     * umAuthListener.
     */
    @Event({R.id.phone_login_tv, R.id.login_wx_tv, R.id.login_qq_tv, R.id.login_sina_tv, R.id.goreg_btn})
    private void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.phone_login_tv:
                intent.setClass(LoginActivity.this, LoginPWDActivity.class);
                startActivity(intent);
                break;
            case R.id.login_wx_tv:
                Log.i("RENROREX", "点击微信登陆");
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.login_qq_tv:
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.login_sina_tv:
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.goreg_btn:
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;

        }

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("RENROREX", "授权成功-----");
            Log.i("RENROREX", "结果----" + data.toString());
            // This local type is the platform label sent to the server, and it shadows the int
            // field of the same name.
            String type = null;
            String openid = null;
            String unionsid = null;

            // QQ and SINA report the user id under "uid" and WEIXIN under "openid". Only WEIXIN
            // supplies a unionid, so it stays null for the others.
            if (platform.equals(SHARE_MEDIA.QQ)) { //qq
                type = "qq";
                openid = data.get("uid");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "weixin";
                openid = data.get("openid");
                unionsid = data.get("unionid");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "weibo";
                openid = data.get("uid");
            }
            String head = data.get("iconurl");
            String name = data.get("name");
            LoginRequest(type, openid, unionsid, head, name);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("RENROREX", "授权失败-----" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("RENROREX", "授权取消-----");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the platform authorization result back to the SDK so it can finish the flow begun
        // by getPlatformInfo and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress dialog, posts the login fields as a map and dismisses the dialog in
     * onFinished. The union id goes under the key "unionids" and only for WeChat.
     */
    private void LoginRequest(String type, String openid, String unionsid, String head, String name) {
        Utils.initDialog("正在登录...", LoginActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("head", head);
        map.put("name", name);
        if (type.equals("weixin")) {
            map.put("unionids", unionsid);
        }
        HttpUtils.Post("https://api.sample-app.example/common/fast-login", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.saveUser(result);
                // The token is read back after saveUser because upLoadClientId puts this field in
                // its URL.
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
     * Second request of the login chain; its success, not the login's, opens MainActivity. Its
     * onFinished is empty because the first request already dismissed the dialog.
     */
    private void upLoadClientId() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientid", clientid);
        HttpUtils.Post("https://api.sample-app.example/common/change-clientid?token=" + token, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("登录成功");
                Log.i("RENROREX", result);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 1) {
                finish();
            } else {
                RenroRexApplication.getInstance().exit();
            }
        }
        return false;
    }
}

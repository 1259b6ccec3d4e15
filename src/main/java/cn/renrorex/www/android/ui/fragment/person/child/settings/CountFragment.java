/*
 * Shows whether QQ, Weibo and WeChat are bound, judged by whether each one's id stored in
 * SharedPreferences is non-empty. Tapping an unbound platform asks the UMShareAPI SDK for that
 * platform's user info. The shared listener turns the result into a type and an id and posts them
 * to the bind endpoint. On success the id is saved under the same preference key initView reads,
 * and the label and flag are flipped. onActivityResult passes results to the SDK so the listener
 * gets the authorization outcome.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.count_fragment)
public class CountFragment extends BaseActivity{

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.weixin_tv)
    TextView weixin_tv;
    @ViewInject(R.id.qq_tv)
    TextView qq_tv;
    @ViewInject(R.id.weibo_tv)
    TextView weibo_tv;

    /**
     * true means the platform is unbound and a tap may start binding; false makes taps on that row
     * do nothing.
     */
    boolean isWeixin;
    boolean isQq;
    boolean isWeibo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    private void initView() {
        setHeadTitle("账号绑定");
        // Asks the SDK to run authorization when fetching user info. The config is applied before
        // any tap can call getPlatformInfo.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        // An empty or missing stored id counts as unbound. Each platform has its own key, and
        // LoginRequest writes to the same key.
        if (Utils.getPreferences().getString("user_qq_openid","").equals("")){
            qq_tv.setText("未绑定");
            isQq=true;
        }else {
            qq_tv.setText("已绑定");
            isQq=false;
        }

        if (Utils.getPreferences().getString("user_weibo_id","").equals("")){
            weibo_tv.setText("未绑定");
            isWeibo=true;
        }else {
            weibo_tv.setText("已绑定");
            isWeibo=false;
        }

        if (Utils.getPreferences().getString("user_weixin_app_id","").equals("")){
            weixin_tv.setText("未绑定");
            isWeixin=true;
        }else {
            weixin_tv.setText("已绑定");
            isWeixin=false;
        }
    }

    @Event({R.id.weibo_rel,R.id.qq_rel,R.id.weixin_rel})
    private void Click(View v){
        switch (v.getId()){
            case R.id.weibo_rel:
                // Only unbound rows start authorization. This screen offers no way to unbind.
                if (isWeibo){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA,umAuthListener);
                }
                break;
            case R.id.qq_rel:
                if (isQq){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ,umAuthListener);
                }
                break;
            case R.id.weixin_rel:
                if (isWeixin){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,umAuthListener);
                }
                break;
        }
    }

    /**
     * One listener serves all three platforms, and the platform argument decides which fields are
     * read.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("RENROREX","onStart-----");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("RENROREX","授权成功-----");
            // only the field names are logged, the values hold access tokens
            Log.i("RENROREX","结果----"+data.keySet());
            String type = null;
            String openid = null;
            String unionsid=null;
            // QQ and Weibo take the id from "uid". WeChat takes "openid" and also "unionid", which
            // is sent only for WeChat.
            if (platform.equals(SHARE_MEDIA.QQ)) {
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
            LoginRequest(type, openid, unionsid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("RENROREX","授权失败-----"+t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("RENROREX","授权取消-----");
        }
    };

    /**
     * Builds the form body from type and openid, adding the WeChat union id under "unionids". A
     * loading dialog is shown first.
     */
    private void LoginRequest(final String type, final String openid, String unionsid) {
        Utils.LoadingDialog("正在绑定...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        if (type.equals("weixin")) {
            map.put("unionids", unionsid);
        }

        HttpUtils.Post(MainActivity.token, "https://api.learnapp.example/third/bind", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("绑定成功");
                if (type.equals("qq")) {
                    // commit writes the id synchronously, so the next time this screen opens,
                    // initView sees the platform as bound.
                    Utils.getPreferences().edit().putString("user_qq_openid", openid).commit();
                    qq_tv.setText("已绑定");
                    isQq=false;
                } else if (type.equals("weixin")) {
                    Utils.getPreferences().edit().putString("user_weixin_app_id", openid).commit();
                    weixin_tv.setText("已绑定");
                    isWeixin=false;
                } else if (type.equals("weibo")) {
                    Utils.getPreferences().edit().putString("user_weibo_id", openid).commit();
                    weibo_tv.setText("已绑定");
                    isWeibo=false;
                }
            }

            @Override
            public void onFinished() {
                // Closes the loading dialog once the request ends, whether it succeeded or failed.
                Utils.dismisDialog();
            }
        });
    }



    /**
     * The SDK gets the authorization screen's result through this call, and umAuthListener is
     * notified from there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows whether the account is bound to QQ, WeChat and Weibo, and lets the user bind any that are
 * unbound. initView reads the binding state from three SharedPreferences keys and mirrors it into
 * three booleans and the row labels. Tapping an unbound row asks UMShareAPI for that platform's
 * user info. onActivityResult forwards the result to it, and umAuthListener maps the platform to a
 * type and id that LoginRequest posts to the bind endpoint. On success the matching label, flag
 * and preference are updated, so that row then ignores taps.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_count)
public class CountActivity extends BaseActivity {
    @ViewInject(R.id.qq_tv)
    private TextView qq_tv;
    @ViewInject(R.id.weixin_tv)
    private TextView weixin_tv;
    @ViewInject(R.id.weibo_tv)
    private TextView weibo_tv;
    //是否有绑定
    private boolean isQq;
    private boolean isWeixin;
    private boolean isWeibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("账号绑定");
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // A missing key reads as the default "", so both absent and empty values count as unbound
        // ("未绑定"); any other value counts as bound ("已绑定").
        if (Utils.getPreferences().getString("user_weibo_id", "").equals("")) {
            weibo_tv.setText("未绑定");
            isWeibo = false;
        } else {
            weibo_tv.setText("已绑定");
            isWeibo = true;
        }
        if (Utils.getPreferences().getString("user_qq_openid", "").equals("")) {
            qq_tv.setText("未绑定");
            isQq = false;
        } else {
            qq_tv.setText("已绑定");
            isQq = true;
        }
        if (Utils.getPreferences().getString("user_weixin_id", "").equals("")) {
            weixin_tv.setText("未绑定");
            isWeixin = false;
        } else {
            weixin_tv.setText("已绑定");
            isWeixin = true;
        }
    }

    @Event({R.id.weibo_rel, R.id.qq_rel, R.id.weixin_rel})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.weibo_rel:
                // Bound platforms are skipped, so a bound row cannot start a second authorization.
                if (!isWeibo) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                }
                break;
            case R.id.qq_rel:
                if (!isQq) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.weixin_rel:
                if (!isWeixin) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of the third-party login screen forwarded here in order to
        // report it to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("RENROREX", "授权成功-----");
            Log.i("RENROREX", "结果----" + data.keySet().toString());
            String type = null;
            String openid = null;
            String unionsid = null;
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
            //提交数据
            LoginRequest(type, openid, unionsid);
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

    /**
     * 请求
     *
     * @param type     类型（qq,weixin,weibo）
     * @param openid   第三方id
     * @param unionsid 第三方统一id
     */
    private void LoginRequest(final String type, final String openid, final String unionsid) {
        // The progress dialog shown here is dismissed in onFinished, which runs after either
        // onSuccess or onError.
        Utils.initDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        // A union id is sent only for WeChat, under the key "unionids"; QQ and Weibo requests
        // carry just type and openid.
        if (type.equals("weixin")) {
            map.put("unionids", unionsid);
        }
        HttpUtils.Post("https://api.app-host.example/common/bind" + "?token=" + MainActivity.token, map, new Callback
                .CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("绑定成功");
                // The type string selects which label, flag and preference key to update. For
                // WeChat, the example "weixin" writes both user_weixin_id and user_weixin_unionid,
                // so initView shows the row as bound on the next visit.
                if (type.equals("weibo")) {
                    weibo_tv.setText("已绑定");
                    isWeibo = true;
                    Utils.getPreferences().edit().putString("user_weibo_id", openid).commit();
                } else if (type.equals("qq")) {
                    qq_tv.setText("已绑定");
                    isQq = true;
                    Utils.getPreferences().edit().putString("user_qq_openid", openid).commit();
                } else if (type.equals("weixin")) {
                    weixin_tv.setText("已绑定");
                    isWeixin = true;
                    Utils.getPreferences().edit().putString("user_weixin_id", openid).commit();
                    Utils.getPreferences().edit().putString("user_weixin_unionid",
                            unionsid).commit();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // HTTP-status failures show the server's message from the error body; any other
                // failure shows a generic "绑定失败" (bind failed) toast.
                if (ex instanceof HttpException) {
                    //网络错误 http code异常
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
                } else {
                    Utils.ToastUtils("绑定失败");
                    Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after either success or error, so the dialog opened in LoginRequest is
                // always closed.
                Utils.dismisDialog();
            }
        });
    }
}

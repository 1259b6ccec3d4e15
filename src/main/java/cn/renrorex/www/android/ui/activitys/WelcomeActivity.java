/*
 * Full-screen splash that waits two seconds and then routes the user. With a stored token, the
 * user goes to the main screen or to phone binding, depending on a saved flag; without one,
 * first-launch users go to the guide and others to the main screen. Before the countdown starts,
 * the token's saved deadlines are compared with the current epoch seconds. Past the refresh
 * deadline, the preferences are cleared and the token is dropped; past only the access deadline, a
 * refresh request runs alongside the countdown and writes its result back to preferences.
 * onDestroy cancels both the timer and the request.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.TokenBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    /**
     * Read from a separate preference store than the token, defaulting to true.
     */
    private boolean isFirst = true;

    String token;

    /**
     * Expiry deadlines in epoch seconds, compared with getTime; each is 0 when nothing is saved.
     */
    private int token_expired;
    private int token_refresh_expired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();
    }


    /**
     * Fires onFinish once after 2000 ms; its 1000 ms ticks do nothing.
     */
    private CountDownTimer notAdvert = new CountDownTimer(2000, 1000) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            goMainActivity();
        }
    };

    private void initView() {

        isFirst = Utils.getOnePreferences().getBoolean("isFirst", true);
        token = Utils.getPreferences().getString("user_token", null);
        token_expired = Utils.getPreferences().getInt("token_expired", 0);
        token_refresh_expired = Utils.getPreferences().getInt("token_refresh_expired", 0);
        // With no saved token, expiry is skipped and routing falls through to the guide or main
        // screen.
        if (token != null) {
            isOverdue();

        }
        // Started after isOverdue, so a token dropped there is already null when goMainActivity
        // runs.
        notAdvert.start();   // 开始倒计时计时 不显示广告

        initMTA();

    }

    private void initMTA() {
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.1");
            LogUtils.d("MTA初始化成功");
        } catch (MtaSDkException e) {
            LogUtils.d("MTA初始化失败" + e);
        }
    }

    private void isOverdue() {

        // The refresh deadline is checked first, so passing it wins over the access deadline.
        // Example: with now 1000, token_expired 900 and token_refresh_expired 950, preferences are
        // cleared and nothing is refreshed. With token_refresh_expired 1200 instead, only a
        // refresh is sent. Missing values read as 0, so a token without saved deadlines is treated
        // as fully expired.
        if (getTime() > token_refresh_expired) {
            // Clears every key in this store, including the token, its deadlines and the cellphone
            // flag.
            Utils.getPreferences().edit().clear().commit();
            Log.i("RENROREX", "刷新时间过期---");
            token = null;

        } else if (getTime() > token_expired) {
            Log.i("RENROREX", "token过期---");
            refreshToken();
        }

    }


    private void goMainActivity() {

        if (token != null) {
            // A logged-in user without the saved cellphone flag is sent to phone binding instead
            // of the main screen.
            if (Utils.getPreferences().getBoolean("cellphone", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                startActivity(intent);
            }
        } else if (isFirst) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        // Removes the splash so back navigation does not return to it.
        finish();
    }

    /**
     * Kept so onDestroy can cancel a refresh that is still running.
     */
    org.xutils.common.Callback.Cancelable cancelable;


    private void refreshToken() {

        // Sends the current token; on success, the new token and both deadlines are each committed
        // separately to preferences.
        cancelable = HttpUtils.Get(token, "https://api.example/user/refresh", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "token refreshed");

                TokenBean bean = new Gson().fromJson(result, TokenBean.class);
                Utils.getPreferences().edit().putString("user_token", bean.getData().getToken()).commit();
                Utils.getPreferences().edit().putInt("token_expired", bean.getData().getToken_expired()).commit();
                Utils.getPreferences().edit().putInt("token_refresh_expired", bean.getData().getToken_refresh_expired()).commit();


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.i("RENROREX", "token请求失败---" + ex.toString());

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                Log.i("RENROREX", "请求取消----");
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot navigate after the activity is destroyed.
        notAdvert.cancel();
        if (cancelable != null) {
            cancelable.cancel();
        }
    }


    /**
     * Current time in whole seconds as an int, converted through a string and logged.
     */
    public int getTime() {
        long time = System.currentTimeMillis() / 1000;
        String str = String.valueOf(time);
        Log.i("RENROREX", str);
        return Integer.parseInt(str);
    }


}

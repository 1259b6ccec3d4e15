/*
 * Base xUtils string callback whose success, cancel and finish hooks do nothing, for callers to
 * override while calling super. On error it logs and shows one toast: a login-expired message for
 * HTTP 401, the reason HttpUtils.getReason takes from the response body for other HTTP errors, and
 * a check-your-network message for any non-HTTP failure.
 */
package cn.renrorex.www.android.utils;

import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class HttpCallback implements Callback.CommonCallback<String> {
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            String errorResult = httpEx.getResult();
            Log.e("RENROREX","失败--" + errorResult + "-----" );
            // A 401 status is treated as an expired login, so the response body is not parsed for
            // a reason.
            if (((HttpException) ex).getCode()==401){
                Utils.ToastUtils("登陆已过期，请重新登陆");
            }else {
                Utils.ToastUtils(HttpUtils.getReason(errorResult));
            }
        } else {
            Utils.ToastUtils("请检查您的网络然后重试");
        }
        Log.e("RENROREX", "错误----" + ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}

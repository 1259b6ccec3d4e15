/*
 * Shows the stored wallet balance and offers two actions: opening WalletListActivity, or
 * withdrawing. A withdrawal first checks for a stored WeChat union id. If none is stored, a dialog
 * offers to open CountActivity for binding; otherwise an empty POST goes to the cash endpoint, and
 * on success the stored and displayed balances are both set to "0.0".
 */
package cn.renrorex.www.android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity {

    @ViewInject(R.id.my_wallet_tv)
    private TextView my_wallet_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("钱包");
        my_wallet_tv.setText(Utils.toDouble(Utils.getPreferences().getString("user_balance", "0.0")));
    }

    @Event({R.id.withdraw_btn,R.id.wallet_list_btn})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_list_btn:
                Intent intent = new Intent(this, WalletListActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw_btn:
                // An empty or missing "user_weixin_unionid" means no WeChat account is bound, so a
                // withdrawal cannot be sent yet.
                if(Utils.getPreferences().getString("user_weixin_unionid","").equals("")){
                    showPayDialog();
                }else{
                    sendDrawRequest();
                }
                break;
        }
    }

    /*提示绑定微信的对话框*/

    private void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您还没有绑定微信，立即绑定?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The positive button opens CountActivity. The negative button has a null
                // listener, so it only dismisses the dialog.
                Intent intent=new Intent(WalletActivity.this,CountActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }



    /**
     * 提现
     */
    private void sendDrawRequest() {

        // The body is an empty map, because the token travels in the query string and the request
        // carries no other fields.
        Map<String, Object> map = new HashMap<>();

        String url = "https://api.shop.example/pay/weixin/cash";
        url += "?token=" + MainActivity.token;
        HttpUtils.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("提现成功");
                // commit writes synchronously. The local balance is reset to zero without reading
                // the new balance back from the server.
                Utils.getPreferences().edit().putString("user_balance","0.0").commit();
                my_wallet_tv.setText("0.0");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // For HTTP errors the server's message is shown as a toast and the raw body is
                // logged. Other failures show a generic failure toast.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("RENROREX", "失败--" + errorResult + "-----");

                } else {
                    Utils.ToastUtils("提现失败");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}

/*
 * Lets the user pick a red-person certification score from five fixed options and saves it to the
 * server. The current value is read from shared preferences under "user_red_score", shown on
 * screen and mapped to a dialog index in check. Choosing an item in the single-choice dialog
 * updates finalNum and check at once, and confirming sends finalNum in a PUT. The preference is
 * written only after the server succeeds; a failure reloads finalNum and the label from the
 * preference.
 */
package cn.renrorex.www.android.activitys;

import android.content.DialogInterface;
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

@ContentView(R.layout.activity_be_experts)
public class BeExpertsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("红人认证");
        // The score is stored as a string, and a missing key gives "0"; a value other than 0, 5,
        // 10, 20 or 50 leaves check at 0, so the dialog preselects the first item.
        finalNum = Integer.parseInt(Utils.getPreferences().getString("user_red_score","0"));
        experts_num_tv.setText(""+finalNum);
        switch (finalNum){
            case 0:check = 0;break;
            case 5:check=1;break;
            case 10:check=2;break;
            case 20:check=3;break;
            case 50:check=4;break;
        }
    }
    @ViewInject(R.id.experts_num_tv)
    private TextView experts_num_tv;

    private AlertDialog.Builder builder;
    /**
     * items and nums are parallel arrays: the label at index i stands for nums[i], so index 3
     * means 20.
     */
    final   String[]items={"免积分","5积分","10积分","20积分","50积分"};
    int[] nums = new int[]{0,5,10,20,50};
    private int finalNum = 0;
    private int check = 0;
    /**
     * Builds a new dialog on each click so that it opens with the current check preselected.
     */
    private void initDialog(){
        Log.i("APP", check+"--------");
        builder = new AlertDialog.Builder(this);
        builder.setTitle("选择积分");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finalNum already holds the last tapped option, so the label shows it before the
                // server replies.
                experts_num_tv.setText(""+finalNum);
                sendRequest();
            }
        });
        builder.setSingleChoiceItems(items, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("APP", items[which]);
                // Takes effect as soon as an item is tapped; pressing cancel does not restore
                // finalNum or check.
                finalNum = nums[which];
                check = which;
                Log.i("APP", check+"--------");
            }
        });
        builder.show();
    }
    @Event(R.id.experts_rel)
    private void OnClick(View v){
        switch (v.getId()){
            case R.id.experts_rel:

                initDialog();
                break;
        }
    }
    private void sendRequest(){
        Map<String, String> map = new HashMap<>();
        map.put("score",""+finalNum);
        HttpUtils.Put("https://api.app.example/config/red-score?token="+MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
               Utils.ToastUtils("修改成功");
                // commit writes synchronously, and this stored value is what onCreate and the
                // error path read back.
                Utils.getPreferences().edit().putString("user_red_score",""+finalNum).commit();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP", "失败--" + errorResult + "-----");
                } else {
                    Utils.ToastUtils("修改失败");
                }
                // Rolls the shown value back to the last one saved.
                finalNum = Integer.parseInt(Utils.getPreferences().getString("user_red_score","0"));
                experts_num_tv.setText(""+finalNum);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

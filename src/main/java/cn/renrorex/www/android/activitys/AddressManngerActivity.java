/*
 * Shows the user's delivery address and lets it be created or edited. On create it fetches the
 * address list. If the list has entries, it fills the three fields from the first one and keeps
 * its uuid, with isNew false; if it is empty, it shows the empty-address panel and sets isNew to
 * true. Each field row opens AddressEditActivity with a type and request code of 1, 2 or 3, and
 * onActivityResult writes the returned text into the matching field. Saving, from the save text or
 * the menu action, requires all three fields to be non-empty. It then POSTs a new address when
 * isNew is set, or PUTs to the stored uuid otherwise.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.AddressBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_address_mannger)
public class AddressManngerActivity extends BaseActivity {
    @ViewInject(R.id.address_person_tv)
    private TextView address_person_tv;

    /**
     * These codes serve both as the editor's "type" extra and as the request code;
     * onActivityResult matches the literal values 1, 2 and 3, so the two must stay in step.
     */
    private int PERSONNAME = 1;
    private int PHONE = 2;
    private int ADDRESS = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("收货地址管理");

        sendRequest();

    }
    @ViewInject(R.id.address_phone_tv)
    private TextView address_phone_tv;
    @ViewInject(R.id.address_address_tv)
    private TextView address_address_tv;
    @ViewInject(R.id.address_temp)
    private LinearLayout address_temp;
    @ViewInject(R.id.notaddress_lin)
    private LinearLayout notaddress_lin;
    @ViewInject(R.id.saveaddress_tv)
    private TextView saveaddress_tv;
    /**
     * One handler serves the three field rows, the empty-address panel and the save text; the
     * editor intent is built up front but used only by the row cases.
     */
    @Event({R.id.address_person_rel,R.id.address_phone_rel,R.id.address_address_rel,R.id.notaddress_lin,R.id.saveaddress_tv})
    private void OnClick(View view){
        Intent intent = new Intent(this,AddressEditActivity.class);
        switch (view.getId()){
            case R.id.saveaddress_tv://保存
                // isNew comes from the last address fetch and is true only when the server
                // returned no address.
                if (isNew){
                    String name = address_person_tv.getText().toString();
                    String phone = address_phone_tv.getText().toString();
                    String address = address_address_tv.getText().toString();
                    if (!name.isEmpty()
                            &&!phone.isEmpty()
                            &&!address.isEmpty()){
                        addAddress(address,name,phone);
                    }else {
                        Utils.ToastUtils("不能为空哦");
                    }
                } else {
                    //修改
                    String name = address_person_tv.getText().toString();
                    String phone = address_phone_tv.getText().toString();
                    String address = address_address_tv.getText().toString();
                    if (!name.isEmpty()
                            &&!phone.isEmpty()
                            &&!address.isEmpty()){
                        exchangeAddress(address,name,phone);
                    }else {
                        Utils.ToastUtils("不能为空哦");
                    }
                }
                break;
            // Sends the current text so the editor starts from it; the request code equals the
            // type.
            case R.id.address_person_rel:
                intent.putExtra("type",PERSONNAME);
                intent.putExtra("data",address_person_tv.getText().toString());
                startActivityForResult(intent,PERSONNAME);
                break;
            case R.id.address_phone_rel:
                intent.putExtra("type",PHONE);
                intent.putExtra("data",address_phone_tv.getText().toString());
                startActivityForResult(intent,PHONE);
                break;
            case R.id.address_address_rel:
                intent.putExtra("type",ADDRESS);
                intent.putExtra("data",address_address_tv.getText().toString());
                startActivityForResult(intent,ADDRESS);
                break;
            // Swaps the empty-address panel for the blank fields and the save text, so a first
            // address can be entered.
            case R.id.notaddress_lin://无地址
                address_temp.setVisibility(View.VISIBLE);
                notaddress_lin.setVisibility(View.GONE);
                saveaddress_tv.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_comit:
                //发送请求
                if (isNew){
                    String name = address_person_tv.getText().toString();
                    String phone = address_phone_tv.getText().toString();
                    String address = address_address_tv.getText().toString();
                    if (!name.isEmpty()
                            &&!phone.isEmpty()
                            &&!address.isEmpty()){
                        addAddress(address,name,phone);
                    }else {
                        Utils.ToastUtils("不能为空哦");
                    }
                } else {
                    //修改
                    String name = address_person_tv.getText().toString();
                    String phone = address_phone_tv.getText().toString();
                    String address = address_address_tv.getText().toString();
                    if (!name.isEmpty()
                            &&!phone.isEmpty()
                            &&!address.isEmpty()){
                        exchangeAddress(address,name,phone);
                    }else {
                        Utils.ToastUtils("不能为空哦");
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent leaves the fields unchanged; the switch uses requestCode, so the result
        // code the editor sets is not read.
        if (data!=null){
            String value = data.getStringExtra("data");
            switch (requestCode){
                case 1:
                    address_person_tv.setText(value);
                    break;
                case 2:
                    address_phone_tv.setText(value);
                    break;
                case 3:
                    address_address_tv.setText(value);
                    break;
            }
        }
    }

    //获取默认地址
    private boolean isNew = false;
    /**
     * Fetches the user's addresses using the token held by MainActivity and shows a wait dialog
     * until the call ends; only the first entry is used.
     */
    private void sendRequest(){
        Utils.initDialog("请稍后...",this);
        HttpUtils.Get("https://api.app.example/config/addresses?token="+MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AddressBean bean = new Gson().fromJson(result, AddressBean.class);
                // An empty list shows the no-address panel and hides the save text; a later save
                // then goes through addAddress.
                if (bean.getData().getData().size()==0){
                    //无地址 新增
                    address_temp.setVisibility(View.GONE);
                    notaddress_lin.setVisibility(View.VISIBLE);
                    saveaddress_tv.setVisibility(View.GONE);
                    isNew = true;
                }else {
                    address_person_tv.setText(bean.getData().getData().get(0).getName());
                    address_phone_tv.setText(bean.getData().getData().get(0).getPhone());
                    address_address_tv.setText(bean.getData().getData().get(0).getAddress());
                    // Keeps the first address's uuid; exchangeAddress puts it into the PUT path.
                    uuid = bean.getData().getData().get(0).getUuid();
                    isNew = false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Leaves the fields and isNew as they were, so isNew keeps its previous value.
                Utils.ToastUtils("获取地址失败");
                Log.e("APP", "获取地址失败", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and failure, so the wait dialog closes in
                // either case.
                Utils.dismisDialog();
            }
        });
    }
    /**
     * Holds the uuid of the address being edited; it stays null until a fetch returns at least one
     * address.
     */
    private String uuid = null;
    private void exchangeAddress(String address,String name,String phone){
        Utils.initDialog("正在提交...",this);
        Map<String, String> map = new HashMap<>();
        map.put("address",address);
        map.put("name",name);
        map.put("phone",phone);
        Log.i("APP","https://api.app.example/config/address/" + uuid);
        // Updates the address in place at address/<uuid>, with the token as a query parameter and
        // a form body of address, name and phone.
        HttpUtils.Put("https://api.app.example/config/address/" + uuid+"?token="+MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("保存成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors show the server message that HttpUtils.getMsg extracts; other
                // failures just close the dialog.
                if (ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }
    private void addAddress(String address,String name,String phone){
        Utils.initDialog("正在提交...",this);
        Map<String, Object> map = new HashMap<>();
        map.put("address",address);
        map.put("name",name);
        map.put("phone",phone);
        // Creates the address by posting to the collection URL.
        HttpUtils.Post("https://api.app.example/config/addresses?token="+MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("保存成功");
                isNew = false;
                // Reloading stores the new address's uuid and sets isNew again from the reply, so
                // later saves become updates.
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }
}

/*
 * Loads the user's saved shipping address with an authenticated GET and fills three edit fields,
 * or shows an empty-state layout when the server returns no address. The form layout and the
 * empty-state layout are toggled as a pair: a missing address hides the form, and tapping add
 * reveals it. Saving checks that all three fields are filled, then POSTs them with the token. A
 * loading dialog covers the request, and the keyboard is hidden on success.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AddressBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.address_fragment)
public class AddressFragment extends BaseActivity {
    @ViewInject(R.id.address_temp)
    LinearLayout address_temp;
    @ViewInject(R.id.address_address_tv)
    EditText address_address_tv;
    @ViewInject(R.id.address_person_tv)
    EditText address_person_tv;
    @ViewInject(R.id.address_phone_tv)
    EditText address_phone_tv;
    @ViewInject(R.id.empty_address)
    LinearLayout empty_address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    private void initView() {
        setHeadTitle("收货地址");

        sendGetAddress();
    }

    /**
     * xUtils routes clicks on both ids to this method, and the switch tells them apart.
     */
    @Event({R.id.button,R.id.addaddress_tv})
    private void Click(View v){
        switch (v.getId()){
            case R.id.button:
                // Checks run in order address, name, phone, and the first empty one shows its
                // toast and stops. The text is not trimmed, so spaces count as filled.
                if (address_address_tv.getText().toString().isEmpty()){
                    Utils.ToastUtils("请输入收货地址");
                }else if (address_person_tv.getText().toString().isEmpty()){
                    Utils.ToastUtils("请输入收货人名称");
                }else if (address_phone_tv.getText().toString().isEmpty()){
                    Utils.ToastUtils("请输入收货人手机号码");
                }else {
                    sendAddRequest();
                }
                break;
            case R.id.addaddress_tv:
                // Reverses the no-address branch of sendGetAddress by showing the form and hiding
                // the empty state.
                address_temp.setVisibility(View.VISIBLE);
                empty_address.setVisibility(View.GONE);
                break;
        }
    }

    private void sendGetAddress(){
        HttpUtils.Get(MainActivity.token, "https://api.learnapp.example/market/address", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                AddressBean bean = new Gson().fromJson(result, AddressBean.class);
                // Null data means no saved address. Otherwise the fields are prefilled, so the
                // same form and save button edit the existing address.
                if (bean.getData()==null){
                    address_temp.setVisibility(View.GONE);
                    empty_address.setVisibility(View.VISIBLE);
                }else {
                    address_person_tv.setText(bean.getData().getName());
                    address_phone_tv.setText(bean.getData().getPhone());
                    address_address_tv.setText(bean.getData().getAddress());
                }

            }
        });
    }

    private void sendAddRequest(){
        // The dialog opened here is closed in onFinished, so it goes away whether the save
        // succeeds or fails.
        Utils.LoadingDialog("正在提交...",this);
        // The body keys are address, name and phone, posted to the same endpoint the GET reads
        // from.
        Map<String,Object> map = new HashMap<>();
        map.put("address",address_address_tv.getText().toString());
        map.put("name",address_person_tv.getText().toString());
        map.put("phone",address_phone_tv.getText().toString());
        HttpUtils.Post(MainActivity.token, "https://api.learnapp.example/market/address", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("保存成功");
                // After saving, the form stays on screen and only the soft keyboard is dismissed.
                hintKbTwo();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token, and skips the call if the input
     * service is unavailable.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

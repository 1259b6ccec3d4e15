/*
 * Lets the user pick a subscription plan and a start date, then creates an order and hands payment
 * to the WeChat SDK. On creation, initView loads the plan list and preselects the first plan;
 * tapping a row moves the selection. Picking a date runs a lookup that shows which issue the
 * subscription starts from. The subscribe button only proceeds once that lookup has succeeded.
 * Confirming then chains three calls: sendGetDo creates the order, sendPayRequest fetches payment
 * parameters, and PayWX sends them to WeChat. The fields mony, uuid, time and dateTime carry the
 * chosen plan and date between these callbacks.
 */
package cn.renrorex.www.android.ui.activitys;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SubscribeListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.Date2PaperBean;
import cn.renrorex.www.android.beans.SubscribeListBean;
import cn.renrorex.www.android.beans.SubscribePayBean;
import cn.renrorex.www.android.beans.SubscribePayTrueBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.DateTimeBuilder;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_subscribeing)
public class SubscribeingActivity extends BaseActivity implements DatePickerCallback {


    @ViewInject(R.id.head_civ)
    CircleImageView head_civ;

    @ViewInject(R.id.phone_tv)
    TextView phone_tv;

    @ViewInject(R.id.name_tv)
    TextView name_tv;
    @ViewInject(R.id.startData_tv)
    TextView startData_tv;

    @ViewInject(R.id.subscribe_rv)
    EasyRecyclerView subscribe_rv;

    SubscribeListAdapter adapter;

    IWXAPI iwxapi;

    /**
     * Amount of the selected plan in yuan, as a decimal string. It is set from the first plan when
     * the list loads, replaced on each row tap, and only used in the confirmation message.
     */
    String mony;

    /**
     * Name of the selected plan, appended after the start date in the confirmation message.
     */
    String time;
    /**
     * Id of the selected plan, sent as "uuid" when the order is created.
     */
    String uuid;
    /**
     * Chosen start date as yyyy-MM-dd. It is set in onDateSet and used both as the date2paper
     * query and as the order's "start" value.
     */
    String dateTime;

    /**
     * Its visibility is the gate for subscribing: it becomes visible only after the issue lookup
     * for the picked date succeeds, and is hidden again if that lookup fails.
     */
    @ViewInject(R.id.lable_text_tv)
    TintTextView lable_text_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("订阅电脑报");
        initView();
    }


    private void initView() {
        initTheme(this, subscribe_rv);

        subscribe_rv.getRecyclerView().setNestedScrollingEnabled(false);
        // The WeChat API object is created once here; showPayDialog relies on it to check the
        // WeChat install and PayWX relies on it to send the payment request.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        // Avatar and name come from shared preferences and fall back to an empty string when
        // nothing is stored.
        Utils.displayHead(Utils.getPreferences().getString("headimg", ""), head_civ);
        name_tv.setText(Utils.getPreferences().getString("username", ""));
        subscribe_rv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 1), Utils.dip2px(this, 15), 0);//color and height
        itemDecoration.setDrawLastItem(false);
        subscribe_rv.addItemDecoration(itemDecoration);
        // The adapter is assigned inside this call, so it must exist before SendListRequest's
        // callback adds items and before the click listener below is attached.
        subscribe_rv.setAdapterWithProgress(adapter = new SubscribeListAdapter(this));
        SendListRequest();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps exactly one row checked: the tapped row is set and every other row is
                // cleared before the list redraws.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i == position) {
                        adapter.getItem(i).setCheck(true);
                    } else {
                        adapter.getItem(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();

                time = adapter.getItem(position).getName();
                uuid = adapter.getItem(position).getUuid();
                // The lower of sales price and list price is charged, divided by 100. For example,
                // sales 1990 and price 2400 give "19.9"; when both are equal, the list price is
                // used.
                if (adapter.getItem(position).getSales_price() < adapter.getItem(position).getPrice()) {
                    mony = adapter.getItem(position).getSales_price() / 100.00 + "";
                } else {
                    mony = adapter.getItem(position).getPrice() / 100.00 + "";
                }

            }
        });
    }

    @Event({R.id.lookmysub_lin, R.id.agree_tv, R.id.phone_tv, R.id.subscribe_btn, R.id.data_rel})
    private void Click(View v) {
        // Dispatches clicks for the five views listed in the @Event annotation above.
        switch (v.getId()) {
            case R.id.agree_tv:
                Intent intent = new Intent(this, AgreementSubscribeActivity.class);
                startActivity(intent);
                break;
            case R.id.lookmysub_lin:
                Intent intent1 = new Intent(this, MySubedActivity.class);
                startActivity(intent1);
                break;
            case R.id.phone_tv:

                showPhoneDia();
                break;
            case R.id.subscribe_btn:
                // The label is visible only after a start date resolved to an issue, so a missing
                // or failed date lookup blocks the pay dialog.
                if (lable_text_tv.getVisibility() == View.GONE) {
                    Utils.ToastUtils("请先选择起始时间");
                } else {
                    showPayDialog();
                }
                break;
            case R.id.data_rel:
                DateTime minTime = new DateTime("2013-01-01");
                DateTime tempTime = new DateTime();
                // The picker's upper bound is the last second of the year two years ahead: in year
                // Y, Jan 1 of Y+3 minus one second is the end of Y+2. The lower bound is fixed at
                // the start of 2013.
                DateTime maxTime = new DateTime(tempTime.plusYears(3).getYear(), 1, 1, 0, 0, 0).minusSeconds(1);
                DatePickerFragmentDialog.newInstance(DateTimeBuilder.newInstance()
                        .withMinDate(minTime.getMillis())
                        .withMaxDate(maxTime.getMillis())
                        .withTheme(R.style.PickersTheme))
                        .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
                break;
        }
    }


    private void showPhoneDia() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SubscribeingActivity.this);
        dialog.setTitle("提示");
        String items[] = new String[]{"直接拨打", "复制号码", "取消"};
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Item index 0 opens the dialer with the shown number (ACTION_DIAL only pre-fills
                // it), 1 copies it to the clipboard, and 2 ("cancel") just lets the list dialog
                // close.
                if (i == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone_tv.getText());
                    intent.setData(data);
                    startActivity(intent);


                } else if (i == 1) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setText(phone_tv.getText());
                    Utils.ToastUtils("已复制到黏贴板");
                }
            }
        });
        dialog.show();

    }

    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in getPermission; the outcome is only logged, and
        // nothing else depends on it.
        if (requestCode == 1) {
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("APP_LOG", "同意授权");
            } else {
                Log.i("APP_LOG", "不同意授权");
            }
        }
    }

    private void SendListRequest() {

        HttpUtils.Get(null, "https://api.example/sub/list", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("APP_LOG", result);
                SubscribeListBean bean = new Gson().fromJson(result, SubscribeListBean.class);

                // With at least one plan, the first plan is preselected and its price, id and name
                // fill the shared fields; with an empty list those fields stay unset.
                if (bean.getData().size() > 0) {
                    if (bean.getData().get(0).getSales_price() < bean.getData().get(0).getPrice()) {
                        mony = bean.getData().get(0).getSales_price() / 100.00 + "";
                    } else {
                        mony = bean.getData().get(0).getPrice() / 100.00 + "";
                    }
                    uuid = bean.getData().get(0).getUuid();
                    time = bean.getData().get(0).getName();
                    bean.getData().get(0).setCheck(true);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The inner list gets a fixed height of 57dp per row, so 3 plans give 171dp and
                // every row shows without the list scrolling on its own.
                layoutParams.height = bean.getData().size() * Utils.dip2px(SubscribeingActivity.this, 57);
                subscribe_rv.getRecyclerView().setLayoutParams(layoutParams);
                // Items are appended rather than replacing what is there, so a second call would
                // show the plans twice.
                adapter.addAll(bean.getData());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void showPayDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SubscribeingActivity.this);
        dialog.setTitle("提示");
        // Combines the picked start date, the plan name and the amount into one sentence, so time
        // and mony must already be set by the list load or a row tap.
        dialog.setMessage("您将从" + startData_tv.getText() + time + ",总金额为" + mony + "元");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The order is only created when WeChat is installed; otherwise the user just sees
                // a toast and no request is sent.
                if (iwxapi.isWXAppInstalled()) {
                    sendGetDo();
                } else {
                    Utils.ToastUtils("请先安装微信");
                }

            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private void sendGetDo() {
        Utils.LoadingDialog("正在获取订单...",this);
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);

        map.put("start", dateTime);


        // Creating an order needs the token held in MainActivity, unlike the plan-list and date
        // lookups, which send none.
        HttpUtils.Post(MainActivity.token, "https://api.example/sub/papers", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("获取订单信息---" + result);
                SubscribePayBean bean = new Gson().fromJson(result, SubscribePayBean.class);
                // On success, the returned order id feeds straight into the payment-parameter
                // request, so the two requests always run in this order.
                sendPayRequest(bean.getData().getOrder_id());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The loading dialog opened at the top of sendGetDo is closed here in onFinished
                // rather than in onSuccess.
                Utils.dismisDialog();
            }
        });
    }

    private void sendPayRequest(String order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        HttpUtils.Post(MainActivity.token, "https://api.example/pay/sub", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("获取订单号---" + result);
                // The response carries the signed fields that the WeChat pay request needs; they
                // are copied one for one in PayWX.
                SubscribePayTrueBean bean = new Gson().fromJson(result, SubscribePayTrueBean.class);
                PayWX(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void PayWX(SubscribePayTrueBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getData().getAppid();
        request.partnerId = bean.getData().getPartnerid();
        request.prepayId = bean.getData().getPrepayid();
        request.packageValue = bean.getData().getPackageX();
        request.nonceStr = bean.getData().getNoncestr();
        // The timestamp is turned into a string because PayReq holds every field as text.
        request.timeStamp = bean.getData().getTimestamp() + "";
        request.sign = bean.getData().getSign();
        iwxapi.sendReq(request);
    }

    @Override
    public void onDateSet(long date) {
        // The picker's milliseconds are reduced to a yyyy-MM-dd string; the time of day is dropped
        // before the lookup and the order use it.
        DateTime time=new DateTime(date);
        LogUtils.i(time.toString("yyyy-MM-dd"));
        dateTime=time.toString("yyyy-MM-dd");
        getDate2Paper();

    }

    private void getDate2Paper() {
        Map<String, String> map = new HashMap<>();
        map.put("date", dateTime);
        HttpUtils.Get(null, "https://api.example/sub/date2paper", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i(result);
                // The date text is only shown once the server accepts the date, so an unresolved
                // date never appears as chosen.
                startData_tv.setText(dateTime);
                Date2PaperBean bean = new Gson().fromJson(result, Date2PaperBean.class);
                lable_text_tv.setVisibility(View.VISIBLE);
                // For example, a year_count of 5 and a total_count of 1200 render as starting from
                // issue 5, issue 1200 overall.
                lable_text_tv.setText("预计从第"+bean.getData().getYear_count()+"期【总第"+bean.getData().getTotal_count()+"期】起订");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Clearing both the label and the date puts the subscribe gate back into its
                // blocked state.
                lable_text_tv.setVisibility(View.GONE);
                startData_tv.setText("");
            }
        });
    }
}

/*
 * Shows the points mall as a two-column grid of exchangeable goods, loaded page by page, under a
 * header with the user's points balance and links to the address, exchange-record and coins
 * screens. The shared `page` field drives paging: the Refresh listener sets it to 1 on pull-down
 * or increments it on load-more, and sendRequest() then fetches that page and either replaces or
 * appends to the adapter's items. Tapping a good while logged in opens a confirm dialog that
 * chains two requests: it reads the address list, then posts an exchange using the first address.
 * onResume reloads the balance from the user endpoint and saves it to preferences, and a
 * successful exchange subtracts the cost from the shown balance without refetching.
 */
package cn.renrorex.www.android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.RenroRexApplication;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Mall_Adapter;
import cn.renrorex.www.android.beans.AddressBean;
import cn.renrorex.www.android.beans.MallListBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall)
public class MallActivity extends BaseActivity {


    /**
     * Dereferenced by initRecylerView right after super.onCreate, so it must already be injected
     * by then.
     */
    @ViewInject(R.id.mall_rv)
    private EasyRecyclerView mall_rv;
    /**
     * Created in initRecylerView and shared by the header, paging callbacks and the item click
     * handler.
     */
    private Mall_Adapter mall_adapter;
    /**
     * The balance label in the header, assigned in initHeadView during onCreate, before any
     * onResume can call getUserInfoRequest to write into it.
     */
    private TextView scro_sum;

    /**
     * The 1-based number of the last requested page: Refresh sets it, sendRequest reads it, and
     * onError rolls it back.
     */
    private int page = 1;
    /**
     * One instance serves as both the pull-to-refresh listener and the load-more listener.
     */
    private Refresh refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("积分商城");
        RenroRexApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {

        mall_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        // Two vertical columns, so items of different heights pack into a staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mall_rv.setLayoutManager(layoutManager);


        // 10dp of spacing is converted to pixels and applied to the outer edges too. Header and
        // footer get no spacing, so the header keeps its own width.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) Utils.dip2px(this, 10));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        mall_rv.addItemDecoration(itemDecoration);
        // The field is assigned inline so the paging and click setup below can use it.
        mall_rv.setAdapterWithProgress(mall_adapter = new Mall_Adapter(this));


        refresh = new Refresh();
        // view_more is the footer whose appearance calls refresh.onLoadMore. view_nomore is shown
        // once a load adds no further items.
        mall_adapter.setMore(R.layout.view_more, refresh);
        mall_adapter.setNoMore(R.layout.view_nomore);
        mall_rv.setRefreshListener(refresh);

        // Starts the first load directly, with page reset to 1, so the grid fills without a pull
        // gesture.
        refresh.onRefresh();

        //卡片点击事件
        mall_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Exchanging requires login. The static MainActivity.isLogin flag decides between
                // the confirm dialog and the login prompt.
                if (MainActivity.isLogin) {
                    showDialog(mall_adapter.getItem(position));
                } else
                    Utils.showLoginDialog(MallActivity.this);
            }
        });

        // Runs after the adapter exists because the header is added to it. It also assigns
        // scro_sum.
        initHeadView();
    }

    private void initHeadView() {
        final View headView = getLayoutInflater().inflate(R.layout.mall_head_view, null);
        TextView address_mannner_lin = (TextView) headView.findViewById(R.id.address_mannner_lin);
        ImageView stalls_iv = (ImageView) headView.findViewById(R.id.stalls_iv);
        address_mannner_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(MallActivity.this, AddressManngerActivity.class);
                    startActivity(intent);
                } else
                    Utils.showLoginDialog(MallActivity.this);
            }
        });

        TextView mall_change_lin = (TextView) headView.findViewById(R.id.mall_change_lin);
        mall_change_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(MallActivity.this, RecordsActivity.class);
                    startActivity(intent);
                } else
                    Utils.showLoginDialog(MallActivity.this);
            }
        });
        // Unlike the address and records links, the coins screen opens without a login check.
        stalls_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallActivity.this, CoinsActivity.class);
                startActivity(intent);
            }
        });
        scro_sum = (TextView) headView.findViewById(R.id.scro_sum);

        // onCreateView hands back the same pre-inflated view each time. onBindView is empty
        // because the balance is written straight into scro_sum.
        mall_adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }

        });
    }


    /**
     * Loads whatever `page` holds at call time, so the caller must set page first, as the Refresh
     * methods do.
     */
    private void sendRequest() {


        Map<String, String> map = new HashMap<>();

        map.put("page", page + "");

        HttpUtils.Get("https://api.pointsmall.example/score/list", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                MallListBean mallListBean = new Gson().fromJson(result, MallListBean.class);

                // Page 1 means a refresh, so old items are cleared before adding. Later pages
                // append. Example: a pull sets page 1 and the list is replaced, then scrolling
                // down sets page 2 and those items are added below.
                if (page == 1)
                    mall_adapter.clear();

                mall_adapter.addAll(mallListBean.getData().getData());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. Example: page 3 fails, page drops to 2, and the next onLoadMore
                // requests 3 again. A failed page 1 stays at 1.
                if (page > 1)
                    page--;
                Utils.ToastUtils("加载失败，请重试");
                Log.e("APPLOG", "失败--商品列表" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Shows a progress dialog and fetches the profile of the user identified by MainActivity.uuid
     * to refresh the balance.
     */
    private void getUserInfoRequest() {

        Utils.initDialog("请稍后...", this);
        Log.i("APPLOG", "https://api.pointsmall.example/user/" + MainActivity.uuid + "/index");
        HttpUtils.Get("https://api.pointsmall.example/user/" + MainActivity.uuid + "/index", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("APPLOG", "成功---" + result);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);

                // The balance arrives as a string and is both shown and stored under
                // user_integral. The exchange step later parses this same label text as an int.
                scro_sum.setText(userBean.getData().getUser_profile().getUser_integral());
                Utils.getPreferences().edit().putString("user_integral", userBean.getData().getUser_profile().getUser_integral()).commit();


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException carries a server body whose message can be shown. Other
                // failures are only logged.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));


                }
                Log.e("APPLOG", "失败--个人信息" + ex.toString() + "-----");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error, so the progress dialog closes either
                // way.
                Utils.dismisDialog();
            }
        });
    }


    // 下拉刷新回到第一页，上拉加载下一页
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            // Incremented before the request. onError in sendRequest decrements it if the page
            // fails.
            page++;
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Back to the first page, so the success callback clears the list before adding.
            page = 1;
            sendRequest();
        }
    }

    /**
     * Confirms the cost in points. The positive button calls the one-argument sendRequest(data),
     * the exchange chain, not the paging sendRequest().
     */
    private void showDialog(final MallListBean.DataBeanX.DataBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("兑换奖品");
        builder.setMessage("确定兑换吗？这会花费您" + data.getNeeds_integral() + "积分");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sendRequest(data);
            }
        });
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * First step of an exchange: lists the user's addresses, authorised by MainActivity.token.
     */
    private void sendRequest(final MallListBean.DataBeanX.DataBean data) {

        HttpUtils.Get("https://api.pointsmall.example/config/addresses?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                AddressBean bean = new Gson().fromJson(result, AddressBean.class);
                // With no address, the user is told to add one and no exchange is sent. Otherwise
                // the first address in the returned list is used.
                if (bean.getData().getData().size() == 0) {

                    Utils.ToastUtils("请先添加收货地址");

                } else
                    sendExchangeRequest(bean.getData().getData().get(0).getUuid(), data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    Utils.ToastUtils(HttpUtils.getMsg(httpEx.getResult()));
                } else
                    Utils.ToastUtils("获取收货地址失败，请重试");
                Log.e("APPLOG", "失败--收货地址" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    /**
     * Second step: posts the good's uuid and the chosen address uuid, with a progress dialog shown
     * until onFinished.
     */
    private void sendExchangeRequest(String addressId, final MallListBean.DataBeanX.DataBean data) {


        Utils.initDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("goods_uuid", data.getUuid());
        map.put("address_uuid", addressId);
        HttpUtils.Post("https://api.pointsmall.example/score/exchange?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Utils.ToastUtils("兑换成功");
                // Updates the balance locally instead of refetching. Example: the label shows
                // "500" and the good needs 120, so it becomes "380", which is then saved under
                // user_integral.
                scro_sum.setText(Integer.parseInt(scro_sum.getText().toString()) - data.getNeeds_integral() + "");
                Utils.getPreferences().edit().putString("user_integral", scro_sum.getText().toString()).commit();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));

                    Log.e("APPLOG", "失败--" + errorResult + "-----");
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the foreground, for example after
        // the address screen. When logged out, the header is left as it is.
        if (MainActivity.isLogin) {
            getUserInfoRequest();
        }
    }
}

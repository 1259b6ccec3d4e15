/*
 * Lists wallet records from the server page by page in an EasyRecyclerView. One Refresh object
 * serves as both the pull-to-refresh listener and the load-more listener. A refresh resets page to
 * 1, loading more increments it, and both call SendRequest. The shared page field decides whether
 * results replace the list (page 1) or are appended, and it is rolled back when a later page
 * fails.
 */
package cn.renrorex.www.android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.WalletList_Adapter;
import cn.renrorex.www.android.beans.WalletListBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wallet_list)
public class WalletListActivity extends BaseActivity {

    @ViewInject(R.id.wallet_rv)
    private EasyRecyclerView wallet_rv;
    private WalletList_Adapter walletList_adapter;
    private Refresh refresh;
    /**
     * The 1-based number of the page most recently requested. It is changed only by Refresh and by
     * the error rollback.
     */
    private int page=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("钱包明细");

        initView();
    }



    private void initView() {
        initRecylerView();
    }

    /**
     * 初始化recyclerView列表
     */
    private void initRecylerView() {
        //下拉刷新的颜色
        wallet_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        //设置布局格式
        wallet_rv.setLayoutManager(new LinearLayoutManager(this));
        //设置分隔线
        DividerDecoration itemDecoration =new DividerDecoration(getResources().getColor(R.color.bgcolor), Utils.dip2px(this,0), 0, 0);
        // No divider is drawn after the final item.
        itemDecoration.setDrawLastItem(false);
        wallet_rv.addItemDecoration(itemDecoration);
        //新建适配器对象，并添加到RecyclerView中
        wallet_rv.setAdapterWithProgress(  walletList_adapter  =new WalletList_Adapter(this));
        //recycelrview刷新
        refresh=new Refresh();
        // The view_more footer calls refresh.onLoadMore when the list reaches it; view_nomore is
        // the footer the adapter shows once it decides there is no more data.
        walletList_adapter.setMore(R.layout.view_more,refresh);
        walletList_adapter.setNoMore(R.layout.view_nomore);
        //刷新动画
        wallet_rv.setRefreshListener(refresh);

        //直接调用onRefresh方法
        refresh.onRefresh();
    }

    /**
     * 发送网络请求
     */
    private void SendRequest() {

        Map<String, String> map = new HashMap<>();
        // Sent as a string parameter; for example, after a refresh and two load-mores the request
        // carries page "3".
        map.put("page", page + "");

        String url = "https://api.shop.example/pay/weixin/list";
        url += "?token=" + MainActivity.token;
        HttpUtils.Get(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WalletListBean walletListBean = new Gson().fromJson(result, WalletListBean.class);
                //先判断是否是page=1，是则清空适配器
                if (page == 1) {
                    walletList_adapter.clear();
                }
                walletList_adapter.addAll(walletListBean.getData().getData());      //添加新的子项
                walletList_adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // When page 1 fails, an empty list shows the error view, while an existing list
                // keeps its items and just stops the refresh spinner.
                if (page == 1) {
                    if (walletList_adapter.getCount() == 0) {
                        wallet_rv.showError();
                    } else {
                        wallet_rv.setRefreshing(false);
                    }
                } else {
                    // Undoing the increment makes the next load-more ask for the same page again.
                    // pauseMore stops the adapter from loading automatically.
                    page--;
                    walletList_adapter.pauseMore();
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



    /**
     * 刷新内容，下拉刷新和上拉加载
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


        @Override
        public void onLoadMore() {
            page++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            page=1;
            SendRequest();
        }
    }
}

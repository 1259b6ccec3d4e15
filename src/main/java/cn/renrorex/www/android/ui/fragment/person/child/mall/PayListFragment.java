/*
 * Shows the user's exchange history as a paged vertical list with 1-dp dividers, using the same
 * paging scheme as the mall list. Refresh routes pull-to-refresh, load-more and the error retry
 * into sendRequest. sendRequest asks for 15 records per page with the user's token and shares the
 * page counter with its callbacks so stale replies are dropped.
 */
package cn.renrorex.www.android.ui.fragment.person.child.mall;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.PayListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.RecordsBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @module 兑换记录页面
 */
@ContentView(R.layout.paylist_fragment)
public class PayListFragment extends BaseActivity {


    @ViewInject(R.id.pay_rv)
    EasyRecyclerView pay_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    private PayListAdapter adapter;

    private Handler handler = new Handler();

    /**
     * Next page to request. Each refresh sets it to 1, and it advances only after a page has been
     * added, so a failed load asks for the same page again.
     */
    int page = 0;

    private Refresh refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        initTheme(this,pay_rv);

        setHeadTitle("兑换记录");

        pay_rv.setLayoutManager(new LinearLayoutManager(this));

        // Divider in line_color, 1 dp thick with no side insets, and none drawn after the last
        // row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 1), 0, 0);
        itemDecoration.setDrawLastItem(false);
        pay_rv.addItemDecoration(itemDecoration);

        adapter = new PayListAdapter(this);
        pay_rv.setAdapterWithProgress(adapter);


        //设置加载更多
        refresh = new Refresh();
        adapter.setMore(R.layout.view_more,refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Retrying from the error footer requests the failed page again, since page was
                // not advanced.
                adapter.resumeMore();
            }
        });
        pay_rv.setRefreshListener(refresh);
        // Triggers the first load immediately, moving page from 0 to 1.
        refresh.onRefresh();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * 下拉刷新与加载更多
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Restarts from page 1; the list is cleared once the new first page arrives.
            page = 1;
            sendRequest();
        }

    }

    @Event(R.id.error_tv)
    private void Click(View v){
        // Full-screen retry always starts over at page 1.
        refresh.onRefresh();
    }


    /**
     * @method 刷新加载
     */
    private void sendRequest(){

        if(page == 1){
            error_lin.setVisibility(View.GONE);
            pay_rv.setVisibility(View.VISIBLE);
            pay_rv.setRefreshing(true);
        }

        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        // Kept so the callbacks can ignore a reply for a page that is no longer current. For
        // example, a page-2 reply that arrives after a refresh has set page back to 1 is dropped.
        final int reqPage = page;
        map.put("limit","15");

        HttpUtils.Get(MainActivity.token, "https://api.mall.example/market/records", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (reqPage != page)
                    return;

                Log.i("RENROREX",result);

                // Old rows are replaced only when page 1 arrives, so they stay visible during the
                // refresh.
                if(page == 1)
                    adapter.clear();
                RecordsBean bean = new Gson().fromJson(result,RecordsBean.class);
                adapter.addAll(bean.getData());
                page++;

            }

            @Override
            public void onFinished() {
                // Always stops the refresh spinner, stale requests included.
                pay_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // A first-page failure swaps the list for the error view; a later failure pauses
                // load-more and keeps the loaded rows.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    pay_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }
}

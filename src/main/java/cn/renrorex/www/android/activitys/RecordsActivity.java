/*
 * Lists the user's exchange records in pages with pull-to-refresh and load-more, loading page 1 as
 * soon as the list is set up. Refresh implements both listeners and sets page before calling
 * sendRequest. Each request remembers the page it asked for and ignores its reply if page has
 * changed since then, so a late reply cannot clear the list or append into a newer load.
 */
package cn.renrorex.www.android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Records_Adapter;
import cn.renrorex.www.android.beans.RecordsBean;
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

/**
 * 兑换记录列表
 */
@ContentView(R.layout.activity_records)
public class RecordsActivity extends BaseActivity {

    @ViewInject(R.id.records_rv)
    private EasyRecyclerView records_rv;
    private Records_Adapter records_adapter;
    private Refresh refresh;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("兑换记录");
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        records_rv.setRefreshingColor(
                Color.RED, Color.BLUE, Color.GREEN);
        //设置item的样式
        records_rv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.
                bgcolor), Utils.dip2px(this, 0), 0, 0);
        // No divider is drawn after the last record.
        itemDecoration.setDrawLastItem(false);
        records_rv.addItemDecoration(itemDecoration);
        //设置适配器
        records_rv.setAdapterWithProgress(records_adapter = new Records_Adapter(this));
        //设置刷新，加载更多监听
        refresh = new Refresh();
        // The view_more footer triggers refresh.onLoadMore, and view_nomore is the footer shown
        // once no further records arrive.
        records_adapter.setMore(R.layout.view_more, refresh);
        records_adapter.setNoMore(R.layout.view_nomore);
        //EasyRecylerView的监听
        records_rv.setRefreshListener(refresh);
        // The first load starts here, once, during onCreate; this screen does not reload on
        // resume.
        refresh.onRefresh();
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout
            .OnRefreshListener {

        //加载更多
        @Override
        public void onLoadMore() {
            page++;
            sendRequest();
        }

        //刷新
        @Override
        public void onRefresh() {
            page = 1;
            sendRequest();
        }
    }

    private void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", "" + page);
        // Snapshot of the page this request is for, compared with page in both callbacks. For
        // example, if a load-more for page 3 is still pending when the user refreshes and page
        // becomes 1, its reply is dropped.
        final int reqPage = page;
        HttpUtils.Get("https://api.app.example/user/exchange-record?token=" +
                MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (reqPage != page) {
                    return;
                }
                RecordsBean recordsBean = new Gson().fromJson(result, RecordsBean.class);
                // Page 1 replaces the list, and later pages append to it.
                if (reqPage == 1) {
                    records_adapter.clear();
                }
                records_adapter.addAll(recordsBean.getData().getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (reqPage != page) {
                    return;
                }
                // A failed load-more rolls page back so the next attempt asks for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Stops further automatic load-more and ends the refresh spinner so the user is
                // not left waiting.
                records_adapter.pauseMore();
                records_rv.setRefreshing(false);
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

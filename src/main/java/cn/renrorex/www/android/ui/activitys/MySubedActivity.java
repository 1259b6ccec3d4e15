/*
 * Lists subscription orders 15 at a time, driven by the adapter's load-more callback. page holds
 * the next page to fetch and advances only after a successful response. Errors pause loading until
 * the error view is tapped. A tap on a row opens the order's issues by its uuid.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.MySubedBean;
import cn.renrorex.www.android.holders.SubedHolder;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订阅订单：每单的起始日期、期数与下单时间，点开看该单的各期报纸（MySubscribeActivity）。
 */
@ContentView(R.layout.activity_mysubed)
public class MySubedActivity extends BaseActivity {

    @ViewInject(R.id.subed_rv)
    EasyRecyclerView subed_rv;
    /**
     * Also used inside callbacks to append rows and switch between the more, error and no-more
     * views.
     */
    private RecyclerArrayAdapter<MySubedBean.DataBean> adapter;
    /**
     * Always the next page to request, not the last one loaded.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("订阅记录");
        // Applies the app theme to the list as well as the page.
        initTheme(this, subed_rv);
        subed_rv.setLayoutManager(new LinearLayoutManager(this));
        // A 1 dp line with no left or right inset.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 1.0F), 0, 0);
        // No line is drawn under the final row.
        itemDecoration.setDrawLastItem(false);
        subed_rv.addItemDecoration(itemDecoration);
        subed_rv.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MySubedBean.DataBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SubedHolder(MySubedActivity.this, parent, R.layout.subed_item);
            }
        });
        // Scrolling to the end fetches the page that page currently names.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                sendRequest();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Nothing extra happens when the error view first appears.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Retries load-more, which asks for the same page again because page did not
                // advance.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MySubedActivity.this, MySubscribeActivity.class);
                // Only the order's uuid is passed on; the next screen loads its own data.
                intent.putExtra("uuid", adapter.getItem(position).getUuid());
                startActivity(intent);
            }
        });
        // First request; page is still 1 here.
        sendRequest();
    }

    /**
     * Appends only; there is no refresh path that resets page or clears the list.
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        // Sent as a string because the map is typed Map<String, String>.
        map.put("page", page + "");
        // The page size is fixed at 15.
        map.put("limit", "15");
        HttpUtils.Get(MainActivity.token, "https://api.example/sub/orders", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // New rows go after the existing ones.
                adapter.addAll(new Gson().fromJson(result, MySubedBean.class).getData());
                // After the first success page becomes 2, so the next load-more asks for rows 16
                // to 30.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops automatic load-more and shows the error view configured above.
                adapter.pauseMore();
            }
        });
    }
}

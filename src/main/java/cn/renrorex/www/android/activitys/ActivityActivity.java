/*
 * Lists activity items in a pull-to-refresh, load-more recycler and opens a detail screen for the
 * tapped item. A single Refresh object is both the swipe-refresh listener and the load-more
 * listener. Each callback first sets the shared page counter, resetting it to 1 or incrementing
 * it, then calls activityRequest to fetch that page. On success the adapter is cleared for page 1
 * before the items are appended. Each request remembers the page it asked for, so a reply that
 * arrives after page has moved on is dropped.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Activity_Adapter;
import cn.renrorex.www.android.beans.ActivityBean;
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

@ContentView(R.layout.activity_activity)
public class ActivityActivity extends BaseActivity {
    @ViewInject(R.id.activity_rv)
    private EasyRecyclerView activity_rv;
    private Activity_Adapter activity_adapter;
    private Refresh refresh;
    /**
     * The page counter shared by refresh and load-more; it is read when a request is built and
     * read again when that request's reply arrives.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("活动");
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        activity_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        activity_rv.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.bgcolor), Utils.dip2px(this, 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        activity_rv.addItemDecoration(itemDecoration);
        // The assignment inside the call keeps the adapter in the field, so the load-more setup,
        // the click handler and the request callback can all reach it.
        activity_rv.setAdapterWithProgress(activity_adapter = new Activity_Adapter(this));
        // The Refresh instance is created here, so this must stay before the refresh listener is
        // registered and before the first load below, or both would see a null refresh.
        activity_adapter.setMore(R.layout.view_more, refresh = new Refresh());
        activity_adapter.setNoMore(R.layout.view_nomore);
        activity_rv.setRefreshListener(refresh);

        // Starts the first load from page 1 without waiting for a user swipe.
        refresh.onRefresh();
        activity_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ActivityActivity.this,ActicityDetailActivity.class);
                // Passes the tapped item's article uuid to the detail screen under the key "uuid".
                intent.putExtra("uuid",activity_adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onLoadMore() {
            // Moves to the next page; for example, after pages 1 and 2 have loaded, this asks for
            // page 3.
            page++;
            activityRequest();
        }

        @Override
        public void onRefresh() {
            // Restarting at page 1 makes the reply replace the list instead of being appended to
            // it.
            page = 1;
            activityRequest();
        }
    }
    private void activityRequest(){
        Map<String, String> map = new HashMap<>();
        map.put("page",page+"");
        // Snapshot of the page this request is for, compared in the callback against the current
        // value of page.
        final int requestPage = page;
        HttpUtils.Get("https://api.app.example/goods/50/goods?without=content", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP", "活动列表---");
                ActivityBean activityBean = new Gson().fromJson(result, ActivityBean.class);
                // Drops a stale reply: if a refresh resets page to 1 while page 3 is in flight,
                // the page-3 reply has requestPage 3, not 1, and is ignored.
                if (requestPage != page) return;
                // Only a first-page result clears the list; later pages are appended to what is
                // already shown.
                if (requestPage==1)activity_adapter.clear();
                activity_adapter.addAll(activityBean.getData().getData());
                activity_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list stays as it was, and the page counter keeps
                // any increment already made.
                Log.i("APP", "失败--" + ex.toString() + "-----");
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

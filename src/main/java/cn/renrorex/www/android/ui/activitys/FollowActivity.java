/*
 * Shows a paged list of the users followed by the user whose id arrives in the "uuid" intent
 * extra, fetched 15 at a time with the token held in MainActivity. One Refresh object serves both
 * pull-to-refresh and the adapter's load-more footer. Refresh resets page to 1 before calling
 * sendRequest, while load-more requests whatever page is current. The shared page field decides
 * whether a response replaces or extends the list. It also decides whether a failure swaps the
 * list for the full-screen error layout or only pauses the footer. Tapping a row opens
 * PersonActivity for that user.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.FansAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.FansBean;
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

@ContentView(R.layout.activity_fans)
public class FollowActivity extends BaseActivity {

    @ViewInject(R.id.fans_rv)
    private EasyRecyclerView fans_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    private Refresh refresh;
    private FansAdapter adapter;
    private String userid;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so after
     * two successful loads it is 3, and a failed request leaves it unchanged so a retry asks for
     * the same page.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("关注");
        // The id is used both as the request's uuid parameter and to check whether the list
        // belongs to the logged-in user.
        userid = getIntent().getStringExtra("uuid");
        initTheme(this,fans_rv);
        initView();
    }

    private void initView() {
        fans_rv.setLayoutManager(new LinearLayoutManager(this));
        // A 1dp divider in the line colour with no left or right padding, and none under the last
        // row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 1.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        fans_rv.addItemDecoration(itemDecoration);
        fans_rv.setAdapterWithProgress(adapter = new FansAdapter(this));
        refresh = new Refresh();
        // Registers refresh as the load-more listener, so scrolling to the footer calls
        // sendRequest with the current page.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more after onError has paused it.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FollowActivity.this, PersonActivity.class);
                // The user id is passed under the key "userid", not the "uuid" key this activity
                // reads.
                intent.putExtra("userid", adapter.getItem(position).getUser_uuid());
                startActivity(intent);
            }
        });
        fans_rv.setRefreshListener(refresh);
        refresh.onRefresh();
        // Result code 3 is set only when the listed user is the logged-in user; it reaches the
        // caller when this activity finishes.
        if(userid.equals(MainActivity.user_uuid)){
            setResult(3);
        }
    }

    @Event(R.id.error_btn)
    private void Click(View view){
        // The error layout's retry button restarts from page 1, which also hides the error layout
        // again.
        refresh.onRefresh();
    }

    private void sendRequest() {
        // Only the first page toggles the error layout and the refresh spinner, so a retry after a
        // first-page failure brings the list back.
        if(page==1){
            error_lin.setVisibility(View.GONE);
            fans_rv.setVisibility(View.VISIBLE);
            fans_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uuid", userid);
        map.put("page", page + "");
        map.put("limit", "15");
        HttpUtils.Get(MainActivity.token, "https://api.app.example/user/cares_", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                FansBean bean = new Gson().fromJson(result, FansBean.class);
                // Clearing only on page 1 makes a refresh replace the rows, while later pages
                // append to them.
                if (page == 1)
                    adapter.clear();
                adapter.addAll(bean.getData());
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A first-page failure hides the list behind the error layout; a later failure
                // keeps the rows and pauses the load-more footer.
                if(page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    fans_rv.setVisibility(View.GONE);
                }else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or error, so the spinner always stops.
                fans_rv.setRefreshing(false);
            }
        });
    }


    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendRequest();
        }
    }


}

/*
 * Shows a paged list of the users followed by the user whose id arrives as the "uuid" intent
 * extra. The inner Refresh object serves as both the pull-to-refresh and the load-more listener,
 * so both share the page counter. getFollowRequest fetches the current page, replaces the list on
 * page 1 and appends otherwise. On failure it rolls the page back.
 */
package cn.renrorex.www.android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Follw_Adapter;
import cn.renrorex.www.android.beans.FollowBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关注用户
 */
@ContentView(R.layout.activity_follow)
public class FollowActivity extends BaseActivity {

    @ViewInject(R.id.follow_rv)
    private EasyRecyclerView follow_rv;
    private Follw_Adapter follw_adapter;
    private Refresh refresh;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("关注");
        initView();
    }

    private void initView() {
        //获取uuid
        uuid = getIntent().getStringExtra("uuid");
        initRecylerView();
        //设置finsh返回码
        setResult(3);
    }

    private void initRecylerView() {
        //设置进度条的颜色，主题颜色
        follow_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        follow_rv.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.bgcolor), Utils.dip2px(this, 0), 0, 0);
        //设置是否绘制最后一条分割线
        itemDecoration.setDrawLastItem(false);
        follow_rv.addItemDecoration(itemDecoration);
        // The adapter is assigned inside this call, and the setMore and setNoMore lines below
        // depend on it.
        follow_rv.setAdapterWithProgress(follw_adapter = new Follw_Adapter(this));
        //设置刷新view
        refresh = new Refresh();
        // The same Refresh instance is used here and as the refresh listener, so both paths read
        // and reset one page counter.
        follw_adapter.setMore(R.layout.view_more, refresh);
        follw_adapter.setNoMore(R.layout.view_nomore);
        follow_rv.setRefreshListener(refresh);
        //加载网络请求
        refresh.onRefresh();
    }

    /**
     * 加载网络项目
     */
    private void getFollowRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The user id goes into the path, and the login token is read from MainActivity's static
        // field.
        HttpUtils.Get("https://api.app-host.example/user/" + uuid + "/cares?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", "成功---");
                FollowBean bean = new Gson().fromJson(result, FollowBean.class);
                // Page 1 replaces the list and later pages append. For example, page 3's items go
                // after those of pages 1 and 2.
                if (page == 1) {
                    follw_adapter.clear();
                }
                follw_adapter.addAll(bean.getData().getData());
                follw_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP_LOG", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("APP_LOG", "失败--" + errorResult + "-----");
                }
                // A failure past page 1 means a load-more failed. Page 3 failing drops back to 2,
                // so the next load-more asks for 3 again, and pauseMore leaves the footer ready to
                // retry. A failure on page 1 shows the error view for the whole list instead.
                if (page > 1) {
                    page--;
                    follw_adapter.pauseMore();
                } else {
                    follow_rv.showError();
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
     * 内部刷新接口 RecyclerArray
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            // Incremented before the request, so getFollowRequest sends the next page.
            page++;
            getFollowRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            follw_adapter.clear();
            getFollowRequest();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of question items for category 7, fetched as JSON and
 * filtered by the shared MainActivity.type status. At view creation it fills the list from the
 * body cached under "askphone", falling back to a page-1 request when no row exists or the read
 * throws. The inner Refresh listener serves both pull-to-refresh, which resets page to 1, and
 * load-more, which advances it; both go through SendRequest, whose callback clears or appends the
 * adapter. The raw first-page body held in data is stored back in onDestroy for the next creation.
 */
package cn.renrorex.www.android.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.adapters.Home_Adapter;
import cn.renrorex.www.android.beans.DataBean;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.utils.DBUtils;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提问手机
 */
public class ASKPhoneFragment extends Fragment {
    @ViewInject(R.id.phone_rv)
    private EasyRecyclerView phone_rv;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;
    /**
     * Shared by load-more and pull-to-refresh; created in initRecylerView, so null until the view
     * is built.
     */
    private Refresh refresh;
    /**
     * 1-based page sent to the server; Refresh sets it before each request, and onError undoes a
     * failed load-more increment.
     */
    private int page = 1;
    private Home_Adapter home_adapter;
    /**
     * Sent as the category parameter; this list always asks for 7.
     */
    private int category_id = 7;
    /**
     * Raw body of the last successful first-page response. It is written to the cache
     * in onDestroy.
     */
    private String data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.phonefragment, container, false);
        // Binds phone_rv, error_lin and the error_lin click handler; initView uses phone_rv, so
        // injection must come first.
        x.view().inject(this, v);
        initView();
        return v;
    }


    private void initView() {
        initRecylerView();
    }

    //  初始化recylerview
    private void initRecylerView() {

        phone_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        phone_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 10), 0, 0);
        itemDecoration.setDrawLastItem(false);//设置是否插入最后一条
        phone_rv.addItemDecoration(itemDecoration);

        // Created and assigned inline; the footer, error, click setup and isSaveData below all
        // need it.
        phone_rv.setAdapterWithProgress(home_adapter = new Home_Adapter(getActivity()));

        refresh = new Refresh();
        home_adapter.setMore(R.layout.view_more, refresh);
        home_adapter.setNoMore(R.layout.view_nomore);
        // Resuming after onError's pauseMore lets the footer trigger another load-more, retrying
        // the same page.
        home_adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                home_adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                home_adapter.resumeMore();
            }
        });

        phone_rv.setRefreshListener(refresh);
        home_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), IssueActivity.class);
                intent.putExtra("uuid", home_adapter.getItem(position).getArticle_uuid());
                Log.i("QAAPP", "uuid----" + home_adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        // Kept last because a cache miss calls refresh.onRefresh, which needs refresh and the
        // adapter already set.
        isSaveData();
    }


    // 下拉刷新
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            // Incremented before sending; onError decrements on failure, e.g. failed page 2 goes
            // back to 1 and the next load-more requests 2 again.
            page++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            // Restoring phone_rv and hiding error_lin reverses what a failed first page did.
            page = 1;
            phone_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            SendRequest();
        }
    }

    //    发送请求
    private void SendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Static status read at request time, so every page follows the current filter.
        map.put("status", MainActivity.type);
        map.put("category", category_id + "");
        HttpUtils.Get("https://api.qaapp.example/index/answer", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only page 1 is kept for caching; appended pages are never stored.
                if (page == 1) {
                    data = result;
                }
                Gson gson = new Gson();
                HomeBean homeBeen = gson.fromJson(result, HomeBean.class);
                // match must see the content while it still holds HTML, so it runs before
                // stripHtml overwrites it with plain text.
                for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                    Log.i("QAAPP", homeBeen.getData().getData().get(i).getArticle_content());
                    homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                    homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                }
                // A first page replaces the list, including cached items; later pages add to the
                // end.
                if (page == 1) {
                    home_adapter.clear();
                }
                home_adapter.addAll(homeBeen.getData().getData());
                home_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                home_adapter.pauseMore();
                // With nothing loaded on page 1, the list gives way to error_lin, which retries on
                // click; for later pages the list stays and page is rolled back.
                if (page == 1) {
                    phone_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
                Log.e("QAAPP", "手机失败--" + ex.toString() + "-----");
                // HTTP failures carry a server body whose message is toasted; other errors are
                // only logged.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("QAAPP", "失败--" + errorResult + "-----");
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
     * Restarts from page 1 using the current MainActivity.type; before onCreateView runs, refresh
     * is null and the call is skipped.
     */
    public void setRefresh() {
        Log.i("QAAPP", MainActivity.type);
        if (refresh != null) {
            refresh.onRefresh();
        }
    }


    // 空布局点击重新加载
    @Event(R.id.error_lin)
    private void OnClick(View v) {
        refresh.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPhone");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPhone");
    }

    //////////////////////////////////////缓存数据/////////////////////////////////////
    private void isSaveData() {

        try {
            List<DataBean> beans = DBUtils.select("askphone");
            if (beans != null && beans.size() != 0) {
                Log.i("QAAPP", "有缓存，使用缓存");
                Gson gson = new Gson();
                // Uses only the first row; the cached JSON gets the same image extraction and HTML
                // stripping as live data.
                HomeBean homeBeen = gson.fromJson(beans.get(0).getData(), HomeBean.class);
                for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                    homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                    homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                }
                home_adapter.addAll(homeBeen.getData().getData());
                home_adapter.notifyDataSetChanged();
            } else {
                Log.i("QAAPP", "未查询到数据");
                refresh.onRefresh();
            }

        } catch (DbException e) {
            e.printStackTrace();
            refresh.onRefresh();
        }
    }

    /**
     * Stores the first-page body under "askphone"; a database failure only shows a toast.
     */
    private void saveData() {
        DataBean bean = new DataBean();
        bean.setName("askphone");
        bean.setData(data);
        try {
            DBUtils.updata(bean, "askphone");
        } catch (DbException e) {
            e.printStackTrace();
            Utils.ToastUtils("保存失败");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no first page came from the network in this instance, in which case the
        // existing cache row is left alone.
        if (data != null) {
            saveData();
        }
    }
}

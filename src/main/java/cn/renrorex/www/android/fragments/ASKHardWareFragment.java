/*
 * Shows a paged, pull-to-refresh list of answer entries limited to category 38 and the status in
 * MainActivity.type, backed by a one-row local cache. On view creation the list is wired to
 * Home_Adapter, and isSaveData first tries the JSON cached under "askHardWare". A missing cache or
 * a DbException leads to Refresh.onRefresh, which resets to page 1 and calls SendRequest. Each
 * response is parsed with Gson, and each item gets its image list extracted and its HTML stripped
 * before reaching the adapter. The shared page counter rises on load-more and falls back after a
 * failed later page. The raw first-page JSON is saved back to the cache on destroy.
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

public class ASKHardWareFragment extends Fragment {
    @ViewInject(R.id.hardware_rv)
    private EasyRecyclerView hardware_rv;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;

    /**
     * Adapter created in initRecylerView; the request callbacks and cache loader all add items to
     * this one instance.
     */
    private Home_Adapter home_adapter;
    /**
     * One listener handles both pull-to-refresh and load-more, so both share the page field.
     */
    private Refresh refresh;
    /**
     * Page to request next; 1 triggers a full replace of the list, higher values append.
     */
    private int page = 1;
    /**
     * Raw JSON of the latest first-page response; it stays null until one arrives, and only then
     * is it saved on destroy.
     */
    private String data;

    /**
     * Sent as the category parameter on every request, fixing this list to one category.
     */
    private int category_id = 38;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hardwarefragment, container, false);
        // Injects hardware_rv, error_lin and the answer_refresh handler; initView depends on these
        // being bound first.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        hardware_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        hardware_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        hardware_rv.addItemDecoration(itemDecoration);
        hardware_rv.setAdapterWithProgress(home_adapter = new Home_Adapter(getActivity()));
        refresh = new Refresh();
        // Reaching the footer calls Refresh.onLoadMore, which advances page and fetches the next
        // page.
        home_adapter.setMore(R.layout.view_more, refresh);
        home_adapter.setNoMore(R.layout.view_nomore);
        // Both callbacks resume load-more that onError paused, so another load attempt can follow.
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
        hardware_rv.setRefreshListener(refresh);
        home_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ASKHardWareFragment.this.getActivity(), IssueActivity.class);
                // Passes the clicked item's article uuid to IssueActivity under "uuid".
                intent.putExtra("uuid", home_adapter.getItem(position).getArticle_uuid());
                Log.i("RENROREX", "uuid----" + home_adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });

        // Called after refresh is created, since isSaveData falls back to refresh.onRefresh on a
        // cache miss.
        isSaveData();
    }

    /**
     * Sends page, status and category; the callback reads page again when the answer arrives, so
     * the counter decides replace versus append.
     */
    private void SendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("status", MainActivity.type);
        map.put("category", "" + category_id);
        HttpUtils.Get("https://api.qa-site.example/index/answer", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Keeps only page 1's raw JSON for the cache.
                if (page == 1) {
                    data = result;
                }
                HomeBean homeBeen = new Gson().fromJson(result, HomeBean.class);
                // Images are extracted from the raw content first, then the content is reduced to
                // plain text for display.
                for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                    Log.i("RENROREX", homeBeen.getData().getData().get(i).getArticle_content());
                    homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                    homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                }
                // Page 1 clears the old items first; e.g. a refresh after three loaded pages shows
                // only the new page 1.
                if (page == 1) {
                    home_adapter.clear();
                }
                home_adapter.addAll(homeBeen.getData().getData());
                home_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Pauses load-more so the footer stops requesting while the server fails.
                home_adapter.pauseMore();
                // A first-page failure swaps the list for error_lin; a later failure rolls page
                // back one, e.g. a failed page 3 leaves 2 so the next load-more retries 3.
                if (page == 1) {
                    hardware_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    page = page - 1;
                }
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                // Only HTTP errors carry a server body, whose message is toasted through
                // HttpUtils.getMsg.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));

                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reloads from page 1 for callers such as a status change; before the view exists refresh is
     * null and the call does nothing.
     */
    public void setRefresh() {
        Log.i("RENROREX", MainActivity.type);
        if (refresh != null) {
            refresh.onRefresh();
        }
    }

    /**
     * Injected click handler for the answer_refresh view; restarts loading from page 1.
     */
    @Event(R.id.answer_refresh)
    private void OnClick(View v) {
        refresh.onRefresh();
    }

    /**
     * Inner class using the fragment's page field; onRefresh also undoes the first-page error
     * state by showing the list again.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            page = page + 1;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            hardware_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            SendRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics tracking for this page; onPause ends it under the same name.
        MobclickAgent.onPageStart("FindHardWare");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindHardWare");
    }


    /**
     * Loads the cached first page into the list without a network request; a null or empty result
     * or a DbException instead triggers a page-1 request. page stays 1 after a cache hit, so the
     * next load-more requests page 2.
     */
    private void isSaveData() {

        try {
            List<DataBean> beans = DBUtils.select("askHardWare");
            if (beans != null) {
                if (beans.size() != 0) {
                    Log.i("RENROREX", "有缓存，使用缓存");
                    HomeBean homeBeen = new Gson().fromJson(beans.get(0).getData(), HomeBean.class);
                    for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                        homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                        homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                    }
                    home_adapter.addAll(homeBeen.getData().getData());
                    home_adapter.notifyDataSetChanged();
                } else {
                    Log.i("RENROREX", "未查询到数据");
                    refresh.onRefresh();
                }
            } else {
                Log.i("RENROREX", "未查询到数据");
                refresh.onRefresh();
            }
        } catch (DbException e) {
            e.printStackTrace();
            refresh.onRefresh();
        }
    }

    /**
     * Stores the latest first-page JSON as the cached row named askHardWare through
     * DBUtils.updata; a DbException is printed and toasted.
     */
    private void saveData() {
        DataBean bean = new DataBean();
        bean.setName("askHardWare");
        bean.setData(data);
        try {
            DBUtils.updata(bean, "askHardWare");
        } catch (DbException e) {
            e.printStackTrace();
            Utils.ToastUtils("保存失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves only when this instance received a first page, so an older cache survives a
        // session with no successful load.
        if (data != null) {
            saveData();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of answer entries for the status in MainActivity.type,
 * backed by a one-row local cache. On view creation the list is wired to Home_Adapter, and
 * isSaveData first tries the JSON cached under "askall". If that finds nothing or fails,
 * Refresh.onRefresh resets to page 1 and calls SendRequest. Each response is parsed with Gson, and
 * each item gets its image list extracted and its HTML stripped before it joins the adapter. The
 * shared page counter rises on load-more and falls back after a failed later page. The raw
 * first-page JSON in data goes back to the cache on destroy.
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

public class ASKAllFragment extends Fragment {
    @ViewInject(R.id.pc_rv)
    private EasyRecyclerView pc_rv;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;

    private Home_Adapter home_adapter;
    /**
     * A single listener serves both pull-to-refresh and load-more, so both paths change the same
     * page field.
     */
    private Refresh refresh;
    /**
     * Page to request next; 1 means a fresh load that replaces the list, and load-more raises it
     * by one before sending.
     */
    private int page = 1;
    /**
     * Raw JSON of the most recent successful first-page response. It stays null until such a
     * response arrives, and only then is it written to the cache on destroy.
     */
    private String data;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pcfragment, container, false);
        // Binds the @ViewInject fields and the @Event handler to this view; it must run before
        // initView, which uses pc_rv and error_lin.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        pc_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        pc_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        pc_rv.addItemDecoration(itemDecoration);
        // The adapter is assigned inside this call so the footers and click listener below attach
        // to the same instance that is displayed.
        pc_rv.setAdapterWithProgress(home_adapter = new Home_Adapter(getActivity()));
        refresh = new Refresh();
        // Reaching the footer calls Refresh.onLoadMore, which advances page and fetches the next
        // page.
        home_adapter.setMore(R.layout.view_more, refresh);
        home_adapter.setNoMore(R.layout.view_nomore);
        // Both error callbacks resume load-more, undoing the pauseMore from onError so the footer
        // can trigger another attempt.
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
        pc_rv.setRefreshListener(refresh);
        home_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ASKAllFragment.this.getActivity(), IssueActivity.class);
                // The clicked item's article uuid travels under the "uuid" extra to IssueActivity.
                intent.putExtra("uuid", home_adapter.getItem(position).getArticle_uuid());
                Log.i("RENROREX", "uuid----" + home_adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        // Runs last, after refresh is created, because every cache-miss path in isSaveData calls
        // refresh.onRefresh.
        isSaveData();
    }

    /**
     * Requests the page held in page with the current MainActivity.type as status; the callback
     * reads page again when the response arrives.
     */
    private void SendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("status", MainActivity.type);
        HttpUtils.Get("https://api.qa-site.example/index/answer", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the first page's raw JSON is kept for caching, so later pages never replace
                // it.
                if (page == 1) {
                    data = result;
                }
                HomeBean homeBeen = new Gson().fromJson(result, HomeBean.class);
                // The image list is taken from the raw content before HTML is stripped; swapping
                // the two steps would pass match text with the markup already removed.
                for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                    Log.i("RENROREX", homeBeen.getData().getData().get(i).getArticle_content());
                    homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                    homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                }
                // Page 1 replaces the list; later pages append, e.g. page 3's items land after
                // those of pages 1 and 2.
                if (page == 1) {
                    home_adapter.clear();
                }
                home_adapter.addAll(homeBeen.getData().getData());
                home_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stops load-more so the footer does not keep firing while requests fail.
                home_adapter.pauseMore();
                // A failed first page hides the list and shows error_lin with its retry button; a
                // failed later page steps back, e.g. a failed page 4 leaves page at 3 so the next
                // load-more asks for 4 again.
                if (page == 1) {
                    pc_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    page = page - 1;
                }
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                // Only HTTP errors carry a server body, whose message HttpUtils.getMsg extracts
                // for the toast.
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
                // Closes the shared loading dialog in MainActivity once the request ends, whatever
                // the outcome.
                if (MainActivity.dialog != null) {
                    if (MainActivity.dialog.isShowing()) {
                        MainActivity.dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Public entry for reloading from page 1, e.g. after MainActivity.type changes; before the
     * view exists refresh is null and nothing happens.
     */
    public void setRefresh() {
        Log.i("RENROREX", MainActivity.type);
        if (refresh != null) {
            refresh.onRefresh();
        }
    }

    /**
     * Bound to the answer_refresh view by x.view().inject in onCreateView; restarts from page 1.
     */
    @Event(R.id.answer_refresh)
    private void OnClick(View v) {
        refresh.onRefresh();
    }

    /**
     * Inner class sharing the fragment's page field; load-more advances it, while refresh resets
     * it and restores the list hidden by a first-page error.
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
            pc_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            SendRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("FindAll");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindAll");
    }


    /**
     * Fills the list from the cached first page without a network call; a null or empty result, a
     * DbException or any parse failure falls back to a page-1 request. Cached JSON gets the same
     * image extraction and HTML stripping as live data, and page stays 1, so the next load-more
     * asks for page 2.
     */
    private void isSaveData() {

        try {
            List<DataBean> beans = DBUtils.select("askall");
            if (beans != null) {
                if (beans.size() != 0) {
                    Log.i("RENROREX", "有缓存，使用缓存" + beans.get(0).toString());
                    try {
                        HomeBean homeBeen = new Gson().fromJson(beans.get(0).getData(), HomeBean.class);
                        for (int i = 0; i < homeBeen.getData().getData().size(); i++) {
                            homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                            homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                        }
                        home_adapter.addAll(homeBeen.getData().getData());
                        home_adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.i("RENROREX", "有缓存，出错");
                        refresh.onRefresh();
                    }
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
     * Writes the latest first-page JSON as the cached row named askall through DBUtils.updata; a
     * DbException is only printed and toasted.
     */
    private void saveData() {
        DataBean bean = new DataBean();
        bean.setName("askall");
        bean.setData(data);
        try {
            DBUtils.updata(bean, "askall");
        } catch (DbException e) {
            e.printStackTrace();
            Utils.ToastUtils("保存失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips saving when no first page arrived in this instance, leaving any earlier cache
        // unchanged.
        if (data != null) {
            saveData();
        }
    }
}

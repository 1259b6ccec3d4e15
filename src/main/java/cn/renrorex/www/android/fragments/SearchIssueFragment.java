/*
 * Shows question search results in a paged, pull-to-refresh list for the keyword in the host
 * activity's "title" extra. initRecylerView wires one Refresh object to both the swipe gesture and
 * the load-more footer and starts the first load. Refresh sets the page field and calls
 * SendRequest. Before results are added, each item's HTML content is run through Utils.match to
 * fill its image list and then replaced by stripped text. Tapping an item opens IssueActivity with
 * its uuid.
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

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.adapters.SearchIssueBean;
import cn.renrorex.www.android.adapters.SearchIssue_Adapter;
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 问题搜索结果列表
 */
public class SearchIssueFragment extends Fragment {
    /**
     * Page for the next request; reset to 1 by a refresh and raised by each load-more.
     */
    private int page = 1;
    private SearchIssue_Adapter home_adapter;
    /**
     * Null until x.view().inject runs in onCreateView, which is why injection comes before
     * initView.
     */
    @ViewInject(R.id.phone_rv)
    private EasyRecyclerView phone_rv;
    private Refresh refresh;
    String keyword;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.phonefragment, container, false);
        x.view().inject(this,v);
        initView();
        return v;
    }

    private void initView() {
        // Read from the host activity's intent; a missing extra leaves keyword null.
        keyword = getActivity().getIntent().getStringExtra("title");
        initRecylerView();
    }

    /**
     * 初始化easyRecyclerView
     */
    private void initRecylerView() {
        phone_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        phone_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 5 dp divider in bgcolor with no side insets, skipped under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(),5), 0,0);
        itemDecoration.setDrawLastItem(false);
        phone_rv.addItemDecoration(itemDecoration);
        phone_rv.setAdapterWithProgress(home_adapter = new SearchIssue_Adapter(getActivity()));
        refresh = new Refresh();
        // Same Refresh instance as the swipe listener set below, so both triggers change one page
        // counter.
        home_adapter.setMore(R.layout.view_more, refresh);
        home_adapter.setNoMore(R.layout.view_nomore);
        phone_rv.setRefreshListener(refresh);
        // Kicks off the page-1 load as soon as the listeners are attached.
        refresh.onRefresh();
        home_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), IssueActivity.class);
                // Only the uuid is passed to IssueActivity.
                intent.putExtra("uuid",home_adapter.getItem(position).getArticle_uuid());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * RecyclerView刷新事件
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            Log.i("EasyRecyclerView","onLoadMore");
            // Raised before the request, so the first load-more asks for page 2.
            page++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            SendRequest();
        }
    }

    /**
     * 发送请求，解析图片和内容
     */
    private void SendRequest() {
        // Snapshot of the requested page, compared with the live page field when the response
        // arrives.
        final int requestPage = page;
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        map.put("keyword",keyword);
        map.put("type","question");
        HttpUtils.Get("https://api.shop.example/common/search", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX",result);
                SearchIssueBean searchIssueBean = new Gson().fromJson(result, SearchIssueBean.class);
                // Utils.match reads the raw content before stripHtml overwrites it; reversing the
                // two steps would run matching on the already stripped text.
                for (int i = 0; i < searchIssueBean.getData().getData().size();i++){
                    Log.i("RENROREX",searchIssueBean.getData().getData().get(i).getArticle_content());
                    searchIssueBean.getData().getData().get(i).setImgList(Utils.match(searchIssueBean.getData().getData().get(i).getArticle_content()));
                    searchIssueBean.getData().getData().get(i).setArticle_content(Utils.stripHtml(searchIssueBean.getData().getData().get(i).getArticle_content()));
                }
                // The page that was requested decides the handling. Page 1 replaces the list,
                // and any other page is appended unless a refresh has started since.
                if (requestPage != 1 && page == 1){
                    return;
                }
                if (requestPage == 1){
                    home_adapter.clear();
                }
                home_adapter.addAll(searchIssueBean.getData().getData());
                home_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // pauseMore stops the adapter from calling onLoadMore until it is resumed; page
                // keeps its current value.
                home_adapter.pauseMore();
                Log.e("RENROREX","失败--"+ex.toString()+"-----");
                // HTTP failures carry a response body whose message, taken by HttpUtils.getMsg, is
                // shown as a toast.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX","失败--"+errorResult+"-----");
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
}

/*
 * Shows article search results in a paged, pull-to-refresh list for the keyword the host activity
 * passes as the "title" extra. onCreateView injects the views, reads the keyword and sets up the
 * list, then starts the first load through Refresh.onRefresh. Swipe and load-more both go through
 * Refresh, which sets pageNo and calls SendRequest. The response callback clears the adapter when
 * pageNo is 1 and appends the parsed items. Tapping an item opens AricleActivity with the item's
 * uuid and category.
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
import cn.renrorex.www.android.activitys.AricleActivity;
import cn.renrorex.www.android.adapters.SearchEssay_Adapter;
import cn.renrorex.www.android.beans.SearchEssayBean;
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
 * 文章搜索结果列表
 */
public class SearchEssayFragment extends Fragment {
    /**
     * Set by x.view().inject in onCreateView, so it is null until then and initView must run after
     * injection.
     */
    @ViewInject(R.id.pc_rv)
    private EasyRecyclerView pc_rv;
    private Refresh refresh;
    private SearchEssay_Adapter searchEssay_adapter;
    private int pageNo = 1;
    String keyword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pcfragment, container, false);
        x.view().inject(this,v);
        initView();
        return v;
    }
    private void initView(){
        // Needs an attached activity; a missing extra leaves keyword null.
        keyword = getActivity().getIntent().getStringExtra("title");
        initRecylerView();
    }

    /**
     * 初始化easyRecyclerView
     */
    private void initRecylerView() {
        pc_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        pc_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider colored from bgcolor, 5 dp converted to pixels, with no side insets;
        // setDrawLastItem(false) leaves the last row without one.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(),5), 0,0);
        itemDecoration.setDrawLastItem(false);
        pc_rv.addItemDecoration(itemDecoration);
        // The progress view shows until data first arrives; the inline assignment keeps the
        // adapter for the listeners and callbacks.
        pc_rv.setAdapterWithProgress(searchEssay_adapter = new SearchEssay_Adapter(getActivity()));
        refresh = new Refresh();
        // One Refresh serves as load-more listener here and swipe listener below, so both share
        // pageNo.
        searchEssay_adapter.setMore(R.layout.view_more, refresh);
        searchEssay_adapter.setNoMore(R.layout.view_nomore);
        searchEssay_adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Resuming lets the footer fire onLoadMore again; because onError stepped pageNo
                // back, that retry requests the failed page once more.
                searchEssay_adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                searchEssay_adapter.resumeMore();
            }
        });
        pc_rv.setRefreshListener(refresh);
        refresh.onRefresh();

        searchEssay_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(),AricleActivity.class);
                intent.putExtra("uuid",searchEssay_adapter.getItem(position).getArticle_uuid());
                // Items with no category send "0"; otherwise the category id is sent as a string.
                if(searchEssay_adapter.getItem(position).getCategory()!=null) {
                    intent.putExtra("category", searchEssay_adapter.getItem(position).getCategory().getId() + "");
                }else {
                    intent.putExtra("category","0");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Both triggers share pageNo. Load-more increments it before requesting, and refresh resets it
     * to 1. A failed load-more request steps pageNo back so that page is requested again.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            pageNo++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            pageNo = 1;
            SendRequest();
        }
    }
    /**
     * 请求搜索结果
     */
    private void SendRequest() {
        Map<String, String> map = new HashMap<>();
        // Page this request was sent for, kept so onError can check whether pageNo has moved
        // since.
        final int sentPage = pageNo;
        map.put("page", pageNo + "");
        map.put("keyword", keyword);
        map.put("type","article");
        HttpUtils.Get("https://api.shop.example/common/search", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", result);
                SearchEssayBean searchIssueBean = new Gson().fromJson(result, SearchEssayBean.class);
                // A page-1 result clears the list first, so a refresh replaces earlier results
                // instead of appending to them.
                if (pageNo == 1) {
                    searchEssay_adapter.clear();
                }
                searchEssay_adapter.addAll(searchIssueBean.getData().getData());
                searchEssay_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Pausing load-more brings up the error footer set in initRecylerView.
                searchEssay_adapter.pauseMore();
                // Example: sentPage 3 with pageNo still 3 steps back to 2; a page-1 failure, or
                // one whose pageNo was reset by a refresh, leaves pageNo unchanged.
                if (sentPage > 1 && pageNo == sentPage) {
                    pageNo--;
                }
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                // Only an HttpException carries a response body; HttpUtils.getMsg turns it into
                // the toast text.
                if (ex instanceof HttpException) {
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

}

/*
 * Shows paged article search results for a keyword taken from the fragment arguments, in a
 * pull-to-refresh list. The inner Refresh object is both the swipe listener and the adapter's
 * load-more listener. A refresh resets page to 1 and a load-more keeps the current page, and both
 * call sendRequest. sendRequest sends the keyword, type, page and a limit of 15 to the search
 * endpoint. On success the parsed rows are added and page advances, so the next load-more asks for
 * the following page. If the first page fails, the list is swapped for an error panel, and tapping
 * that panel starts a new refresh.
 */
package cn.renrorex.www.android.ui.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SearchArticleAdapter;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchArticleFragment extends SupportFragment {
    @ViewInject(R.id.collectionAnswer_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    SearchArticleAdapter adapter;
    private Refresh refresh;
    /**
     * Next page to request. It starts at 0, but initView calls onRefresh, which sets it to 1
     * before the first request. Each kept success adds one.
     */
    int page=0;
    String key;
    /**
     * Stores the keyword under "key". initView reads it back from getArguments(), so a fragment
     * created without these arguments has no keyword to search for.
     */
    public static SearchArticleFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key",key);
        SearchArticleFragment fragment = new SearchArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.collection_answer_fragment, container, false);
        // Binds the @ViewInject fields and the @Event handler to the inflated view. It has to run
        // before initView, which uses easyRecyclerView.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        key=getArguments().getString("key");
        Utils.initTheme(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter field is assigned in the same expression, so it is set before the listeners
        // below refer to it.
        easyRecyclerView.setAdapterWithProgress(adapter=new SearchArticleAdapter(getActivity()));
        refresh=new Refresh();
        // Reaching the footer calls the same Refresh object's onLoadMore, which requests the
        // current page without resetting it.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // A failed page did not advance page, so resuming load-more asks for that same
                // page again.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(), ArticleDetailActivity.class);
                // Passes the tapped row's article uuid to the detail screen under "uuid".
                intent.putExtra("uuid",adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        easyRecyclerView.setRefreshListener(refresh);
        // First load of page 1. The spinner turned on here is turned off again in onFinished.
        refresh.onRefresh();
        easyRecyclerView.setRefreshing(true);
    }

    /**
     * Tap handler for the error panel, wired by x.view().inject. It starts over from page 1.
     */
    @Event(R.id.error_lin)
    private void Click(View v) {
        refresh.onRefresh();
    }
    private void sendRequest() {
        // A page-1 request undoes what onError did after a failed first page: it hides the error
        // panel and shows the list again.
        if (page==1){
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String,String> map=new HashMap<>();
        map.put("keyword",key);
        map.put("type","article");
        map.put("page",page+"");
        map.put("limit",15+"");
        // Remembers which page this request was for. Example: page 3 is in flight when a refresh
        // sets page to 1; its reply has requestPage 3, which differs from 1.
        final int requestPage=page;
        HttpUtils.Get(null, "https://api.example/common/search", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("DemoApp",result);
                // Only a first-page result replaces the list. Later pages are appended after the
                // rows already shown. A response for a page no longer current is dropped.
                if (requestPage!=page)
                {
                    return;
                }
                if (requestPage==1)
                {
                    adapter.clear();
                }
                SearchQuestionBean bean=new Gson().fromJson(result,SearchQuestionBean.class);
                adapter.addAll(bean.getData());
                // page advances only after a kept result, so a failed or dropped page is requested
                // again by the next load-more.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // With nothing loaded yet, the whole list gives way to the error panel. Otherwise
                // only the footer changes, and load-more stays paused until the error footer is
                // tapped.
                if (page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                }else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, and clears the spinner that a first-page
                // request turned on.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }
    /**
     * One object serves both listener interfaces, so pull-to-refresh and load-more share page and
     * sendRequest.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Setting page to 1 makes sendRequest show the list again and makes the success
            // handler clear the old rows.
            page=1;
            sendRequest();
        }
    }
}

/*
 * Lists question search results for a keyword from the fragment arguments, with pull-to-refresh
 * and load-more both routed through one Refresh object into sendRequest. Each request sends the
 * keyword, type "question", the current page and a limit of 15. A kept success clears the list
 * when page is 1, appends the parsed rows and advances page. A generation counter, raised only by
 * onRefresh, tags each request, and both the success and error handlers ignore replies from before
 * the latest refresh. Tapping a row opens the question screen with the item's uuid and its user's
 * uuid.
 */
package cn.renrorex.www.android.ui.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SearchQuestionAdapter;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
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

public class SearchQuestionFragment extends SupportFragment {
    @ViewInject(R.id.collectionAnswer_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    SearchQuestionAdapter adapter;
    private Refresh refresh;
    int page=0;
    /**
     * Each onRefresh raises this by one, and every request remembers the value it started with.
     * Load-more leaves it unchanged, so all the pages fetched after one refresh stay current
     * together.
     */
    int generation=0;
    String key;
    public static SearchQuestionFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key",key);
        SearchQuestionFragment fragment = new SearchQuestionFragment();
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
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {

        // Search keyword stored by newInstance. It is sent unchanged as the keyword parameter.
        key=getArguments().getString("key");
        Utils.initTheme(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter field is assigned inline, so the listeners set up below can already use it.
        easyRecyclerView.setAdapterWithProgress(adapter=new SearchQuestionAdapter(getActivity()));
        refresh=new Refresh();
        // Reaching the footer calls onLoadMore, which requests the current page without resetting
        // it.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // page was not advanced on error, so resuming load-more retries the same page.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(), QuestionActivity.class);
                intent.putExtra("uuid",adapter.getItem(position).getArticle_uuid());
                // Besides the question uuid, the row author's user uuid is passed under
                // "masterUUid".
                intent.putExtra("masterUUid",adapter.getItem(position).getUser().getUser_uuid());
                startActivity(intent);
            }
        });
        easyRecyclerView.setRefreshListener(refresh);
        // The first refresh raises generation to 1, sets page to 1 and sends the request.
        // onFinished clears this spinner.
        refresh.onRefresh();
        easyRecyclerView.setRefreshing(true);
    }

    @Event(R.id.error_lin)
    private void Click(View v) {
        // The error panel's tap handler, bound by injection, restarts from page 1.
        refresh.onRefresh();
    }
    private void sendRequest() {
        // Only a page-1 request hides the error panel and brings the list back.
        if (page==1){
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String,String> map=new HashMap<>();
        map.put("keyword",key);
        map.put("type","question");
        map.put("page",page+"");
        map.put("limit",15+"");
        // Example: a refresh moves generation from 1 to 2 while a page-3 request from generation 1
        // is still in flight. When that reply arrives, 1 does not equal 2, so it returns before
        // touching the list.
        final int requestGeneration=generation;

        HttpUtils.Get(null, "https://api.example/common/search", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (requestGeneration!=generation) return;
                // A kept page-1 reply replaces the old rows, so a refresh does not duplicate them.
                if (page==1)
                {
                    adapter.clear();
                }
                SearchQuestionBean bean=new Gson().fromJson(result,SearchQuestionBean.class);
                adapter.addAll(bean.getData());
                // page moves on only after rows were added, so the next load-more asks for the
                // following page.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stale failures are ignored too, so an old error cannot hide a list that a newer
                // refresh is filling.
                if (requestGeneration!=generation) return;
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
                // Runs after both success and error, and stops the refresh spinner.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Raising generation before the new request captures it invalidates every request
            // already in flight.
            generation++;
            page=1;
            sendRequest();
        }
    }
}

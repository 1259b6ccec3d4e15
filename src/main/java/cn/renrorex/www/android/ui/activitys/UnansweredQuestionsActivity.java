/*
 * Shows a paged list of questions for one category, taken from the launching intent and fetched 15
 * at a time. One Refresh object serves as both the pull-to-refresh listener and the adapter's
 * load-more listener, and both share the page counter. A refresh resets the counter to 1, a
 * load-more reuses its current value, and each successful response advances it. A response whose
 * requested page no longer matches the counter is dropped. A first-page failure swaps the list for
 * a full-screen error layout, while a later failure pauses load-more.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.UnansweredAllAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_unanswered_questions)
public class UnansweredQuestionsActivity extends BaseActivity {

    @ViewInject(R.id.typeQuestionAll_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    UnansweredAllAdapter adapter;

    private Refresh refresh;
    /**
     * Starts at 0, but initView calls onRefresh, which sets it to 1 before the first request is
     * sent.
     */
    int page = 0;

    /**
     * Category id from the intent extra, defaulting to 0. It is sent with every request and
     * chooses the header title.
     */
    int category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default title, which initView overwrites when the category matches a known id.
        setHeadTitle("所有问题");

        category = getIntent().getIntExtra("category", 0);
        initView();
    }

    private void initView() {

        initTheme(this, easyRecyclerView);

        // Only ids 7, 17, 38 and 47 get their own title; any other id keeps the default set in
        // onCreate.
        switch (category) {
            case 7:
                setHeadTitle("烧友茶馆");
                break;
            case 17:
                setHeadTitle("应用技巧");
                break;
            case 38:
                setHeadTitle("导购推荐");
                break;
            case 47:
                setHeadTitle("推荐问题");
                break;
        }

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inline here and must exist before the setMore, setNoMore and
        // setError calls below.
        easyRecyclerView.setAdapterWithProgress(adapter = new UnansweredAllAdapter(this));

        refresh = new Refresh();
        // The load-more footer calls refresh.onLoadMore, which requests the current page without
        // resetting it.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more after onError paused it.
                adapter.resumeMore();
            }
        });
        easyRecyclerView.setRefreshListener(refresh);

        // Initial load: sets page to 1, hides the error layout and shows the spinner.
        refresh.onRefresh();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(UnansweredQuestionsActivity.this, QuestionActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });

    }


    /**
     * Retry button inside the full-screen error layout, bound by xUtils; it restarts from page 1.
     */
    @Event(R.id.error)
    private void Click(View v) {
        refresh.onRefresh();
    }

    private void sendRequest() {

        // Only first-page requests reset visibility and show the spinner; load-more requests leave
        // the list as it is.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("limit", "15");
        map.put("page", page + "");
        // Captures the requested page so the callbacks can tell whether page changed in between.
        // Example: a load-more for page 3 is pending when the user pulls to refresh, so page
        // becomes 1. The late page-3 response then sees 3 != 1 and is ignored rather than appended
        // to the fresh list.
        final int reqPage = page;
        map.put("category", category + "");
        HttpUtils.Get(null, "https://api.example/question/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (reqPage != page)
                    return;
                Log.i("RENROREX", "分类查看问题======" + category + "-------" + result);
                // Old items are cleared only when first-page data arrives, so the previous list
                // stays visible while the refresh is in flight.
                if (page == 1) {
                    adapter.clear();
                }
                AllQuestionTypeBean bean = new Gson().fromJson(result, AllQuestionTypeBean.class);
                adapter.addAll(bean.getData());
                // Advancing only on success means a failed load-more asks for the same page again.
                // Example: page 2 succeeds, page becomes 3, and the next load-more requests page
                // 3.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure, stopping any spinner shown for page 1.
                easyRecyclerView.setRefreshing(false);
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

/*
 * Lists the current user's own articles fifteen at a time in a pull-to-refresh list that loads
 * further pages when scrolled to the end. One Refresh object serves both as the swipe listener,
 * which restarts at page one, and as the load-more listener, which requests the current page.
 * Success and error replies check that they still match the page in force before touching the
 * adapter. Tapping an item opens its article detail by uuid, and a first-page failure swaps the
 * list for an error panel, while the refresh button starts over.
 */
package cn.renrorex.www.android.ui.fragment.person.child.submission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.UserArticlesAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.UserArticlesBean;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.submission_article_fragment)
public class SubmissionArticleFragment extends BaseActivity {
    @ViewInject(R.id.submissionArticle_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    private UserArticlesAdapter adapter;
    /**
     * Next page to request; it starts at 0, but the first load always goes through onRefresh,
     * which sets it to 1, and each successful response advances it by one.
     */
    int page = 0;
    private Refresh refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        initTheme(this, easyRecyclerView);
        setHeadTitle("我的投稿");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapterWithProgress(adapter = new UserArticlesAdapter(this));
        // The same Refresh instance is later given to the swipe listener and the refresh button.
        adapter.setMore(R.layout.view_more, refresh = new Refresh());
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // resumeMore retries after a failed page; page was not advanced, so the same page
                // is requested again.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SubmissionArticleFragment.this, ArticleDetailActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        easyRecyclerView.setRefreshListener(refresh);
        refresh.onRefresh();
    }

    @Event(R.id.refresh_btn)
    private void Click(View view) {
        refresh.onRefresh();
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

    /**
     * Only a first-page request hides the error panel and shows the spinner, so load-more calls
     * leave the list as it is.
     */
    private void sendRequest() {
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MainActivity.user_uuid);
        map.put("page", page+"");
        // Captured so the callbacks can detect a page change. Example: a load-more for page 3 is
        // in flight when the user pulls to refresh; page becomes 1 and a new request goes out, so
        // the late page-3 reply sees 3 != 1 and is dropped instead of being added to the fresh
        // list.
        final int reqPage = page;
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.example/user/articles", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (reqPage != page)
                    return;
                Log.i("RENROREX", result);
                // A first-page reply replaces the list and later pages append; page++ then moves
                // to the next page, so after page 1 loads, the next load-more asks for page 2.
                if (page == 1) {
                    adapter.clear();
                }
                UserArticlesBean userArticlesBean = new Gson().fromJson(result, UserArticlesBean.class);
                adapter.addAll(userArticlesBean.getData());
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // A first-page failure shows the full error panel; a later one pauses loading so
                // the footer shows the error view, whose click resumes it.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                easyRecyclerView.setRefreshing(false);
            }
        });
    }
}

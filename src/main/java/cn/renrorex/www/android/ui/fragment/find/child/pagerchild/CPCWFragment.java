/*
 * Shows a paged article list in a pull-to-refresh recycler, loading 15 articles per request and
 * opening an article's detail screen when an item is tapped. The inner Refresh object serves as
 * both the pull-to-refresh listener and the load-more listener: a refresh resets page to 1, a
 * load-more reuses the current page, and both go through sendArticleList. The shared page field is
 * the next page to fetch and advances only after a successful response. EventBus delivers theme
 * changes and tab reselection, and a reselection either reloads from page 1 or scrolls back to the
 * top, depending on the tracked scroll offset.
 */
package cn.renrorex.www.android.ui.fragment.find.child.pagerchild;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.CPCWAdapter;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CPCWFragment extends SupportFragment {
    @ViewInject(R.id.today_rv)
    EasyRecyclerView today_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * Next page to request; it starts at 0, but the first refresh in initView sets it to 1 before
     * any request is sent.
     */
    int page = 0;
    CPCWAdapter adapter;
    private Refresh refresh;
    /**
     * Sum of every vertical scroll delta since the view was built; 0 or less means the list sits
     * at its top.
     */
    private int mScrollTotal;
    private boolean mInAtTop = true;

    public static CPCWFragment newInstance() {
        Bundle args = new Bundle();
        CPCWFragment fragment = new CPCWFragment();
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
        View view = inflater.inflate(R.layout.find_todayfragment, container, false);
        x.view().inject(this, view);
        // Subscribed here and unsubscribed in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);

        initView();
        return view;
    }


    private void initView() {
        // Runs first so the spinner colour is already set when the initial refresh at the end of
        // initView starts.
        initTheme();
        today_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dividers use the bgcolor resource, 20 pixels high with no side padding;
        // setDrawLastItem(false) leaves out the divider after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.bgcolor), 20, 0, 0);
        itemDecoration.setDrawLastItem(false);
        today_rv.addItemDecoration(itemDecoration);
        // setAdapterWithProgress shows the progress view until the adapter receives its first
        // items.
        today_rv.setAdapterWithProgress(adapter = new CPCWAdapter(getActivity()));

        refresh = new Refresh();
        // When the view_more footer is reached, refresh.onLoadMore is called, and it requests the
        // current value of page.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer shown by pauseMore resumes loading, which fires
                // onLoadMore again for the same page.
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // The detail screen receives the tapped article's uuid under the key "uuid".
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });

        today_rv.setRefreshListener(refresh);
        today_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 400 and then up 400 brings the total back to 0, so
                // mInAtTop turns true again.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });

        // Initial load: page becomes 1 and the first batch is fetched.
        refresh.onRefresh();
    }

    private void sendArticleList() {
        // Page 1 means a fresh load, so the error panel is hidden and the spinner is turned on;
        // later pages rely on the load-more footer instead.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            today_rv.setVisibility(View.VISIBLE);
            today_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Captured so the callbacks can tell whether page has moved since this request was sent.
        final int reqPage = page;
        map.put("limit", "15");
        map.put("category", "52");
        HttpUtils.Get(null, "https://api.example/article/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Drops stale replies. Example: a load-more for page 3 is in flight when the user
                // pulls to refresh, so page becomes 1; the page-3 reply then arrives with reqPage
                // 3, which no longer equals page, and is ignored.
                if (reqPage != page)
                    return;
                // A page-1 reply replaces the list instead of appending to it.
                if (page == 1) {
                    adapter.clear();
                }
                Gson gson = new Gson();
                ArticleBean articleBean = gson.fromJson(result, ArticleBean.class);
                adapter.addAll(articleBean.getData());
                // Advances only on success, so after a failure the next load-more asks for the
                // same page again.
                page++;
                Log.i("APPLOG", result);
            }

            @Override
            public void onFinished() {
                // Stops the spinner once the request ends, whether a refresh or a load-more
                // started it.
                today_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // A first-page failure swaps the list for the error panel with its retry button; a
                // later-page failure only pauses loading and shows the error footer.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    today_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }

    @Subscribe
    public void onTabSelectedChildEvent(TabSelectedChildEvent event) {
        // At the top, a repeated selection reloads from page 1; otherwise the list is scrolled
        // back to the top and nothing is reloaded.
        if (event.position == 10) {
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("APPLOG", "到顶---");

            } else {
                scrollToTop();
                Log.i("APPLOG", "未到顶---");
            }
        }
    }

    private void scrollToTop() {
        today_rv.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * xUtils binds this method to the retry button's click during inject in onCreateView; it
     * restarts loading from page 1.
     */
    @Event(R.id.btn_error_retry)
    private void Click(View v) {
        refresh.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        switch (event.theme) {
            case 1:
                today_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                today_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                today_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:
                today_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:
                today_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                today_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                today_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                today_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    private void initTheme() {
        // Same colour mapping as onThemeEvent, but it reads the stored theme and falls back to
        // blue.
        switch (ThemeHelper.getTheme(getActivity())) {
            case ThemeHelper.PINK:
                today_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case ThemeHelper.BLUE:
                today_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case ThemeHelper.PURPLE:
                today_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case ThemeHelper.GREEN:
                today_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case ThemeHelper.ORANGE:
                today_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case ThemeHelper.RED:
                today_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case ThemeHelper.GREY:
                today_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                today_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    /**
     * One object serves both listeners, so pull-to-refresh and load-more share the fragment's page
     * counter.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            sendArticleList();
        }

        @Override
        public void onRefresh() {
            // Resetting page before sending marks the request as a fresh load, so sendArticleList
            // shows the spinner and the reply clears the list.
            page = 1;
            sendArticleList();

        }
    }


}

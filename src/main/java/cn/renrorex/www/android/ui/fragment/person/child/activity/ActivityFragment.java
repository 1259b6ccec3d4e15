/*
 * Shows a paged list of activities from the server, with pull-to-refresh and load-more on scroll.
 * Both gestures go through the inner Refresh listener into sendRequest. sendRequest asks for the
 * current page of 15 items; on success it clears the list for page 1 or appends otherwise, then
 * advances page. The shared page field is both the next page to request and the guard against
 * stale replies: each request remembers its page, and its callbacks drop any reply whose page no
 * longer matches. Tapping an item opens its detail screen by article uuid.
 */
package cn.renrorex.www.android.ui.fragment.person.child.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ActivityListAdapter;
import cn.renrorex.www.android.base.BaseBackFragment;
import cn.renrorex.www.android.beans.ActivityBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActivityFragment extends BaseBackFragment {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.activity_rv)
    EasyRecyclerView activity_rv;
    private ActivityListAdapter adapter;
    private Refresh refresh;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Next page to request; stays 0 until the first refresh in initView sets it to 1.
     */
    int page = 0;

    public static ActivityFragment newInstance() {
        Bundle args = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment, container, false);
        // Views must be injected before initView, which reads toolbar, activity_rv and error_lin.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        initToolBar();
        activity_rv.setRefreshingColor(getResources().getColor(R.color.colorPrimary));
        activity_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider of 20 pixels in the line colour with no side padding; the last item gets none.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 20, 0, 0);
        itemDecoration.setDrawLastItem(false);
        activity_rv.addItemDecoration(itemDecoration);
        // The progress view stays up until the adapter first receives data.
        activity_rv.setAdapterWithProgress(adapter = new ActivityListAdapter(getActivity()));
        refresh = new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer left by a failed load-more restarts loading, which
                // calls Refresh.onLoadMore again for the same page.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        activity_rv.setRefreshListener(refresh);
        // Starts the first load of page 1 as soon as the view is built.
        refresh.onRefresh();
    }

    private void initToolBar() {
        toolbar.setTitle("活动");
        initToolbarNav(toolbar);
    }

    /**
     * xUtils binds this to the view with id empty; a tap reloads from page 1.
     */
    @Event(R.id.empty)
    private void Click(View view) {
        refresh.onRefresh();
    }


    // Pull-to-refresh restarts at page 1; load-more fetches the next page
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            // Requests page as it stands, which the last applied reply has already advanced, e.g.
            // 2 once page 1 has loaded.
            sendRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendRequest();
        }
    }

    /**
     * Only a page-1 request hides the error layout and shows the spinner; later pages rely on the
     * adapter's load-more footer.
     */
    private void sendRequest() {
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            activity_rv.setVisibility(View.VISIBLE);
            activity_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Captured so the callbacks can tell whether a refresh reset page while this request was
        // out, e.g. a page-3 reply arriving after a pull set page to 1 is ignored.
        final int reqPage = page;
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.example/activity/list", map, new HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                super.onSuccess(result);
                // Applying a reply that page has moved past would mix old items into the new list.
                if (reqPage != page)
                    return;
                Log.i("RENROREX", result);
                if (page == 1) {
                    adapter.clear();
                }
                ActivityBean bean = new Gson().fromJson(result, ActivityBean.class);
                adapter.addAll(bean.getData());
                // Advances only after a reply is applied: page 1 loaded gives 2 for the next
                // load-more.
                page++;
            }

            @Override
            public void onFinished() {
                // Has no reqPage check, so even a dropped reply stops the spinner.
                activity_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // A failed first page swaps the list for the error layout; a failed later page
                // pauses load-more and keeps the items already shown.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    activity_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }
}

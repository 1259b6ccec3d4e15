/*
 * Shows a paged list of private message conversations in a pull-to-refresh recycler, loading 15
 * rows per page from the server and opening a chat screen when a row is tapped. One Refresh object
 * serves as both the pull-to-refresh and the load-more listener, and both paths end in
 * messageListRequest. That method tags each request with an increasing id, so only the newest
 * response changes the list, the error panel or the spinner. Scroll deltas are summed to tell
 * whether the list sits at the top, which decides whether a tab reselect refreshes or scrolls up.
 * EventBus registration follows the view lifecycle, and theme events recolor the refresh spinner.
 */
package cn.renrorex.www.android.ui.fragment.message;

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

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.MessagePrivateAdapter;
import cn.renrorex.www.android.beans.PrivateMessageBean;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.ChatActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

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

public class MessagePrivateFragment extends SupportFragment {

    @ViewInject(R.id.messageprivate_rv)
    EasyRecyclerView messageprivate_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Next page to request: refresh sets it to 1, and each successful response sets it to one past
     * the page it loaded.
     */
    int page = 0;
    /**
     * Incremented once per request; callbacks compare their captured id with it and ignore results
     * from requests that a newer one has replaced.
     */
    private int requestId;

    MessagePrivateAdapter adapter;

    /**
     * True while mScrollTotal is zero or negative, for example after scrolling down 300 pixels and
     * back up 300.
     */
    private boolean mInAtTop = true;
    private int mScrollTotal; //滑动的总距离，用来判断是否处于顶部
    private Refresh refresh;

    public static MessagePrivateFragment newInstance() {
        Bundle args = new Bundle();
        MessagePrivateFragment fragment = new MessagePrivateFragment();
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
        View view = inflater.inflate(R.layout.message_private_fragment, container, false);
        // Injection must run before initView, which uses the injected views.
        x.view().inject(this, view);
        // Registered on each view creation and unregistered in onDestroyView, so events are only
        // received while the view exists.
        EventBus.getDefault().register(this);//注册EventBus
        initView();
        return view;

    }

    /**
     * 设置Theme
     * 初始化View
     */
    private void initView() {

        //设置Theme
        Utils.initTheme(messageprivate_rv);

        messageprivate_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 2-pixel divider in the line color, with no left or right padding.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, 0, 0);//color & height & paddingLeft & paddingRight
        itemDecoration.setDrawLastItem(false);//是否绘制最后一条数据的底部
        messageprivate_rv.addItemDecoration(itemDecoration);
        messageprivate_rv.setAdapterWithProgress(adapter = new MessagePrivateAdapter(getActivity()));

        refresh = new Refresh();

        // Because the same Refresh object is the load-more listener, reaching the end requests the
        // current value of page without resetting it.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes loading more, which retries the page that
                // failed after onError paused it.
                adapter.resumeMore();
            }
        });

        messageprivate_rv.setRefreshListener(refresh);
        messageprivate_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dy across every scroll callback, giving the vertical offset from the top of
                // the list.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(getActivity(), ChatActivity.class);

                // Each row holds both participants, so the chat opens with whoever is not the
                // current user: the recipient when the current user sent the message, otherwise
                // the sender.
                if (adapter.getItem(position).getSend_user_uuid().equals(MainActivity.user_uuid)) {
                    intent.putExtra("uuid", adapter.getItem(position).getRecv_user_uuid());
                    intent.putExtra("name", adapter.getItem(position).getRecv_user_nickname());
                } else {
                    intent.putExtra("uuid", adapter.getItem(position).getSend_user_uuid());
                    intent.putExtra("name", adapter.getItem(position).getSend_user_nickname());
                }
                startActivity(intent);

                //设置消息已读
                adapter.getItem(position).setMess_isread(2);
                // Redraws the list so that row shows its read state, which is set locally to 2.
                adapter.notifyDataSetChanged();

            }
        });
    }

    public void setRead() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("RENROREX","回到私信消息...");
        // Fetches only when logged in and the list is empty, so returning to the tab keeps rows
        // that are already loaded.
        if(MainActivity.isLogin&&adapter.getAllData().size()==0){
            refresh.onRefresh();
            Log.i("RENROREX","获取系统消息...");
        }
    }

    /**
     * 滑动到顶部
     */
    private void scrollToTop() {
        messageprivate_rv.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * 收到TabSelectedChildEvent消息后，根据是否处于顶部，判断滑动到顶部还是刷新
     *
     * @param event
     */
    @Subscribe
    public void onTabSelectedChildEvent(TabSelectedChildEvent event) {
        // Only tab position 15 is handled; events for other positions are ignored.
        if (event.position == 15) {
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("RENROREX","到顶---");
            } else {
                scrollToTop();
                Log.i("RENROREX","未到顶---");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Event(value = R.id.error_btn)
    private void Click(View v) {

        // The error panel's button retries with a full refresh from page 1.
        refresh.onRefresh();

    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        public void onLoadMore() {
            messageListRequest();
        }

        public void onRefresh() {
            // Resetting to 1 makes a successful response clear the list before adding rows.
            page = 1;
            messageListRequest();
        }
    }

    private void messageListRequest() {

        // Page and id are captured when the request is sent, so the callbacks use this request's
        // values even if later requests change the fields.
        final int reqPage = page;
        final int reqId = ++requestId;

        // For a first-page load, the error panel is hidden and the list is shown with its spinner.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            messageprivate_rv.setVisibility(View.VISIBLE);
            messageprivate_rv.setRefreshing(true);
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "15");

        HttpUtils.Get(MainActivity.token, "https://api.example/msg/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Log.i("RENROREX", result);

                // A newer request has started since this one, so its result is dropped.
                if (reqId != requestId) {
                    return;
                }

                // The old rows are cleared only when the replacement arrives, so they stay visible
                // while a refresh is loading.
                if (reqPage == 1) {
                    adapter.clear();
                }

                // For example, after page 1 loads, the next load-more requests page 2.
                page = reqPage + 1;

                PrivateMessageBean bean = new Gson().fromJson(result, PrivateMessageBean.class);

                adapter.addAll(bean.getData());

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the newest request stops the spinner; a stale finish would otherwise hide
                // the spinner of a request still loading.
                if (reqId == requestId) {
                    messageprivate_rv.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (reqId != requestId) {
                    return;
                }
                // If the first page fails, the error panel replaces the list; a later page failing
                // pauses load-more and shows the error footer instead.
                if (reqPage == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    messageprivate_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }

            }
        });
    }


    /**
     * 收到主题切换的eventBust
     * @param event
     */
    @Subscribe
    public void onThemeEvent(ThemeEvent event){
        LogUtils.i("收到主题消息---");
        // Theme values 1 to 7 each select a spinner color; any other value falls back to blue, the
        // same as theme 2.
        switch (event.theme){
            case 1:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                messageprivate_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }


    }
}

/*
 * Shows the logged-in user's system notifications as a paged, pull-to-refresh list, and handles
 * taps, long-press deletion and read marking. initView wires up the adapter. The inner Refresh
 * object serves both pull-to-refresh, which resets page to 1, and load-more, which keeps the
 * current page. Both go through sendMessageRequest, which fetches 15 items per page, tags each
 * with a numeric kind from seyType, appends them, and advances page only on a kept success. The
 * click handler uses that kind to pick a detail screen, then marks the item read. EventBus events
 * drive refresh-or-scroll, mark-all-read and the spinner colour between onCreateView and
 * onDestroyView.
 */
package cn.renrorex.www.android.ui.fragment.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.MessageSystemAdapter;
import cn.renrorex.www.android.beans.SystemMessageBean;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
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

public class MessageSystemFragment extends SupportFragment {

    /**
     * Next page number to ask the server for. Refresh.onRefresh sets it to 1, and each kept
     * successful reply adds one, so after pages 1 and 2 load it holds 3.
     */
    int page = 0;
    MessageSystemAdapter adapter;
    @ViewInject(R.id.messageprivate_rv)
    EasyRecyclerView messageprivate_rv;

    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * One listener shared by pull-to-refresh, load-more, the error button and tab reselection, so
     * every reload path ends in sendMessageRequest.
     */
    private Refresh refresh;

    public static MessageSystemFragment newInstance() {
        Bundle args = new Bundle();

        MessageSystemFragment fragment = new MessageSystemFragment();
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
        View view = inflater.inflate(R.layout.message_system_fragment, container, false);
        // Injection must run before initView, which uses messageprivate_rv and error_lin filled in
        // here.
        x.view().inject(MessageSystemFragment.this, view);
        // Registered here and unregistered in onDestroyView, so the subscription lasts only as
        // long as the view whose widgets the handlers touch.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        Utils.initTheme(messageprivate_rv);
        messageprivate_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 2-pixel divider in line_color with no side padding; setDrawLastItem(false) leaves the
        // last row without one.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        messageprivate_rv.addItemDecoration(itemDecoration);
        // The adapter is created only here, so onResume and the event handlers, which read
        // adapter, rely on this view having been built.
        messageprivate_rv.setAdapterWithProgress(adapter = new MessageSystemAdapter(getActivity()));
        messageprivate_rv.setItemAnimator(new DefaultItemAnimator());
        refresh = new Refresh();
        // Reaching the load-more footer calls refresh.onLoadMore, which fetches the current page
        // without resetting it.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // A failed load does not advance page, so resuming asks for the same page again.
                adapter.resumeMore();
            }
        });
        //刷新
        messageprivate_rv.setRefreshListener(refresh);
        //滑动监听
        messageprivate_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollTotal is the net vertical offset from the top of the list: scrolling down
                // 300 and then up 300 sums to 0, which counts as being at the top again.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });
        //监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Kinds come from seyType. Kinds 1 and 5 open the question screen with the article
                // uuid; 2, 3 and 9 open the answer screen; 6, 7 and 8 open the article screen.
                // When the source is missing, nothing opens, and only kinds 1 and 5 show a toast.
                switch (adapter.getItem(position).getMsgType()) {
                    case 1:
                        if (adapter.getItem(position).getSource_article() == null) {
                            Utils.ToastUtils("该问题已经被删除,无法查看");
                            break;
                        }
                        intent.setClass(getActivity(), QuestionActivity.class);
                        intent.putExtra("uuid", adapter.getItem(position).getSource_article().getArticle_uuid());
                        startActivity(intent);
                        break;
                    case 2:
                        if (adapter.getItem(position).getSource_answer() == null) {
                            break;
                        }
                        intent.setClass(getActivity(), AnswerDetailedActivity.class);
                        intent.putExtra("answer_uuid", adapter.getItem(position).getSource_answer().getAnwser_uuid());
                        startActivity(intent);
                        break;
                    case 3:
                        // Kind 3 also needs a non-null answer uuid before anything opens.
                        if (adapter.getItem(position).getSource_answer() == null || adapter.getItem(position).getSource_answer().getAnwser_uuid() == null) {

                        } else {
                            intent.setClass(getActivity(), AnswerDetailedActivity.class);
                            intent.putExtra("answer_uuid", adapter.getItem(position).getSource_answer().getAnwser_uuid());
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        // system messages open no detail page
                        break;
                    case 5:
                        if (adapter.getItem(position).getSource_article() == null) {
                            Utils.ToastUtils("该问题已经被删除,无法查看");
                            break;
                        }
                        intent.setClass(getActivity(), QuestionActivity.class);
                        intent.putExtra("uuid", adapter.getItem(position).getSource_article().getArticle_uuid());
                        startActivity(intent);
                        break;
                    case 6:
                        if (adapter.getItem(position).getSource_article() == null) {
                            break;
                        }
                        intent.setClass(getActivity(), ArticleDetailActivity.class);
                        intent.putExtra("uuid", adapter.getItem(position).getSource_article().getArticle_uuid());
                        startActivity(intent);
                        break;
                    case 7:
                        if (adapter.getItem(position).getSource_article() == null) {
                            break;
                        }
                        intent.setClass(getActivity(), ArticleDetailActivity.class);
                        intent.putExtra("uuid", adapter.getItem(position).getSource_article().getArticle_uuid());
                        startActivity(intent);
                        break;
                    case 8:
                        if (adapter.getItem(position).getSource_article() == null) {
                            break;
                        }
                        intent.setClass(getActivity(), ArticleDetailActivity.class);
                        intent.putExtra("uuid", adapter.getItem(position).getSource_article().getArticle_uuid());
                        startActivity(intent);
                        break;
                    case 9:
                        if (adapter.getItem(position).getSource_answer() == null) {
                            break;
                        }
                        intent.setClass(getActivity(), AnswerDetailedActivity.class);
                        intent.putExtra("answer_uuid", adapter.getItem(position).getSource_answer().getAnwser_uuid());
                        startActivity(intent);
                        break;
                }
                //已读
                setMSGRead(adapter.getItem(position).getUuid());
                // The local flag is set at once instead of in the request callback; 2 is the same
                // read value setMSGReadAll applies.
                adapter.getItem(position).setIsread(2);
                adapter.notifyDataSetChanged();


            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                showMenu(position, adapter.getItem(position).getUuid());
                // Returning true consumes the long press so no click follows.
                return true;
            }
        });
    }

    private void scrollToTop() {
        // Scrolls the inner RecyclerView, not the wrapper, back to item 0.
        messageprivate_rv.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * True while the net scroll offset is zero or less; it starts true because a fresh list sits
     * at the top.
     */
    private boolean mInAtTop = true;
    private int mScrollTotal;

    @Subscribe
    public void onTabSelectedChildEvent(TabSelectedChildEvent event) {
        // 8 is the code ViewPagerFragment keeps in messageCheck while the notification tab is showing.
        // Reselecting at the top reloads; otherwise it only scrolls up.
        if (event.position == 8) {
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("RENROREX", "到顶---");
            } else {
                scrollToTop();
                Log.i("RENROREX", "未到顶---");

            }
        }
        // Position 20 asks for every message to be marked read.
        if (event.position == 20) {
            setRead();
        }
    }

    @Event(R.id.message_error)
    private void Click(View v) {
        refresh.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("RENROREX", "回到系统消息...");
        // Loads only when logged in and nothing has loaded yet, so returning to a filled list does
        // not reload it.
        if (MainActivity.isLogin && adapter.getAllData().size() == 0) {
            refresh.onRefresh();
            Log.i("RENROREX", "获取系统消息...");
        }
    }

    private void showMenu(final int position, final String uuid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选项");
        // There is only one option, so any choice in the dialog deletes.
        String[] str = {"删除这条信息"};
        builder.setItems(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMSG(position, uuid);
            }
        });
        builder.show();
    }

    /**
     * position is captured when the menu opens. The row is removed locally only after the server
     * confirms the delete, looked up again by uuid.
     */
    private void deleteMSG(final int position, final String uuid) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        HttpUtils.Delete(MainActivity.token, "https://api.example/sys/message", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Matches by uuid instead of the captured position, because rows may have been
                // removed or the list reloaded while the request was out; if no row matches,
                // nothing is removed.
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    if (uuid.equals(adapter.getAllData().get(i).getUuid())) {
                        adapter.remove(i);
                        break;
                    }
                }
            }
        });
    }

    private void setMSGRead(String uuid) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // Uses the same endpoint as setMSGReadAll, but the uuid parameter limits it to one
        // message; the reply is not used.
        HttpUtils.Put(MainActivity.token, "https://api.example/sys/set-read", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }
        });
    }

    private void setMSGReadAll() {
        // Sends no parameters, unlike setMSGRead. On success, every item loaded so far is marked
        // read locally, then the list is redrawn.
        HttpUtils.Put(MainActivity.token, "https://api.example/sys/set-read", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    adapter.getAllData().get(i).setIsread(2);
                }
                adapter.notifyDataSetChanged();
                Utils.ToastUtils("已全部设置为已读");
            }
        });
    }

    private void sendMessageRequest() {
        // Page 1 means a fresh load: hide the error panel and show the list with its spinner
        // before the request goes out.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            messageprivate_rv.setVisibility(View.VISIBLE);
            messageprivate_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "15");
        // Captured so the callbacks can tell whether page changed while this request was pending.
        final int requestPage = page;
        HttpUtils.Get(MainActivity.token, "https://api.example/sys/messages", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX",result);
                // Drops stale replies. If page 3 is loading and the user pulls to refresh, page
                // becomes 1, so the page-3 reply sees 3 != 1 and is discarded instead of being
                // appended to the new list.
                if (requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    // A page-1 reply replaces the list; later pages append to it.
                    adapter.clear();
                }
                Gson gson = new Gson();
                SystemMessageBean bean = gson.fromJson(result, SystemMessageBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Each item gets its kind here, before it reaches the adapter, so the click
                    // handler sees a set kind.
                    bean.getData().get(i).setMsgType(seyType(bean.getData().get(i)));
                }
                adapter.addAll(bean.getData());
                // Advanced only after a kept success, so a failed page is requested again next
                // time.
                page++;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Has no stale-page check, so the spinner is cleared for dropped replies too.
                messageprivate_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (requestPage != page) {
                    return;
                }
                // A failed first page swaps the list for the error panel. A failed later page
                // pauses load-more, so the error footer set in initView can be tapped to retry.
                if (requestPage == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    messageprivate_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });

    }

    // Maps the server's message type to the numeric kind used when an item is clicked
    private int seyType(SystemMessageBean.DataBean bean) {
        // Unmatched type strings keep the default 1, so a click treats them like "answer" and
        // opens the question screen.
        int i = 1;
        if (bean.getType().equals("answer")) {
            i = 1;
        } else if (bean.getType().equals("comment")) {
            i = 2;
        } else if (bean.getType().equals("comment_at")) {
            i = 3;
        } else if (bean.getType().equals("system")) {
            i = 4;
        } else if (bean.getType().equals("invite")) {
            i = 5;
        } else if (bean.getType().equals("reply_at")) {
            i = 6;
        } else if (bean.getType().equals("reply")) {
            i = 7;
        } else if (bean.getType().equals("pay_article")) {
            i = 8;
        } else if (bean.getType().equals("pay_answer")) {
            i = 9;
        }
        return i;
    }

    public void setRead() {
        // Public entry for mark-all-read, also reached through the position-20 tab event.
        setMSGReadAll();
    }


    /**
     * Implements both listener types, so one object is both the swipe-refresh listener and the
     * adapter's load-more listener; only onRefresh resets page.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            sendMessageRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendMessageRequest();
        }
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        // Theme codes 1 to 7 pick the spinner colour; any other code falls back to blue.
        switch (event.theme) {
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

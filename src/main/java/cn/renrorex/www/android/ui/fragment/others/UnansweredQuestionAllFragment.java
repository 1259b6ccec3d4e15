/*
 * Shows the paged list of questions from the question list endpoint under a header of four
 * shortcut tiles. Pull-to-refresh and load-more share one Refresh object, which either resets page
 * or keeps it before calling sendRequest. A kept success clears the rows when page is 1, appends
 * the parsed data and advances page; a reply whose requested page no longer matches is dropped.
 * While its view exists, the fragment is registered with the default EventBus. A tab event with
 * position 12 either refreshes, when the list is at the top, or scrolls back to the top, and a
 * theme event recolours the refresh spinner. Each header tile opens the unanswered-questions
 * screen with its own category number.
 */
package cn.renrorex.www.android.ui.fragment.others;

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
import cn.renrorex.www.android.adapters.UnansweredAllAdapter;
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.event.TabSelectedEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.ui.activitys.UnansweredQuestionsActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UnansweredQuestionAllFragment extends SupportFragment {
    @ViewInject(R.id.unansweredQuestionAll_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    UnansweredAllAdapter adapter;
    private Refresh refresh;
    /**
     * Next page to request. onRefresh sets it to 1, and each kept success adds one.
     */
    int page=0;
    /**
     * Inflated once in initHeadClick and returned by the header item, so the tile listeners stay
     * on the view that is actually shown.
     */
    private View headView;
    /**
     * Read from the arguments in onCreateView and written to the log with each success.
     */
    int category;
    private LinearLayout goType1_lin;
    private LinearLayout goType2_lin;
    private LinearLayout goType3_lin;
    private LinearLayout goType4_lin;
    /**
     * Running sum of vertical scroll deltas since the list was set up. A sum of 0 or less counts
     * as being at the top.
     */
    private int mScrollTotal;
    private boolean mInAtTop = true;//标记是否到顶
    /**
     * Stores the category under "category", which onCreateView reads back with getInt.
     */
    public static UnansweredQuestionAllFragment newInstance(int category) {
        Bundle args = new Bundle();
        args.putInt("category",category);
        UnansweredQuestionAllFragment fragment = new UnansweredQuestionAllFragment();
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
        View view=inflater.inflate(R.layout.unansweredquestion_all_fragment, container, false);
        x.view().inject(this, view);
        // Pairs with the unregister call in onDestroyView, so events arrive only while the view
        // and its injected widgets exist.
        EventBus.getDefault().register(this);
        category=getArguments().getInt("category");
        Log.i("DemoApp",category+"");
        initView();
        return view;
    }

    private void initView() {
        // Sets the spinner colour from the stored theme before the first refresh shows the
        // spinner.
        initTheme();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.setAdapterWithProgress(adapter=new UnansweredAllAdapter(getActivity()));
        refresh=new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        easyRecyclerView.setRefreshListener(refresh);
        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: scrolling down 300 and then back up 300 brings the total to 0, which
                // counts as being at the top again.
                mScrollTotal =mScrollTotal+dy;
                if (mScrollTotal <=0){
                    mInAtTop = true;
                }else {
                    mInAtTop = false;
                }

            }
        });
        // Starts the first page-1 load. Because page is now 1, sendRequest turns the spinner on
        // itself.
        refresh.onRefresh();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(), QuestionActivity.class);
                // Sends the tapped row's uuid to the question screen under "uuid".
                intent.putExtra("uuid",adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
        // headView has to be inflated before addHeader, because the header item's onCreateView
        // returns that same view.
        initHeadClick();
        // The header is the already inflated headView, and onBindView has nothing to update.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView(){

            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initHeadClick() {
        // Inflated with no parent; the adapter attaches it when it creates the header row.
        headView=getActivity().getLayoutInflater().inflate(R.layout.home_head, null);
        goType1_lin= (LinearLayout) headView.findViewById(R.id.goType1_lin);
        goType2_lin= (LinearLayout) headView.findViewById(R.id.goType2_lin);
        goType3_lin= (LinearLayout) headView.findViewById(R.id.goType3_lin);
        goType4_lin= (LinearLayout) headView.findViewById(R.id.goType4_lin);
        // Each tile gets its own Click, which picks the category from the id of the clicked view.
        goType1_lin.setOnClickListener(new Click());
        goType2_lin.setOnClickListener(new Click());
        goType3_lin.setOnClickListener(new Click());
        goType4_lin.setOnClickListener(new Click());
        LogUtils.i("设置点击事件");
    }

    /**
     * Once scrolling brings mScrollTotal back to 0 or below, the next matching tab event refreshes
     * instead of scrolling.
     */
    private void scrollToTop() {
        easyRecyclerView.getRecyclerView().smoothScrollToPosition(0);
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only tab events whose position is 12 are handled; every other position is ignored.
        if (event.position==12) {
            // At the top, the event reloads from page 1. Elsewhere it only scrolls up, so another
            // event is needed to refresh.
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("DemoApp", "到顶---");
            } else {
                scrollToTop();
                Log.i("DemoApp", "未到顶---");
            }
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in onCreateView, so the bus stops
        // delivering events to a destroyed view.
        EventBus.getDefault().unregister(this);
    }
    @Event(R.id.error_lin)
    private void Click(View v) {
        // The error panel's tap handler, wired by injection, reloads from page 1.
        refresh.onRefresh();
    }
    private void sendRequest() {
        // A page-1 request hides the error panel that a failed first page showed and makes the
        // list visible again.
        if (page==1){
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        // Example: page 4 is in flight when a refresh sets page to 1. Its reply sees 4, which
        // differs from 1, and returns without changing the list.
        final int requestPage=page;
        Map<String,String> map=new HashMap<>();
        map.put("limit",15+"");
        map.put("page",page+"");
        HttpUtils.Get(null, "https://api.example/question/list", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("DemoApp","分类查看问题======"+category+"-------"+result);
                if (requestPage!=page) {
                    return;
                }
                // page equals requestPage here, so page 1 replaces the old rows and later pages
                // are appended after them.
                if (page==1)
                {
                    adapter.clear();
                }
                AllQuestionTypeBean bean=new Gson().fromJson(result,AllQuestionTypeBean.class);
                adapter.addAll(bean.getData());
                // page advances only after rows were added, so a failed page is asked for again by
                // the next load-more.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // With no rows loaded, the list is swapped for the error panel. Otherwise the
                // footer shows the error and load-more pauses until it is tapped.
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
                // Runs after both success and error, and stops the spinner.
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
            // Resetting to 1 makes sendRequest show the list and makes the success handler clear
            // the old rows.
            page=1;
            sendRequest();
        }
    }
    /**
     * 在app内部即时更改主题
     */
    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        // Theme numbers 1 to 7 choose pink, blue, purple, green, orange, red and grey. Any other
        // number falls back to blue, the same fallback initTheme uses.
        LogUtils.i("收到主题消息---");
        switch (event.theme) {
            case 1:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }
    /**
     * Picks the same colours as onThemeEvent, but keyed by the theme read through ThemeHelper, so
     * the spinner matches the theme when the screen opens.
     */
    private void initTheme() {
        switch (ThemeHelper.getTheme(getActivity())) {
            case ThemeHelper.PINK:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case ThemeHelper.BLUE:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case ThemeHelper.PURPLE:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case ThemeHelper.GREEN:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case ThemeHelper.ORANGE:

                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case ThemeHelper.RED:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case ThemeHelper.GREY:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }
    /**
     * Each tile has its own instance. A click sets the category for that tile and starts the
     * screen, and a view id outside the four tiles adds no category extra.
     */
    class Click implements View.OnClickListener{
        /**
         * Created when initHeadClick constructs the Click, while the fragment is attached to its
         * activity.
         */
        Intent intent=new Intent(getActivity(),UnansweredQuestionsActivity.class);
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.goType1_lin:
                    intent.putExtra("category",47);
                    break;
                case R.id.goType2_lin:
                    intent.putExtra("category",7);
                    break;
                case R.id.goType3_lin:
                    intent.putExtra("category",17);
                    break;
                case R.id.goType4_lin:
                    intent.putExtra("category",38);
                    break;
            }
            LogUtils.i("点击事件");
            startActivity(intent);
        }
    }
}

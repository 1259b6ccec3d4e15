/*
 * Shows the home feed: a pinned "top answer" header over a paged list of question, answer and
 * article items in an EasyRecyclerView. A refresh resets page to 1, loads the top answer, builds
 * or removes the header, and only after that requests the first page. Load-more raises page and
 * requests the next one. Each page's items are tagged with an item type that the click handler
 * uses to pick the detail screen. An EventBus tab event either refreshes or scrolls to the top,
 * depending on the scroll offset kept by a scroll listener; theme events recolor the refresh
 * spinner.
 */
package cn.renrorex.www.android.ui.fragment.home.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.HomeChildRVAdapter;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.beans.TopAnswerBean;
import cn.renrorex.www.android.event.TabSelectedEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeChildFragment extends SupportFragment {

    /**
     * Injected by xUtils in onCreateView, so it and error_lin are null until x.view().inject has
     * run.
     */
    @ViewInject(R.id.home_rv)
    EasyRecyclerView home_rv;
    HomeChildRVAdapter adapter;
    /**
     * Inflated once by initHeader and reused by every later refresh; the header views below are
     * looked up from it at that time.
     */
    View headerview;
    CircleImageView img;
    ImageView iexpert_iv;
    TextView nameType;
    LinearLayout head_lin;
    TextView tv_title, tv_content;
    TextView time_tv;
    /**
     * Replaces the list when the first page or the top answer fails to load; tapping it runs a
     * full refresh through OnClick.
     */
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;


    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static HomeChildFragment newInstance() {
        Bundle args = new Bundle();

        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_childfragment, container, false);
        x.view().inject(this, view);
        // Registered here and unregistered in onDestroyView, so each created view registers
        // exactly once.
        EventBus.getDefault().register(this);
        initView();
        Log.i("RENROREX", "社区创建视图......");
        return view;
    }

    /**
     * Order matters: adapter must exist before the more/nomore/error views and the Refresh
     * listener are attached, and refresh.onRefresh() at the end starts the first load immediately.
     */
    private void initView() {
        initTheme();
        home_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        home_rv.setAdapterWithProgress(adapter = new HomeChildRVAdapter(getActivity()));
        refresh = new Refresh();
        // The same Refresh object serves both load-more (bottom of list) and pull-to-refresh, so
        // both share the page counter.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Load-more stays paused after a failed page (see sendHomeRequest onError);
                // tapping the error footer resumes it and triggers onLoadMore again.
                adapter.resumeMore();
            }
        });
        home_rv.setRefreshListener(refresh);
        refresh.onRefresh();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // itemType is set in sendHomeRequest from the server's type string: 1 question, 2
                // answer, 3 article; any other value matches no case and the click does nothing.
                switch (adapter.getItem(position).getItemType()) {
                    case 1://问题
                        // A null question, answer or article means the target is gone, so a toast
                        // is shown instead of opening the screen.
                        if (adapter.getItem(position).getQuestion() != null) {
                            Intent intent = new Intent(getActivity(), QuestionActivity.class);
                            intent.putExtra("uuid", adapter.getItem(position).getQuestion().getArticle_uuid());
                            intent.putExtra("masterUUid", adapter.getItem(position).getUser().getUser_uuid());
                            startActivity(intent);
                        } else {
                            Utils.ToastUtils("该问题已被删除，无法查看");
                        }
                        break;
                    case 2://回答
                        if (adapter.getItem(position).getAnswer() != null) {
                            Intent intent = new Intent(getActivity(), AnswerDetailedActivity.class);
                            intent.putExtra("answer_uuid", adapter.getItem(position).getAnswer().getAnwser_uuid());
                            intent.putExtra("user_uuid",adapter.getItem(position).getUser().getUser_uuid());
                            startActivity(intent);
                        } else {
                            Utils.ToastUtils("该回答已被删除，无法查看");
                        }
                        break;
                    case 3://文章
                        if (adapter.getItem(position).getArticle() != null) {
                            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                            intent.putExtra("uuid", adapter.getItem(position).getArticle().getArticle_uuid());
                            startActivity(intent);
                        } else {
                            Utils.ToastUtils("该文章已被删除，无法查看");
                        }
                        break;
                }
            }
        });

        home_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums every vertical delta to track the list offset, e.g. scrolling down 300 px
                // then up 300 px gives 0, so mInAtTop becomes true again.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });
    }
    private void initFAB(){
        //FAB隐藏动画
        TranslateAnimation animationHide=new TranslateAnimation(0, 0, 0, 500);
        animationHide.setDuration(300);
        animationHide.setInterpolator(new LinearOutSlowInInterpolator());
        //FAB显示动画
        TranslateAnimation animationShow=new TranslateAnimation(0, 0, 500, 0);
        animationShow.setDuration(300);
        animationShow.setInterpolator(new LinearOutSlowInInterpolator());

    }
    /**
     * Read by onTabSelectedEvent to choose between refreshing and scrolling back to the top.
     */
    private boolean mInAtTop = true;
    /**
     * onRefresh resets page to 1 and goes through the top-answer request first; onLoadMore only
     * adds a page, so the header is not reloaded on paging.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            // Incremented before the request; sendHomeRequest's onError undoes it so a retry asks
            // for the same page.
            page++;
            sendHomeRequest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendtopAnswer();
        }
    }

    private Refresh refresh;
    private int mScrollTotal;
    /**
     * Starts at 0, but initView's immediate onRefresh sets it to 1 before any request is sent.
     */
    private int page = 0;
    /**
     * Page size sent as the limit query parameter.
     */
    private String limit = "15";

    private void scrollToTop() {
        home_rv.getRecyclerView().smoothScrollToPosition(0);
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // 12 is the value ViewPagerFragment.homeCheck holds for its first page.
        if (event.position == 12) {
            // At the top a repeated tab tap reloads; otherwise it only scrolls up, and the smooth
            // scroll's onScrolled calls bring mScrollTotal back toward 0.
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("RENROREX", "到顶---");
            } else {
                scrollToTop();
                Log.i("RENROREX", "未到顶---");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * xUtils binds this to clicks on error_lin by annotation; a click starts a full refresh, which
     * hides error_lin again.
     */
    @Event(value = {R.id.error_lin})
    private void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.error_lin:
                refresh.onRefresh();
                break;
        }
    }

    /**
     * Called after every top-answer response: a non-null data block fills and shows the header, a
     * null one removes it.
     */
    private void initHeader(final TopAnswerBean bean) {
        // Views are looked up only on first call; later calls reuse them and just rebind text and
        // listeners.
        if (headerview == null) {
            headerview = LayoutInflater.from(getActivity()).inflate(R.layout.homechild_topanswer_item, null);
            head_lin = (LinearLayout) headerview.findViewById(R.id.head_lin);
            img = (CircleImageView) headerview.findViewById(R.id.img);
            iexpert_iv = (ImageView) headerview.findViewById(R.id.iexpert_iv);
            nameType = (TextView) headerview.findViewById(R.id.nameType);
            tv_title = (TextView) headerview.findViewById(R.id.tv_title);
            tv_content = (TextView) headerview.findViewById(R.id.tv_content);
            time_tv = (TextView) headerview.findViewById(R.id.time_tv);
            TextPaint paint = tv_title.getPaint();
            paint.setFakeBoldText(true);
        }
        if (bean.getData() != null) {
            // The adapter holds the ItemView, which always returns the same headerview, so it is
            // added only once to avoid duplicate headers.
            if (adapter.getHeaderCount() < 1) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return headerview;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            }
            // Listeners are reset on every call so they capture the latest bean rather than the
            // one from the first refresh.
            headerview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AnswerDetailedActivity.class);
                    intent.putExtra("answer_uuid", bean.getData().getAnswer_uuid());
                    startActivity(intent);
                }
            });
            head_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PersonActivity.class);
                    intent.putExtra("userid", bean.getData().getUser().getUser_uuid());
                    startActivity(intent);
                }
            });
            Utils.displayHead(bean.getData().getUser().getUser_head_img(), img);
            nameType.setText(bean.getData().getUser().getUser_nickname() + "回答了一个问题");
            if (bean.getData().getUser().isExpert()) {
                iexpert_iv.setVisibility(View.VISIBLE);
            } else {
                iexpert_iv.setVisibility(View.GONE);
            }
            // A missing question still shows the answer, with a placeholder title.
            if (bean.getData().getQuestion() == null) {
                tv_title.setText("问题已被删除");
            } else {
                tv_title.setText(bean.getData().getQuestion().getArticle_title());
            }

            tv_content.setText(Utils.stripHtml(bean.getData().getAnswer_content()));
            time_tv.setText(bean.getData().getLaud_count() + "赞同" + " · " + bean.getData().getComment_count() + "评论" + " · " + bean.getData().getAnswer_time());
        } else {
            // No top answer this time: drop a header left over from an earlier refresh.
            if (adapter.getHeaderCount() > 0) {
                adapter.removeAllHeader();
            }
        }
    }

    /**
     * First step of every refresh: hides error_lin, shows the list and the spinner, then chains to
     * sendHomeRequest on success; the spinner is cleared in that request's onFinished.
     */
    private void sendtopAnswer() {
        error_lin.setVisibility(View.GONE);
        home_rv.setVisibility(View.VISIBLE);
        home_rv.setRefreshing(true);
        HttpUtils.Get(null, "https://api.example/index/top-answer", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                TopAnswerBean bean = new Gson().fromJson(result, TopAnswerBean.class);
                initHeader(bean);
                // Runs after initHeader so the header is in place before page 1 replaces the list.
                sendHomeRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On failure the feed request is never sent and the error view replaces the list.
                error_lin.setVisibility(View.VISIBLE);
                home_rv.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Fetches page `page` of the feed with `limit` items, converts it to adapter items and either
     * replaces (page 1) or appends to the list.
     */
    private void sendHomeRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        Log.i("RENROREX", "动态列表---https://api.example/index/dynamic");
        HttpUtils.Get(null, "https://api.example/index/dynamic", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "动态列表----" + result);
                HomeBean homeBean = new Gson().fromJson(result, HomeBean.class);
                // Maps the type string to the itemType used by the click handler: "question" to 1,
                // "answer" to 2, "article" to 3; other strings keep the bean's default.
                for (int i = 0; i < homeBean.getData().size(); i++) {
                    if (homeBean.getData().get(i).getType().equals("question")) {
                        homeBean.getData().get(i).setItemType(1);
                    } else if (homeBean.getData().get(i).getType().equals("answer")) {
                        homeBean.getData().get(i).setItemType(2);
                    } else if (homeBean.getData().get(i).getType().equals("article")) {
                        homeBean.getData().get(i).setItemType(3);
                    }
                }
                // Page 1 comes from a refresh, so old items are cleared; later pages are appended.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(homeBean.getData());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs on success and failure, ending the spinner started in sendtopAnswer.
                home_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed first page shows the full error view; a failed later page rolls page
                // back (e.g. 3 to 2) and pauses load-more, so the error footer click retries page
                // 3.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    home_rv.setVisibility(View.GONE);
                } else {
                    page--;
                    adapter.pauseMore();
                }
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Whenever a child fragment returns a result, showBommobar is called on the static
        // MainActivity instance.
        MainActivity.activity.showBommobar();
    }

    /**
     * Theme codes 1 to 7 select the spinner color; any other code falls back to blue, as initTheme
     * does.
     */
    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        switch (event.theme) {
            case 1:
                home_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                home_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                home_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:
                home_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:
                home_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                home_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                home_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                home_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    /**
     * Sets the spinner color from the saved theme at view creation; onThemeEvent handles later
     * changes.
     */
    private void initTheme() {
        switch (ThemeHelper.getTheme(getActivity())) {
            case ThemeHelper.PINK:
                home_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case ThemeHelper.BLUE:
                home_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case ThemeHelper.PURPLE:
                home_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case ThemeHelper.GREEN:
                home_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case ThemeHelper.ORANGE:
                home_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case ThemeHelper.RED:
                home_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case ThemeHelper.GREY:
                home_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                home_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }
}

/*
 * Shows a pull-to-refresh list of articles under a header that holds an auto-playing banner and a
 * row of featured items. A refresh chains three GET requests in order: the banner, then the
 * featured items, then page 1 of the article list, with each request started from the success
 * callback of the one before. Load-more fetches only further article pages, and the shared page
 * counter decides whether a response replaces or extends the list. The fragment is on EventBus
 * from view creation until view destruction. It uses tab events to refresh or scroll back to the
 * top, and theme events to recolour the refresh spinner.
 */
package cn.renrorex.www.android.ui.fragment.find.child.pagerchild;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.BannerAdapter;
import cn.renrorex.www.android.adapters.TodayAdapter;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.beans.BannerBean;
import cn.renrorex.www.android.beans.TopBean;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TodayFragment extends SupportFragment {

    /**
     * Created lazily when the adapter first builds the header; pagerView and top_lin are only set
     * from inside it.
     */
    View headView;

    @ViewInject(R.id.today_rv)
    EasyRecyclerView today_rv;
    /**
     * Filled by the header's onCreateView, which must have run before the banner response reaches
     * initBanner.
     */
    RollPagerView pagerView;
    ColorPointHintView mHintView;

    List<BannerBean.DataBean> bannerList;
    LinearLayout top_lin;
    TodayAdapter adapter;
    private Refresh refresh;
    /**
     * Starts at 0. A refresh sets it to 1, each load-more adds 1, and a failed later page
     * subtracts 1 again.
     */
    int page=0;
    /**
     * Drives onTabSelectedChildEvent: at the top a tab tap refreshes, elsewhere it only scrolls
     * up.
     */
    private boolean mInAtTop=true;//判断是否到顶
    /**
     * Running sum of vertical scroll deltas since the listener was added. For example, scrolling
     * down 300 px and back up 300 px gives 0, which counts as at the top again.
     */
    private int mScrollTotal;

    /**
     * Arguments are an empty Bundle, so the fragment needs no parameters.
     */
    public static TodayFragment newInstance() {
        Bundle args = new Bundle();
        TodayFragment fragment = new TodayFragment();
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
        View view=inflater.inflate(R.layout.find_todayfragment, container,false);
        // Injection must come first, because it fills today_rv and error_lin, which initView and
        // the request callbacks use. It also binds Click to the error layout.
        x.view().inject(this,view);
        // Registration here is paired with unregister in onDestroyView, so events are only handled
        // while the view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;

    }

    private void initView() {
        // Sets the spinner colour before the first refresh shows it.
        initTheme();

        today_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider in line_color, 2 px thick, inset 10 dp on the left and right; the last item gets
        // none.
        DividerDecoration itemDecoration = new DividerDecoration(
                getResources().getColor(R.color.line_color),2,Utils.dip2px(getActivity(),10),Utils.dip2px(getActivity(),10));
        itemDecoration.setDrawLastItem(false);
        today_rv.addItemDecoration(itemDecoration);
        adapter=new TodayAdapter(getActivity());
        // Shows the adapter's progress view until data is added.
        today_rv.setAdapterWithProgress(adapter);

        //头部
        initHead();

        today_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });

        // One object serves as both the swipe listener and the load-more listener, so both paths
        // share the same page counter.
        refresh=new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        // Tapping the load-more error footer resumes loading more, which asks for the page again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        today_rv.setRefreshListener(refresh);
        // Opens the detail screen, passing the tapped article's uuid.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent toDetailActivity=new Intent(getActivity(), ArticleDetailActivity.class);
                toDetailActivity.putExtra("uuid",adapter.getItem(position).getArticle_uuid());
                startActivity(toDetailActivity);
            }
        });

        //主要是获取网络数据
        refresh.onRefresh();
    }

    /**
     * The header view is built by the adapter, not here. Its banner hint is cleared until banner
     * data arrives and initBanner adds the dot indicator.
     */
    private void initHead(){
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent, so the layout's root parameters are not applied from
                // a container.
                headView = getActivity().getLayoutInflater().inflate(R.layout.today_head, null);
                top_lin= (LinearLayout) headView.findViewById(R.id.top_lin);
                pagerView= (RollPagerView) headView.findViewById(R.id.today_pager);
                //设置提示指示器
                pagerView.setHintView(null);
                return headView;
            }

            @Override
            public void onBindView(View headerView) { }
        });
    }

    /**
     * Runs after each banner response. It swaps in white-and-grey dots with 10 dp bottom padding,
     * a 2000 ms autoplay delay and a new adapter over bannerList.
     */
    private void initBanner(){
        //设置提示指示器
        mHintView=new ColorPointHintView(getActivity(),getActivity().getResources().getColor(R.color.white100),Color.GRAY);
        pagerView.setHintView(mHintView);
        pagerView.setHintPadding(0, 0, 0, Utils.dip2px(x.app().getApplicationContext(),10));
        //平行滚动播放延迟时间
        pagerView.setPlayDelay(2000);
        //给pagerview_headbanner设置适配器
        pagerView.setAdapter(new BannerAdapter(getActivity(), bannerList));
    }

    /**
     * onRefresh restarts the whole three-request chain at page 1, while onLoadMore only fetches
     * the next article page.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onLoadMore() {
            page++;
            sendArticleList();
        }

        @Override
        public void onRefresh() {
            page=1;
            sendScrollRequest();
        }
    }

    //轮播图
    private void sendScrollRequest(){
        // Undoes any earlier error state and shows the spinner before the chain begins;
        // sendArticleList's onFinished is what hides it again.
        error_lin.setVisibility(View.GONE);
        today_rv.setVisibility(View.VISIBLE);
        today_rv.setRefreshing(true);
        HttpUtils.Get(null, "https://api.example/article/scroll", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A detached fragment has no activity; returning here also stops the rest of the
                // chain.
                if(getActivity()==null){
                    return;
                }
                BannerBean bannerBean=new Gson().fromJson(result,BannerBean.class);
                bannerList=bannerBean.getData();
                // bannerList must be set before this call, because initBanner hands it to the
                // BannerAdapter.
                initBanner();

                //TOP
                sendTopRequest();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A banner failure swaps the list for the error layout. The featured-item and
                // article requests are then never sent.
                error_lin.setVisibility(View.VISIBLE);
                today_rv.setVisibility(View.GONE);
                today_rv.setRefreshing(false);
            }
        });
    }

    //Top动态图标
    private void sendTopRequest(){

        HttpUtils.Get(null, "https://api.example/article/top", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX","TOP列表---"+result);
                if(getActivity()==null){
                    return;
                }

                // Clears items from any earlier refresh so that repeated refreshes do not stack
                // duplicate rows.
                top_lin.removeAllViews();
                final TopBean topBean=new Gson().fromJson(result,TopBean.class);
                // Inflates and binds one row per entry and appends them in response order.
                for(int i=0;i<topBean.getData().size();i++){
                    View top_item=getActivity().getLayoutInflater().inflate(R.layout.top_item,null);
                    ImageView top_img= (ImageView) top_item.findViewById(R.id.top_img);
                    TextView top_title= (TextView) top_item.findViewById(R.id.top_title) ;
                    TextView top_time= (TextView) top_item.findViewById(R.id.top_time);

                    Utils.displayImg(topBean.getData().get(i).getArticle_cover(),top_img);
                    top_title.setText(topBean.getData().get(i).getArticle_title());
                    // Subtitle is the formatted creation time, a " · " separator, then the
                    // category name.
                    top_time.setText(Utils.stampToDate(topBean.getData().get(i).getArticle_create_time())+" · "+topBean.getData().get(i).getCategory_name());

                    // A final copy of the index lets the click listener find its own entry.
                    final int finalI = i;
                    top_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent toDetailActivity=new Intent(getActivity(), ArticleDetailActivity.class);
                            // Unlike list clicks, these also pass the cover image as bgImg.
                            toDetailActivity.putExtra("bgImg",topBean.getData().get(finalI).getArticle_cover());
                            toDetailActivity.putExtra("uuid",topBean.getData().get(finalI).getArticle_uuid());
                            startActivity(toDetailActivity);
                        }
                    });

                    top_lin.addView(top_item);
                }
               // Only after the featured rows are built is the article list requested, which ends
               // the refresh chain.
               sendArticleList();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                error_lin.setVisibility(View.VISIBLE);
                today_rv.setVisibility(View.GONE);
                today_rv.setRefreshing(false);
            }
        });
    }

    //文章列表
    private void sendArticleList(){
        Map<String,String> map=new HashMap<>();
        // Pages are 1-based with 15 articles each; page 2 asks for articles 16 to 30.
        map.put("page",page+"");
        map.put("limit","15");
        HttpUtils.Get(null, "https://api.example/article/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // On page 1 the old list is cleared, so a refresh replaces it; later pages are
                // appended.
                if(page==1){
                    adapter.clear();
                }
                ArticleBean articleBean=new Gson().fromJson(result,ArticleBean.class);
                adapter.addAll(articleBean.getData());
                Log.i("RENROREX",result);
            }

            @Override
            public void onFinished() {
                // Stops the spinner that sendScrollRequest started.
                today_rv.setRefreshing(false);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Halts the load-more footer so it does not keep retrying on its own.
                adapter.pauseMore();

                // A first-page failure shows the error layout. A later failure rolls the counter
                // back, so if page 3 fails, page returns to 2 and the next load-more requests 3
                // again.
                if(page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    today_rv.setVisibility(View.GONE);
                }else{
                    page--;
                }

            }
        });

    }

    @Subscribe
    public void onTabSelectedChildEvent(TabSelectedChildEvent event) {

        // Only events whose position equals 9 are handled; all others are ignored.
        if(event.position==9){
            if (mInAtTop) {
                refresh.onRefresh();
                Log.i("RENROREX","到顶---");
            } else {
                scrollToTop();
                Log.i("RENROREX","未到顶---");
            }
        }
    }
    /**
     * Injected by xUtils; shown whenever the chain fails, in place of the list.
     */
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Tapping the error layout restarts the full chain from the banner request, but leaves page
     * unchanged until a refresh resets it.
     */
    @Event(value = R.id.error_lin, type = View.OnClickListener.class)
    private void Click(View v) {
        sendScrollRequest();
    }
    /**
     * While the list scrolls, the scroll listener brings mScrollTotal back down, so the next tab
     * tap can see the top and refresh.
     */
    private void scrollToTop() {
        today_rv.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Theme codes 1 to 7 each pick a spinner colour; any other value falls back to blue.
     */
    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        switch (event.theme){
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

    /**
     * Same palette as onThemeEvent, read from the stored theme when the view is built; unknown
     * values also use blue.
     */
    private void initTheme(){
        switch (ThemeHelper.getTheme(getActivity())){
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

}

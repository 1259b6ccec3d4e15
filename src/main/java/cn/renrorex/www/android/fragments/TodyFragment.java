/*
 * Builds a screen with a header, made of an auto-scrolling banner and a ranked top list, above a
 * paged, pull-to-refresh article list. Each refresh runs a fixed chain: bannerRequest fills the
 * banner, then topRequest fills the ranked list, then sendRequest loads page pageNo of articles.
 * Each step starts only when the one before it succeeds. The article step drops any article
 * already shown in the banner or ranked list, using the bannerBeens and topBeans fields set
 * earlier in the chain. One Refresh object drives both swipe refresh, which resets to page 1, and
 * load-more, which advances the page.
 */
package cn.renrorex.www.android.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.ActicityDetailActivity;
import cn.renrorex.www.android.activitys.AricleActivity;
import cn.renrorex.www.android.activitys.StallsActivity;
import cn.renrorex.www.android.adapters.BannerAdapter;
import cn.renrorex.www.android.adapters.Today_Adapter;
import cn.renrorex.www.android.beans.BannerBean;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.beans.TopBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.RotateTransformer;
import cn.renrorex.www.android.utils.Utils;

import com.bobomee.android.scrollloopviewpager.autoscrollviewpager.AutoScrollViewPager;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日有料
 */
public class TodyFragment extends Fragment {
    /**
     * Created in initRecylerView; it must exist before initHead adds the header to it.
     */
    private Today_Adapter Today_Adapter;
    @ViewInject(R.id.today_rv)
    private EasyRecyclerView today_rv;
    /**
     * Set from the header layout in initHead; initBanner and initTOP use these header views, so
     * they may run only after initHead.
     */
    AutoScrollViewPager viewpager;
    LinearLayout top_temp;
    private ImageView draw_iv;
    private RelativeLayout viewpager_parent;
    private BannerAdapter bannerAdapter;
    private View headView;

    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;

    /**
     * Serves as both the swipe-refresh listener and the load-more listener, so both paths share
     * pageNo.
     */
    private Refresh refresh;

    //页码数
    private int pageNo = 1;

    /**
     * Ranked entries from the last topRequest; read by initTOP and by the duplicate filter in
     * sendRequest.
     */
    private List<TopBean.DataBean> topBeans;
    //轮播图图片链接
    private List<BannerBean.DataBean> bannerBeens;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.todyfragment, container, false);
        Log.i("APP", "今日有料加载视图....");
        // Fills the @ViewInject fields from the inflated view; it must run before initView, which
        // uses today_rv and error_lin.
        x.view().inject(this, v);
        initView();
        return v;
    }


    private void initView() {
        initRecylerView();
    }


    /**
     * Runs on every successful banner reply, building a new adapter over the latest bannerBeens
     * and restarting auto scroll.
     */
    private void initBanner() {
        bannerAdapter = new BannerAdapter(getActivity(), bannerBeens);
        // Turning off clipping on both the pager and its parent lets neighbouring pages show
        // beside the current one, because the negative page margin below makes pages overlap by
        // 20dp.
        viewpager.setClipChildren(false);
        viewpager_parent.setClipChildren(false);
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(bannerAdapter);
        viewpager.setDirection(1);
        viewpager.setPageTransformer(true, new RotateTransformer());
        viewpager.setInterval(3000);
        viewpager.startAutoScroll();
        // dp
        viewpager.setPageMargin(-Utils.dip2px(getActivity(), 20));
        // Touches on the parent outside the pager's bounds, such as on the visible side pages, are
        // forwarded so they still swipe the banner.
        viewpager_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });
        // With more than one banner the pager starts at index 2 without animation; a single banner
        // stays on its first page.
        if (bannerBeens.size() > 1) {
            viewpager.setCurrentItem(2, false);
        }
    }

    /**
     * Rebuilds the ranked list from topBeans, clearing old rows first so a refresh does not stack
     * duplicates. Entries with no article are skipped, and j counts only the rows added, so ranks
     * stay consecutive: for entries [no article, A, B], A is ranked 1 and B is ranked 2.
     */
    private void initTOP() {
        top_temp.removeAllViews();

        int j = 0;
        for (int i = 0; i < topBeans.size(); i++) {
            final TopBean.DataBean bean = topBeans.get(i);
            if (bean.getArticle() != null) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.top_item, null);
                ImageView today_img = view.findViewById(R.id.today_img);
                TextView today_title = view.findViewById(R.id.today_title);
                TextView today_time = view.findViewById(R.id.today_time);
                TextView top_num_tv = view.findViewById(R.id.top_num_tv);
                today_title.setText(bean.getArticle().getArticle_title());
                Utils.displayImg(Utils.getImgPathArticle(bean.getArticle().getArticle_expand().getArticle_cover()), today_img);

                if (topBeans.get(i).getArticle().getCategory() == null) {
                    today_time.setText("推荐");
                } else {
                    today_time.setText(topBeans.get(i).getArticle().getCategory().getCategory_name());
                }
                // Only the first six rows get a rank label and a colour; later rows keep what the
                // row layout gives them.
                switch (j) {
                    case 0:
                        top_num_tv.setText("1");
                        top_num_tv.setBackgroundColor(getResources().getColor(R.color.red));
                        break;
                    case 1:
                        top_num_tv.setText("2");
                        top_num_tv.setBackgroundColor(0xFFFF704E);
                        break;
                    case 2:
                        top_num_tv.setText("3");
                        top_num_tv.setBackgroundColor(0xFF24C3FF);
                        break;
                    case 3:
                        top_num_tv.setText("4");
                        top_num_tv.setBackgroundColor(0xFF998DFF);
                        break;
                    case 4:
                        top_num_tv.setText("5");
                        top_num_tv.setBackgroundColor(0xFFA9C92A);
                        break;
                    case 5:
                        top_num_tv.setText("6");
                        top_num_tv.setBackgroundColor(0xFFFFCF1A);
                        break;
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Category id 50 opens ActicityDetailActivity with only the uuid; every
                        // other article, including one with no category, opens AricleActivity with
                        // the uuid and a category string, which is "51" when there is none.
                        if (bean.getArticle().getCategory() != null && bean.getArticle().getCategory().getId() == 50) {
                            intent.setClass(getActivity(), ActicityDetailActivity.class);
                            intent.putExtra("uuid", bean.getArticle_uuid());
                        } else {
                            intent.setClass(getActivity(), AricleActivity.class);
                            intent.putExtra("uuid", bean.getArticle_uuid());
                            if (bean.getArticle().getCategory() == null) {
                                intent.putExtra("category", "51");
                            } else {
                                intent.putExtra("category", bean.getArticle().getCategory().getId() + "");
                            }

                        }
                        startActivity(intent);
                    }
                });
                top_temp.addView(view);
                j++;
            }
        }
    }

    /**
     * Inflates the header once and keeps it in headView. The adapter's header returns this same
     * view every time, and onBindView does nothing because initBanner and initTOP update the
     * header's views directly through the fields set here. Must run after Today_Adapter is
     * created.
     */
    private void initHead() {

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.today_head, null);

        viewpager = headView.findViewById(R.id.viewpager);
        viewpager_parent = headView.findViewById(R.id.viewpager_parent);
        top_temp = headView.findViewById(R.id.top_temp);
        draw_iv = headView.findViewById(R.id.draw_iv);
        draw_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StallsActivity.class);
                startActivity(intent);
            }
        });

        // 设置头部布局
        Today_Adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }


    /**
     * banner网络请求
     */
    private void bannerRequest() {
        // First step of the load chain; a parsed banner reply builds the banner and then triggers
        // topRequest.
        HttpUtils.Get("https://api.shop.example/index/top", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP", "Banner---");
                // The reply can arrive after the fragment is detached; returning early skips all
                // view and context use and also stops the chain.
                if (getActivity() == null) {
                    return;
                }
                // A success hides the full-screen error view left by an earlier failure.
                error_lin.setVisibility(View.GONE);
                today_rv.setVisibility(View.VISIBLE);
                BannerBean bannerBean = new Gson().fromJson(result, BannerBean.class);
                bannerBeens = bannerBean.getData();
                initBanner();
                topRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP", "Banner出错---" + ex.toString());
                // A failure anywhere in the chain swaps the list for error_lin, whose click
                // restarts the chain from here.
                today_rv.setVisibility(View.GONE);
                error_lin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * top网络请求
     */
    private void topRequest() {
        HttpUtils.Get("https://api.shop.example/index/top-list", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On failure below, the error view is shown, so the article list is not requested on
                // this refresh.
                Log.i("APP", "Top---" + result);
                if (getActivity() == null) {
                    return;
                }
                TopBean topBean = new Gson().fromJson(result, TopBean.class);
                topBeans = topBean.getData();
                initTOP();
                // Articles are requested only after topBeans is set, because sendRequest filters
                // against it.
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP", "top出错---" + ex.toString());
                today_rv.setVisibility(View.GONE);
                error_lin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initRecylerView() {

        today_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        today_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Draws a 5dp divider in the bgcolor colour between items, with none after the last one.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor),
                Utils.dip2px(getActivity(), 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        today_rv.addItemDecoration(itemDecoration);

        // The adapter is assigned inside the call so the field is set before initHead and the
        // listeners below use it.
        today_rv.setAdapterWithProgress(Today_Adapter = new Today_Adapter(getActivity()));

        //加载头部
        initHead();

        //加载更多
        refresh = new Refresh();
        Today_Adapter.setMore(R.layout.view_more, refresh);
        Today_Adapter.setNoMore(R.layout.view_nomore);
        //点击提示重试的时候
        Today_Adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Only tapping the error footer resumes load-more, so the failed page is requested
                // again.
            }

            @Override
            public void onErrorClick() {
                // Re-enables load-more, so the footer triggers Refresh.onLoadMore again for the
                // page that failed.
                Today_Adapter.resumeMore();
            }
        });

        today_rv.setRefreshListener(refresh);
        // Calling onRefresh directly starts the first load when the view is created; it needs
        // initHead done above because the chain fills the header.
        refresh.onRefresh();

        Today_Adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items are the Base_Bean article entries added by sendRequest; the category
                // string follows the same rule as the ranked rows, "51" when absent, but every
                // item opens AricleActivity here.
                Base_Bean.DataBeanX.DataBean bean = (Base_Bean.DataBeanX.DataBean) Today_Adapter.getItem(position);
                Intent intent = new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid", bean.getArticle_uuid());
                if (bean.getCategory() == null) {
                    intent.putExtra("category", "51");
                } else {
                    intent.putExtra("category", bean.getCategory().getId() + "");
                }
                startActivity(intent);
            }
        });


    }

    /**
     * Requests page pageNo, sent as the page query parameter, and merges the reply into the
     * adapter.
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNo + "");
        HttpUtils.Get("https://api.shop.example/goods/0/goods?without=content", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP", "PC---" + result);
                final Base_Bean bean = new Gson().fromJson(result, Base_Bean.class);
                // Page 1 means a refresh, so old items are cleared and replaced; later pages are
                // appended.
                if (pageNo == 1) {
                    Today_Adapter.clear();
                }

                // Drops each article whose uuid matches a banner entry, and in the next loop one
                // matching a ranked entry, so articles already in the header are not listed again.
                for (int i = 0; i < bannerBeens.size(); i++) {
                    for (int j = 0; j < bean.getData().getData().size(); j++) {
                        if (bannerBeens.get(i).getArticle_uuid().equals(bean.getData().getData().get(j).getArticle_uuid())) {
                            Log.i("APP", "banner--移除--" + bean.getData().getData().get(j).getArticle_title());
                            bean.getData().getData().remove(j);
                        }
                    }
                }
                for (int i = 0; i < topBeans.size(); i++) {
                    for (int j = 0; j < bean.getData().getData().size(); j++) {
                        if (topBeans.get(i).getArticle_uuid().equals(bean.getData().getData().get(j).getArticle_uuid())) {
                            Log.i("APP", "top--移除--" + bean.getData().getData().get(j).getArticle_title());
                            bean.getData().getData().remove(j);
                        }
                    }
                }

                // Replaces each cover with the path Utils.getImgPathArticle builds from it before
                // the items reach the adapter.
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    bean.getData().getData().get(i).getArticle_expand().setArticle_cover(Utils.getImgPathArticle(bean.getData().getData().get(i).getArticle_expand().getArticle_cover()));
                }

                Today_Adapter.addAll(bean.getData().getData());
                Today_Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP", "错误---" + ex.toString());
                // pauseMore stops load-more and shows the error footer, from which a tap resumes
                // it.
                Today_Adapter.pauseMore();
                // A failed first page swaps the whole list for the error view. A failed later page
                // steps pageNo back so the retry asks for the same page: if page 3 fails, pageNo
                // returns to 2 and the next onLoadMore requests 3 again.
                if (pageNo == 1) {
                    today_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shared listener for both refresh paths; pageNo is the only state it changes.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            // The page number is advanced before the request, and the error path in sendRequest
            // undoes this.
            pageNo++;
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Resets to page 1 so sendRequest clears the list, restores list visibility, and
            // restarts the chain from the banner.
            pageNo = 1;
            today_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            bannerRequest();
        }
    }


    /**
     * xUtils binds this method to clicks on error_lin; retrying restarts the chain at the banner
     * request.
     */
    @Event(value = {R.id.error_lin})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.error_lin:
                Log.i("APP", "点击重试....");
                bannerRequest();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("APP", "今日有料视图销毁...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics times each visit to this page under the
        // same name.
        MobclickAgent.onPageStart("jinriyouliao");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("jinriyouliao");
    }
}

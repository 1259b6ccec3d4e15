/*
 * Shows the articles of one category chosen by the caller, under a collapsing header that carries
 * the category's image. initView reads the category id, image and name from the launching Intent
 * and wires the list. It then starts the first load through the Refresh object, which serves both
 * swipe-to-refresh and the load-more footer. Both paths set the shared page counter and call
 * sendArticleList. Its callback uses page == 1 to tell a full reload (clear the list, full-screen
 * error view on failure) from an appended page (step the counter back and pause loading on
 * failure). Tapping a row opens that article's detail screen.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SpeciaDetaileAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.listener.AppBarStateChangeListener;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.ThemeHelper;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_special_detaile)
public class SpecialDetaileActivity extends BaseActivity {

    @ViewInject(R.id.special_iv)
    ImageView special_iv;
    @ViewInject(R.id.appbar)
    AppBarLayout appbar;
    @ViewInject(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @ViewInject(R.id.specialDetaile_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * One instance is registered as both the swipe-refresh listener and the load-more listener, so
     * both paths go through the same page logic.
     */
    private Refresh refresh;
    private String typeId;
    private String typeImg;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the header image draw behind the status bar; setStatusBarScrimColor(0) below keeps
        // that strip transparent when the header collapses.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initToolBar();
        initView();
    }

    private void initView() {
        // getStringExtra returns null for any extra the caller omits; typeId goes unchanged into
        // the category query parameter.
        typeId = getIntent().getStringExtra("typeId");
        typeImg = getIntent().getStringExtra("typeImg");
        typeName = getIntent().getStringExtra("typeName");
        Utils.displayImg(typeImg, special_iv);
        initTheme();
        // The collapsing layout's own title is disabled below, so the action bar title is driven
        // here: the category name shows only when the header is fully collapsed, and a single
        // space blanks it in the expanded and in-between states.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    getSupportActionBar().setTitle(" ");
                } else if (state == State.COLLAPSED) {
                    getSupportActionBar().setTitle(typeName);
                } else {
                    getSupportActionBar().setTitle(" ");
                }
            }
        });
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        toolbarLayout.setStatusBarScrimColor(0);
        toolbarLayout.setTitleEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10), Utils.dip2px(this, 10));
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // adapter is assigned inline here, before the Refresh callbacks and the click listener
        // below use it.
        easyRecyclerView.setAdapterWithProgress(adapter = new SpeciaDetaileAdapter(this));
        refresh = new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        easyRecyclerView.setRefreshListener(refresh);
        // The error footer appears when a later page fails; tapping it resumes load-more, which
        // requests the page onError stepped back to.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // First load: sets page to 1 and shows the spinner before the request.
        refresh.onRefresh();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SpecialDetaileActivity.this, ArticleDetailActivity.class);
                intent.putExtra("bgImg", adapter.getItem(position).getArticle_cover());
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
    }

    /**
     * onRefresh resets the counter to 1 and onLoadMore advances it by one before each request, so
     * a response is matched to its page through the shared page field.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            page++;
            sendArticleList();
        }

        @Override
        public void onRefresh() {
            easyRecyclerView.setRefreshing(true);
            page = 1;
            sendArticleList();
        }
    }

    /**
     * Starts at 0 but is set to 1 by the first onRefresh before any request is sent.
     */
    int page = 0;

    SpeciaDetaileAdapter adapter;

    private void sendArticleList() {
        // Page 1 is a full reload, so any earlier full-screen error is hidden and the list shown
        // again.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Fifteen articles per request, filtered by the category id from the Intent.
        map.put("limit", "15");
        map.put("category", typeId);
        HttpUtils.Get(null, "https://api.example/article/list", map, new HttpCallback() {
            @Override
            public void onFinished() {
                // Stops the swipe spinner once the request ends.
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                // Clearing only on page 1 lets a refresh replace the list while later pages append
                // to it.
                if (page == 1) {
                    adapter.clear();
                }
                // A body that is not valid JSON makes Gson throw here, outside onError.
                ArticleBean articleBean = new Gson().fromJson(result, ArticleBean.class);
                adapter.addAll(articleBean.getData());
                Log.i("APP", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed first page replaces the list with the full-screen error view. A later
                // page instead steps page back, for example from 3 to 2, so the next load-more
                // asks for page 3 again, and the footer is paused in its error state.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    page--;
                    adapter.pauseMore();
                }
            }
        });
    }

    /**
     * Bound by xUtils to the error view; tapping it restarts from page 1.
     */
    @Event(value = R.id.error_lin)
    private void Click(View v) {
        refresh.onRefresh();
    }

    /**
     * Maps the saved theme to a color; any value not listed falls back to blue.
     */
    private void initTheme() {
        switch (ThemeHelper.getTheme(this)) {
            case ThemeHelper.PINK:
                setUITheme(R.color.pink);
                break;
            case ThemeHelper.BLUE:
                setUITheme(R.color.blue);
                break;
            case ThemeHelper.PURPLE:
                setUITheme(R.color.purple);
                break;
            case ThemeHelper.GREEN:
                setUITheme(R.color.green);
                break;
            case ThemeHelper.ORANGE:
                setUITheme(R.color.orange);
                break;
            case ThemeHelper.RED:
                setUITheme(R.color.red);
                break;
            case ThemeHelper.GREY:
                setUITheme(R.color.grey);
                break;
            default:
                setUITheme(R.color.blue);
                break;
        }
    }

    /**
     * Applies the color to the collapsed toolbar background and to the refresh spinner.
     */
    private void setUITheme(int colorId) {
        toolbarLayout.setContentScrimColor(getResources().getColor(colorId));
        easyRecyclerView.setRefreshingColor(getResources().getColor(colorId));
    }
}

/*
 * Loads a paged goods list from goods/30/goods into a Base_Adapter, marking items whose content
 * yields more than two Utils.match results as type 2. Pull-to-refresh and load-more share pageNo
 * through the inner Refresh listener. If the first page fails, the list is hidden and error_lin is
 * shown. Its error_btn calls refresh.onRefresh, which restores the list's visibility and reloads
 * page 1. Tapping a row opens AricleActivity with the fixed category "30".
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.AricleActivity;
import cn.renrorex.www.android.adapters.Base_Adapter;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HardWareFragment extends Fragment {

    @ViewInject(R.id.hardware_rv)
    private EasyRecyclerView hardware_rv;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;


    private Base_Adapter baseAdapter;

    /**
     * 1-based page sent as "page". It is rolled back when a later page fails, so a retry asks for
     * the same page again.
     */
    private int pageNo = 1;
    private Refresh refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hardwarefragment, container, false);
        // Injection also binds the @Event handler for error_btn at the bottom of this class.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    /**
     * 初始化列表
     */
    private void initRecylerView() {
        hardware_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        hardware_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider is 8dp converted to pixels, with no divider after the last row.
        final DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 8f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        hardware_rv.addItemDecoration(itemDecoration);
        baseAdapter = new Base_Adapter(getActivity());
        hardware_rv.setAdapterWithProgress(baseAdapter);
        refresh = new Refresh();
        baseAdapter.setMore(R.layout.view_more, refresh);
        baseAdapter.setNoMore(R.layout.view_nomore);
        // The error footer appears after pauseMore. Tapping it resumes load-more, which requests
        // pageNo + 1 again.
        baseAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                baseAdapter.resumeMore();
            }
        });
        hardware_rv.setRefreshListener(refresh);
        // Loads page 1 right away, which also resets the list and error layout visibility.
        refresh.onRefresh();
        baseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid", baseAdapter.getItem(position).getArticle_uuid());
                // Category is fixed to "30", the same id used in the request path.
                intent.putExtra("category", "30");
                startActivity(intent);
            }
        });
    }

    /**
     * 发送请求
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", pageNo + "");
        HttpUtils.Get("https://api.service.example/goods/30/goods", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "HardWare---" + result);
                Base_Bean topBean = new Gson().fromJson(result, Base_Bean.class);
                // A first-page result replaces the list, and later pages append to it.
                if (pageNo == 1) {
                    baseAdapter.clear();
                }
                // Each item whose content gives more than two matches is set to type 2, for
                // example 3 matches gives type 2 and 2 matches leaves the parsed type unchanged.
                for (int i = 0; i < topBean.getData().getData().size(); i++) {
                    if (Utils.match(topBean.getData().getData().get(i).getArticle_content()).size() > 2) {
                        topBean.getData().getData().get(i).setType(2);
                    }
                }
                baseAdapter.addAll(topBean.getData().getData());
                baseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The footer is paused on every failure, so no further load-more fires on its own.
                baseAdapter.pauseMore();
                // A first-page failure swaps the list for the full-screen error layout. A
                // later-page failure rolls pageNo back, for example from 4 to 3, so the next load
                // asks for 4 again.
                if (pageNo == 1) {
                    hardware_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    pageNo -= 1;
                }
                Log.e("RENROREX", ex.toString());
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
     * 下拉刷新、上拉加载
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            pageNo += 1;
            sendRequest();
        }

        @Override
        public void onRefresh() {
            pageNo = 1;
            // Restores the list in case a previous first-page failure had hidden it.
            hardware_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            sendRequest();
        }
    }

    /**
     * xUtils binds this private method to error_btn clicks during injection. It retries by doing a
     * full refresh.
     */
    @Event(value = R.id.error_btn)
    private void OnClick(View v) {
        refresh.onRefresh();
    }
}

/*
 * Loads a paged list of items from the goods endpoint into a pull-to-refresh list, with a separate
 * error layout used when the first page fails. initRecylerView builds the adapter and one Refresh
 * listener for swipe and load-more, then loads page 1. Refresh sets pageNo and calls sendRequest,
 * whose callbacks ignore results for a page that is no longer current. Items whose content gives
 * more than two Utils.match results are marked type 2 before being added. Tapping an item opens
 * AricleActivity with category "29", and clicking the refresh view reruns onRefresh.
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

/**
 * 拍摄设备
 */
public class ShootFragment extends Fragment {
    @ViewInject(R.id.shoot_rv)
    private EasyRecyclerView shoot_rv;
    private int pageNo = 1;
    private Refresh refresh;
    private Base_Adapter baseAdapter;
    /**
     * Shown in place of shoot_rv after a page-1 failure; onRefresh swaps them back.
     */
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shootfragment, container, false);
        x.view().inject(this,v);
        initView();
        return v;
    }

    private void initView(){
        initRecylerView();
    }
    /**
     * 初始化easyRecyclerView
     */
    private void initRecylerView() {
        shoot_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        shoot_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 8 dp divider in bgcolor with no side insets, not drawn under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(),8), 0,0);
        itemDecoration.setDrawLastItem(false);
        shoot_rv.addItemDecoration(itemDecoration);
        shoot_rv.setAdapterWithProgress(baseAdapter = new Base_Adapter(getActivity()));
        refresh = new Refresh();
        baseAdapter.setMore(R.layout.view_more, refresh);
        baseAdapter.setNoMore(R.layout.view_nomore);
        baseAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Resuming lets the footer retry onLoadMore; pageNo was stepped back on the
                // failure, so the same page is requested again.
                baseAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                baseAdapter.resumeMore();
            }
        });
        shoot_rv.setRefreshListener(refresh);
        // Starts the first load, which also resets the error layout.
        refresh.onRefresh();

        baseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid",baseAdapter.getItem(position).getArticle_uuid());
                // The category extra is the fixed string "29" for every item in this list.
                intent.putExtra("category","29");
                startActivity(intent);
            }
        });
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            pageNo++;
            sendRequest();
        }

        @Override
        public void onRefresh() {
            pageNo = 1;
            // Restoring the list and hiding the error layout before the request undoes a previous
            // page-1 failure.
            shoot_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            sendRequest();
        }
    }
    /**
     * 请求数据
     */
    private void sendRequest() {
        Map<String,String> map = new HashMap<>();
        // Page captured for this request; both callbacks compare it with pageNo to discard results
        // overtaken by a refresh or a later load-more.
        final int page = pageNo;
        map.put("page",page+"");
        HttpUtils.Get("https://api.shop.example/goods/29/goods",map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX","Shoot---"+result);
                Base_Bean topBean = new Gson().fromJson(result,Base_Bean.class);
                // Example: load-more sends page 2, then a swipe sets pageNo to 1; the page-2 reply
                // sees 2 != 1 and is dropped without touching the list.
                if (page != pageNo){
                    return;
                }
                if (page == 1){
                    baseAdapter.clear();
                }
                for (int i = 0; i < topBean.getData().getData().size(); i++){
                    // Content with more than two matches marks the item type 2; other items keep
                    // the type parsed from the response.
                    if (Utils.match(topBean.getData().getData().get(i).getArticle_content()).size()>2){
                        topBean.getData().getData().get(i).setType(2);
                    }
                }
                baseAdapter.addAll(topBean.getData().getData());
                baseAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A stale failure is ignored, so it neither pauses load-more nor changes pageNo.
                if (page != pageNo){
                    return;
                }
                baseAdapter.pauseMore();
                // Only a first-page failure swaps the list for the error layout. A later page
                // failure keeps the loaded items, steps pageNo back and pauses load-more.
                if (pageNo == 1){
                    shoot_rv.setVisibility(View.GONE);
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
     * xUtils binds this to clicks on the view with id refresh, running the same reset as a swipe.
     */
    @Event(R.id.refresh)
    private void OnClick(View v){
        refresh.onRefresh();
    }
}

/*
 * Shows a paged, pull-to-refresh list from the goods endpoint for one fixed category, and opens
 * AricleActivity for a tapped row with its uuid and that category. The inner Refresh object is
 * both the swipe-refresh listener and the load-more listener. It sets the shared pageNo and calls
 * sendRequest, whose callback clears the adapter on page 1 and appends otherwise. Before adding,
 * each item is marked type 2 when its content yields more than two image matches, and its cover
 * path is rewritten by Utils.getImgPathArticle. A failed first page swaps the list for an error
 * panel with a retry button; a failed later page rolls pageNo back.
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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RenroRexFragment extends Fragment {


    @ViewInject(R.id.renrorex_rv)
    private EasyRecyclerView renrorex_rv;

    private Base_Adapter baseAdapter;
    /**
     * Page of the next or in-flight request; 1 means the adapter will be cleared on success.
     */
    private int pageNo = 1;
    /**
     * Stays null until initRecylerView runs, so the retry handler depends on the view having been
     * built.
     */
    private Refresh refresh;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.beefixfragment, container, false);
        // Must run before initView, which uses the injected renrorex_rv and error_lin.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        renrorex_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        renrorex_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider in the background colour, 8dp converted to pixels, with no side insets.
        DividerDecoration itemDecoration = new DividerDecoration(((getActivity()).getResources()).getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 8), 0, 0);
        itemDecoration.setDrawLastItem(false);
        renrorex_rv.addItemDecoration(itemDecoration);
        renrorex_rv.setAdapterWithProgress(baseAdapter = new Base_Adapter(getActivity()));
        refresh = new Refresh();
        baseAdapter.setMore(R.layout.view_more, refresh);
        baseAdapter.setNoMore(R.layout.view_nomore);
        baseAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing and tapping the error footer both resume load-more, which calls
                // onLoadMore again; onError has already rolled pageNo back.
                baseAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                baseAdapter.resumeMore();
            }
        });
        renrorex_rv.setRefreshListener(refresh);
        refresh.onRefresh();
        baseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid",baseAdapter.getItem(position).getArticle_uuid());
                // Category passed as the string "52", the same value used in the request path.
                intent.putExtra("category", "52");
                startActivity(intent);
            }
        });

    }

    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        // The page number is the only query parameter sent.
        map.put("page", pageNo + "");

        HttpUtils.Get("https://api.helpdesk.example/goods/52/goods", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("HELPDESK", "Helpdesk---" + result);
                Base_Bean topBean = new Gson().fromJson(result, Base_Bean.class);
                // Clearing happens before the new items are processed and added, so a page-1 reply
                // fully replaces the list.
                if (pageNo == 1) {
                    baseAdapter.clear();
                }
                for(int i=0;i<topBean.getData().getData().size();i++){
                    List<String> strings=Utils.match(topBean.getData().getData().get(i).getArticle_content());
                    // Three or more matches set type 2; with zero to two matches the item keeps
                    // the type it was parsed with. Example: content with 3 images gives type 2.
                    if(strings.size()>2){
                        topBean.getData().getData().get(i).setType(2);
                    }
                    // Replaces each item's cover with the value Utils.getImgPathArticle returns
                    // for it, in place, before the item reaches the adapter.
                    topBean.getData().getData().get(i).getArticle_expand().setArticle_cover(Utils.getImgPathArticle(topBean.getData().getData().get(i).getArticle_expand().getArticle_cover()));
                }
                baseAdapter.addAll(topBean.getData().getData());
                baseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the error footer and stops further load-more until it is resumed.
                baseAdapter.pauseMore();
                if (pageNo == 1) {
                    renrorex_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    // Undoes the increment from onLoadMore, e.g. page 4 fails, pageNo becomes 3,
                    // and the next load-more requests 4 again.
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

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            pageNo++;
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next successful reply clear the adapter; the list is shown
            // again and the error panel hidden after a failed first page.
            pageNo = 1;
            renrorex_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            sendRequest();
        }
    }

    @Event(value = {
            R.id.retrybtn})
    private void OnClick(View view) {
        refresh.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends under the same name.
        MobclickAgent.onPageStart("diannaobaoyuanwen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("diannaobaoyuanwen");
    }
}

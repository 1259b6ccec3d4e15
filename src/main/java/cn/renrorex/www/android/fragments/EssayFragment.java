/*
 * Shows a paged list of articles saved under the user id in CollectActivity.uuid, loaded from the
 * fav-articles endpoint into an Essay_Adapter. Pull-to-refresh and load-more both go through the
 * inner Refresh listener, which sets the shared page counter and then calls SendRequest. The
 * response handler clears the adapter only for page 1 and appends rows for later pages. Tapping a
 * row opens AricleActivity with the article uuid and category id. A long press offers removal only
 * when CollectActivity.uuid equals MainActivity.uuid, and removal calls the add-fav endpoint
 * before dropping the row from the adapter.
 */
package cn.renrorex.www.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.AricleActivity;
import cn.renrorex.www.android.activitys.CollectActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.adapters.Essay_Adapter;
import cn.renrorex.www.android.beans.CollowArticles;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EssayFragment extends Fragment {

    @ViewInject(R.id.phone_rv)
    private EasyRecyclerView phone_rv;

    /**
     * One listener instance serves both pull-to-refresh and the load-more footer, so both paths
     * read and write the same page counter.
     */
    private Refresh refresh;
    /**
     * 1-based page number sent as the "page" query value. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page = 1;

    private Essay_Adapter essay_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.phonefragment, container, false);
        // Injection must run before initView, because phone_rv is filled only by the @ViewInject
        // annotation and would otherwise still be null.
        x.view().inject(this, v);
        initView();
        return v;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initRecylerView();
    }

    /**
     * 初始化列表
     */
    private void initRecylerView() {
        phone_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        phone_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider height is 5dp converted to pixels for the current screen density, drawn in the
        // bgcolor resource color.
        final DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        phone_rv.addItemDecoration(itemDecoration);
        essay_adapter = new Essay_Adapter(getActivity());
        // The progress view stays visible until the adapter receives data or the error view is
        // shown.
        phone_rv.setAdapterWithProgress(essay_adapter);
        refresh = new Refresh();
        phone_rv.setItemAnimator(new DefaultItemAnimator());
        // When the user scrolls to the footer, the library calls refresh.onLoadMore, which
        // advances page before requesting.
        essay_adapter.setMore(R.layout.view_more, refresh);
        essay_adapter.setNoMore(R.layout.view_nomore);
        phone_rv.setRefreshListener(refresh);
        // Loads the first page at once so the list fills when the view is created. The request is
        // asynchronous, so the click listeners below are set before any result arrives.
        refresh.onRefresh();
        essay_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid", essay_adapter.getItem(position).getArticle_uuid());
                // The numeric category id is appended to an empty string so it travels as a String
                // extra, for example id 30 becomes "30".
                intent.putExtra("category", essay_adapter.getItem(position).getCategory().getId() + "");
                startActivity(intent);
            }
        });
        essay_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Removal is offered only when the two static uuids match. Returning false leaves
                // the long press unconsumed, so no dialog appears.
                if (CollectActivity.uuid.equals(MainActivity.uuid)) {
                    showDelete(essay_adapter.getItem(position).getArticle_uuid(), position);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示删除弹窗
     */
    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        // Index 0 is the removal entry. Index 1, or dismissing the dialog, only closes it.
        builder.setItems(new String[]{"移除收藏", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == 0) {
                    Log.i("RENROREX", "移除收藏");
                    collowRequest(uuid, position);
                }
            }
        });
        builder.show();
    }

    /**
     * 添加/取消收藏接口
     */
    private void collowRequest(final String uuid, final int position) {
        // Posts type=article and the article uuid as query values. The same add-fav call is used
        // here for removal.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "article");
        map.put("uuid", uuid);
        HttpUtils.Get("https://api.service.example/common/add-fav?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("取消收藏成功");
                // Removes the row at the position captured when the long press happened.
                essay_adapter.remove(position);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException carries a server body, whose message HttpUtils.getMsg
                // turns into a toast. Other failures are only logged.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.i("RENROREX", "失败--" + ex.toString() + "-----");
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
     * 发送请求
     */
    private void SendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        HttpUtils.Get("https://api.service.example/user/" + CollectActivity.uuid + "/fav-articles", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "收藏的文章--" + result + "-----");
                // The article list sits two levels down, under data.data of the parsed
                // CollowArticles.
                CollowArticles collowArticles = new Gson().fromJson(result, CollowArticles.class);
                // Page 1 means a refresh, so old rows are dropped before the new ones are
                // appended. Later pages simply append.
                if (page == 1) {
                    essay_adapter.clear();
                }
                essay_adapter.addAll(collowArticles.getData().getData());
                essay_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
                // If load-more fails, page is rolled back, for example from 3 to 2, so the next
                // load asks for page 3 again, and the footer is paused. If the first page fails
                // with an empty list, the error view is shown. If the first page fails with rows
                // already present, the spinner stops and the old rows stay.
                if (page > 1) {
                    page -= 1;
                    essay_adapter.pauseMore();
                } else if (essay_adapter.getCount() == 0) {
                    phone_rv.showError();
                } else {
                    phone_rv.setRefreshing(false);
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
     * 下拉刷新、上拉加载
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            // Increment happens before the request, so the failure path above can undo it.
            page += 1;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the success handler clear the existing rows.
            page = 1;
            SendRequest();
        }
    }

}

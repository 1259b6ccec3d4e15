/*
 * Shows a paged, pull-to-refresh list of articles for one fixed category, filtered by the status
 * string in HomeFragment.type. The inner Refresh object is both the swipe-refresh listener and the
 * load-more listener. It sets the shared page counter and calls SendRequest, whose callback
 * replaces the list for page 1 and appends to it for later pages. If the first page fails, the
 * list is swapped for an error panel whose retry button refreshes again; if a later page fails,
 * the counter is rolled back. Tapping a row opens IssueActivity with that row's article uuid.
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
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.adapters.Home_Adapter;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ASKShootFragment extends Fragment {


    @ViewInject(R.id.shoot_rv)
    private EasyRecyclerView shoot_rv;

    private Home_Adapter home_adapter;
    /**
     * Page of the next or in-flight request; 1 means the list is being rebuilt from scratch.
     * Refresh writes it and onError rolls it back.
     */
    private int page = 1;
    /**
     * Sent as the category query parameter on every request and never changed here.
     */
    private int category_id = 27;
    /**
     * Created in initRecylerView, so it stays null until the view exists; setRefresh checks for
     * that.
     */
    private Refresh refresh;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shootfragment, container, false);
        // Fills the @ViewInject fields and binds the @Event retry handler; it must run before
        // initView, which uses shoot_rv and error_lin.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        shoot_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        shoot_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider in the background colour, 10dp converted to pixels for the device density, with
        // no side insets.
        DividerDecoration itemDecoration = new DividerDecoration(((getActivity()).getResources()).getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        shoot_rv.addItemDecoration(itemDecoration);
        shoot_rv.setAdapterWithProgress(home_adapter = new Home_Adapter(getActivity()));
        refresh = new Refresh();
        // The same Refresh instance handles load-more, so reaching the footer increments page and
        // fetches.
        home_adapter.setMore(R.layout.view_more, refresh);
        home_adapter.setNoMore(R.layout.view_nomore);
        home_adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, which fires onLoadMore again;
                // onError already rolled page back, so the failed page is requested again.
                home_adapter.resumeMore();
            }
        });
        shoot_rv.setRefreshListener(refresh);
        // First load is started directly rather than by a swipe gesture.
        refresh.onRefresh();
        home_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), IssueActivity.class);
                intent.putExtra("uuid",home_adapter.getItem(position).getArticle_uuid());
                Log.i("HELPDESK","uuid----"+home_adapter.getItem(position).getArticle_uuid());
                startActivity(intent);
            }
        });
    }

    private void SendRequest() {
        Map<String, String> map = new HashMap<>();
        // Snapshot of the page this request is for; both callbacks drop a reply whose page no
        // longer matches. Example: load-more sets page to 3, the user pulls to refresh (page
        // becomes 1), and the late page-3 reply sees 3 != 1 and returns.
        final int requestPage = page;
        map.put("page", page + "");
        // Read from HomeFragment's static field at request time, so a changed type takes effect on
        // the next request.
        map.put("status", HomeFragment.type);
        map.put("category", category_id + "");
        HttpUtils.Get("https://api.helpdesk.example/index/answer", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestPage != page) {
                    return;
                }
                HomeBean homeBeen = new Gson().fromJson(result, HomeBean.class);
                // For each item, image URLs are extracted from the raw content first, and then the
                // content is replaced by its stripped text; swapping the two steps would run match
                // on the stripped text.
                for (int i=0;i<homeBeen.getData().getData().size();i++){
                    Log.i("HELPDESK",homeBeen.getData().getData().get(i).getArticle_content());
                    homeBeen.getData().getData().get(i).setImgList(Utils.match(homeBeen.getData().getData().get(i).getArticle_content()));
                    homeBeen.getData().getData().get(i).setArticle_content(Utils.stripHtml(homeBeen.getData().getData().get(i).getArticle_content()));
                }
                // A page-1 reply replaces the list; any later page is appended.
                if (page == 1) {
                    home_adapter.clear();
                }
                home_adapter.addAll(homeBeen.getData().getData());
                home_adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (requestPage != page) {
                    return;
                }
                // Shows the error footer and stops further load-more until resumeMore is called.
                home_adapter.pauseMore();
                if (page == 1) {
                    shoot_rv.setVisibility(View.GONE);
                    error_lin.setVisibility(View.VISIBLE);
                } else {
                    // Undoes the increment from onLoadMore so the retry asks for the same page,
                    // e.g. page 3 fails, page becomes 2, and the next load-more requests 3 again.
                    page--;
                }
                Log.e("HELPDESK","失败--"+ex.toString()+"-----");
                // Only an HttpException carries a response body; HttpUtils.getMsg extracts its
                // message, which is shown as a toast.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("HELPDESK","失败--"+errorResult+"-----");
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
     * Lets other code reload from page 1, for example after HomeFragment.type changes; before the
     * view is created refresh is null and nothing happens.
     */
    public void setRefresh() {
        Log.i("HELPDESK",HomeFragment.type);
        if (refresh != null) {
            refresh.onRefresh();
        }
    }

    /**
     * Serving both gestures from one object keeps them on the same page field.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            page++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next successful reply clear the adapter; the list is shown
            // again and the error panel hidden in case an earlier first-page load failed.
            page = 1;
            shoot_rv.setVisibility(View.VISIBLE);
            error_lin.setVisibility(View.GONE);
            SendRequest();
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
        // Page start and end are paired across onResume and onPause under the same fixed name.
        MobclickAgent.onPageStart("FindShoot");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindShoot");
    }
}

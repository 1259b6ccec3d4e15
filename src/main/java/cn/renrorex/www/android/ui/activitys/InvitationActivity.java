/*
 * Shows recommended users to invite for the id passed in the "uuid" extra, which goes to
 * InvitationAdapter, not into the request. Each load asks for 15 recommended users with no page or
 * offset. Every response is marked not invited and appended to the list, which is never cleared.
 * Refresh implements only load-more, so there is no pull-to-refresh. The first load and the
 * error-layout retry button both call onLoadMore directly. Tapping a row opens PersonActivity for
 * that user.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.InvitationAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.InvitationBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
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

@ContentView(R.layout.invitation_activity)
public class InvitationActivity extends BaseActivity {


    private InvitationAdapter adapter;
    Refresh refresh;
    @ViewInject(R.id.invitation_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Counts successful loads and is never sent to the server. It is 0 on the first call, so the
     * page == 0 branches run only until the first load succeeds.
     */
    int page = 0;
    /**
     * The id read from the intent, handed to the adapter when it is created.
     */
    String uuid;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("邀请用户回答");
        uuid = getIntent().getStringExtra("uuid");
        initTheme(this, easyRecyclerView);
        initView();
    }

    private void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 2px divider with 10dp left padding, and none under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10.0F), 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapterWithProgress(adapter = new InvitationAdapter(this, uuid));
        refresh = new Refresh();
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InvitationActivity.this, PersonActivity.class);
                intent.putExtra("userid", adapter.getItem(position).getUser_uuid());
                startActivity(intent);
            }
        });
        // The first load goes through the load-more path with the spinner already showing, since
        // no refresh listener exists.
        easyRecyclerView.setRefreshing(true);
        refresh.onLoadMore();
    }

    @Event(R.id.error_btn)
    private void Click(View view) {
        // A retry while page is still 0 runs the first-load branch again, which hides the error
        // layout.
        refresh.onLoadMore();
    }

    private void sendRequest() {
        // Runs only on the first load, where page is still 0.
        if (page == 0) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        // Only a size limit is sent, so each load-more appends another batch of up to 15 as the
        // server returns it.
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.app.example/common/recommend-users", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                InvitationBean bean = new Gson().fromJson(result, InvitationBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Every row begins not invited, whatever the parsed data held.
                    bean.getData().get(i).setInvitation(false);
                }
                adapter.addAll(bean.getData());
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On the first load page is 0, so a failure there shows the error layout; later
                // failures go to pauseMore.
                if (page == 0) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or error, so the spinner always stops.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }


    /**
     * Only load-more is implemented, so the list gets no pull-to-refresh listener.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            sendRequest();
        }
    }
}

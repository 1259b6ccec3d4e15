/*
 * Shows a single list of experts fetched in one request of up to 100 entries, with no paging or
 * load-more. initView sets up the list and click handling, then calls sendListRequest to load the
 * data. The same method is reused as the retry when the error view is tapped. A success replaces
 * the list contents, a failure swaps the list for the error view, and tapping an expert opens
 * their question list with the expert's profile passed as extras.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.StarListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.HotStarBean;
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

@ContentView(R.layout.star_fragment)
public class StarListActivity extends BaseActivity {

    @ViewInject(R.id.star_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    private StarListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("专家列表");
        initView();
    }

    private void initView() {
        initTheme(this, easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider 2 pixels high, inset 10dp on the left only, and not drawn under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10), 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // The progress view shows until the first data set is added.
        easyRecyclerView.setAdapterWithProgress(adapter = new StarListAdapter(this));
        easyRecyclerView.setRefreshing(true);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Profile fields are copied from the tapped row into extras; sum is a ready-built
                // display string wrapping the expert's answer count.
                Intent intent = new Intent(StarListActivity.this, QuestionStarListActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getUser_uuid());
                intent.putExtra("userName", adapter.getItem(position).getUser_nickname());
                intent.putExtra("sum", "已回答" + adapter.getItem(position).getAnswer_total() + "个问题");
                intent.putExtra("idiograph", adapter.getItem(position).getUser_idiograph());
                intent.putExtra("img", adapter.getItem(position).getUser_head_img());
                Log.i("APP", adapter.getItem(position).getUser_head_img());
                startActivity(intent);
            }
        });
        sendListRequest();
    }

    private void sendListRequest() {
        // Resets the screen from a possible earlier error state, since this method also serves as
        // the retry.
        error_lin.setVisibility(View.GONE);
        easyRecyclerView.setVisibility(View.VISIBLE);
        easyRecyclerView.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        // All experts come in one request capped at 100, so entries past that limit are never
        // shown.
        map.put("limit", "100");
        HttpUtils.Get(null, "https://api.example/common/experts", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("APP", result);
                // Clearing first means a retry or repeat load replaces the experts instead of
                // appending duplicates.
                adapter.clear();
                HotStarBean bean = new Gson().fromJson(result, HotStarBean.class);
                adapter.addAll(bean.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Any failure hides the list entirely, and tapping the error view is the way to
                // retry.
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the spinner that sendListRequest started once the request ends.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * Bound by xUtils to the error view only, so a tap reaches the first case and re-sends the
     * whole request.
     */
    @Event(value = R.id.error_lin)
    private void Click(View v) {
        switch (v.getId()) {
            case R.id.error_lin:
                sendListRequest();
                break;
            default:
                break;
        }
    }

}

/*
 * Shows a single batch of up to 20 topics in a recycler and opens a topic's detail screen when one
 * is tapped. initView resets scroll tracking, wires the adapter, the click listener and the scroll
 * listener, sends the one request and adds a blank footer. sendTopicsRequest appends the parsed
 * topics on success; on failure it swaps the list for an error panel whose retry button calls
 * sendTopicsRequest again. EventBus delivers theme changes, which recolour the spinner, and tab
 * reselection, which scrolls back to the top when the list is scrolled down.
 */
package cn.renrorex.www.android.ui.fragment.find.child.pagerchild;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SpecialAdapter;
import cn.renrorex.www.android.beans.SpecialBean;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.SpecialDetaileActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialFragment extends SupportFragment {

    @ViewInject(R.id.special_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * A new adapter is created in each initView; the click listener reads items from this field
     * when an item is tapped.
     */
    SpecialAdapter adapter;

    public static SpecialFragment newInstance() {
        Bundle args = new Bundle();
        SpecialFragment fragment = new SpecialFragment();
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
        View view = inflater.inflate(R.layout.find_specialfragment, container, false);
        x.view().inject(this, view);
        // Subscribed while the view exists; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // These fields outlive the view, so they are reset here to match the freshly built list,
        // which starts at its top.
        mScrollTotal = 0;
        mInAtTop = true;
        Utils.initTheme(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shows a progress view until the first items are added.
        easyRecyclerView.setAdapterWithProgress(adapter = new SpecialAdapter(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent =new Intent(getActivity(), SpecialDetaileActivity.class);
                // The id is sent as a string, together with the image URL and the name, under
                // typeId, typeImg and typeName.
                intent.putExtra("typeId",""+adapter.getItem(position).getId());
                intent.putExtra("typeImg",adapter.getItem(position).getImg_url());
                intent.putExtra("typeName",adapter.getItem(position).getCategory_name());
                startActivity(intent);
            }
        });

        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each vertical delta; a total of 0 or less counts as being at the top.
                // Example: down 250 and then up 250 leaves 0.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });
        sendTopicsRequest();
        // Appends an empty text view 100 pixels high below the last item, which leaves blank space
        // at the end of the list.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                textView.setLayoutParams(params);
                return textView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void sendTopicsRequest() {
        // Turns the spinner on and brings the list back into view, so a retry after an error
        // starts from the loading state.
        easyRecyclerView.setRefreshing(true);
        error_lin.setVisibility(View.GONE);
        easyRecyclerView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Always page 1: this fragment has no load-more, so only the first 20 topics are fetched.
        map.put("page", "1");
        map.put("limit", "20");
        HttpUtils.Get(null, "https://api.example/common/topics", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SpecialBean specialBean = gson.fromJson(result, SpecialBean.class);
                // Items are appended to whatever the adapter already holds, not swapped in.
                adapter.addAll(specialBean.getData());
            }

            @Override
            public void onFinished() {
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Any failure hides the list and shows the error panel with its retry button.
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same scroll tracking as the article list: mScrollTotal is the summed vertical offset, and
     * mInAtTop is true while that sum is 0 or less.
     */
    private boolean mInAtTop = true;
    private int mScrollTotal;

    @Subscribe
    public void onTabSelectedChildEvent(TabSelectedChildEvent event) {
        // When the list is already at the top, only a log line is written.
        if (event.position == 11) {
            if (mInAtTop) {
                Log.i("APPLOG", "到顶---");

            } else {
                scrollToTop();
                Log.i("APPLOG", "未到顶---");
            }
        }
    }

    private void scrollToTop() {
        easyRecyclerView.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * Bound by xUtils during inject to the retry button inside error_lin; it sends the same
     * request again.
     */
    @Event(R.id.btn_error_retry)
    private void Click(View v) {
        sendTopicsRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        switch (event.theme) {
            case 1:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }
}

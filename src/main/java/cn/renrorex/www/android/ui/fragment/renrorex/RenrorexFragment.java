/*
 * Shows a two-column staggered grid of papers below a header with history and subscribe buttons.
 * The initial load and each pull-to-refresh fetch a fixed window starting at 0 with offset 3, then
 * replace the list contents. Opening a paper or subscribing requires MainActivity.isLogin;
 * otherwise a dialog offers registration or login. The fragment registers with EventBus when its
 * view is created, unregisters in onDestroy, and recolors the refresh spinner on each ThemeEvent.
 */
package cn.renrorex.www.android.ui.fragment.renrorex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.RenroRexFirstAdapter;
import cn.renrorex.www.android.beans.RenroRexPDFBean;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.HistoryPDFActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.NewspaperCoverageActivity;
import cn.renrorex.www.android.ui.activitys.RegisterActivity;
import cn.renrorex.www.android.ui.activitys.SubscribeingActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RenrorexFragment extends SupportFragment {
    @ViewInject(R.id.renrorex_rv)
    EasyRecyclerView renrorex_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * Set to 1 by Refresh and read in sendRquest; nothing here advances it.
     */
    private int page = 1;

    private View headView;
    LinearLayout history_renrorex;
    Button subscribe_btn;

    AlertDialog dialog;

    private Refresh refresh;

    /**
     * Factory that attaches an empty arguments bundle.
     */
    public static RenrorexFragment newInstance() {

        Bundle args = new Bundle();

        RenrorexFragment fragment = new RenrorexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RenroRexFirstAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.renrorex_fragment, container, false);
        // Injection must run before initView, because it fills renrorex_rv and error_lin and binds
        // the @Event retry handler.
        x.view().inject(this, view);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        return view;
    }

    private void initView() {

        Utils.initTheme(renrorex_rv);


        renrorex_rv.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Two columns, laid out vertically.
        renrorex_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(getActivity(), 1.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);

        // The adapter is assigned inline. No load-more footer is set, and Refresh only handles
        // pull-to-refresh.
        renrorex_rv.setAdapterWithProgress(adapter = new RenroRexFirstAdapter(getActivity()));

        refresh = new Refresh();
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        renrorex_rv.setRefreshListener(refresh);

        // Initial load through the same path as pull-to-refresh.
        refresh.onRefresh();


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The static login flag is read at click time. The paper's title and uuid are
                // passed to the detail screen.
                if (MainActivity.isLogin) {
                    Intent intent = new Intent(getActivity(), NewspaperCoverageActivity.class);
                    intent.putExtra("name", adapter.getItem(position).getTitle());
                    intent.putExtra("uuid", adapter.getItem(position).getUuid());
                    startActivity(intent);
                } else {
                    showLoginDia();
                }

            }
        });


        // Header inflated once with no parent; the ItemView below returns this same view, with its
        // listeners attached here.
        headView = getActivity().getLayoutInflater().inflate(R.layout.beefixfragment_head, null);
        history_renrorex = (LinearLayout) headView.findViewById(R.id.history_renrorex);
        subscribe_btn = (Button) headView.findViewById(R.id.subscribe_btn);

        history_renrorex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryPDFActivity.class);
                startActivity(intent);
            }
        });

        subscribe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Subscribing also requires login; otherwise the same login dialog is shown.
                if (MainActivity.isLogin) {
                    Intent intent = new Intent(getActivity(), SubscribeingActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDia();
                }
            }
        });


        // Adds the header as the first adapter item; onBindView leaves it unchanged.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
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
     * Retry button in the error layout, bound by xUtils; restarts at page 1.
     */
    @Event(R.id.error)
    private void Click(View v) {
        refresh.onRefresh();
    }

    private void sendRquest() {

        // Hides the error layout and shows the list and spinner before the request.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            renrorex_rv.setVisibility(View.VISIBLE);
            renrorex_rv.setRefreshing(true);
        }

        Map<String, String> map = new HashMap<>();
        // The request always asks for start 0 and offset 3, whatever page holds.
        map.put("start", 0 + "");
        map.put("offset", 3 + "");
        HttpUtils.Get(null, "https://api.example/sub/papers", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                RenroRexPDFBean bean = new Gson().fromJson(result, RenroRexPDFBean.class);
                // Parsing happens before clearing, so the old items stay on screen until a
                // response has arrived and been parsed.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(bean.getData());

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure, stopping the spinner.
                renrorex_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                // Any failure replaces the whole list with the error layout, whose retry button
                // calls onRefresh.
                error_lin.setVisibility(View.VISIBLE);
                renrorex_rv.setVisibility(View.GONE);


            }
        });
    }

    class Refresh implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            page = 1;
            sendRquest();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // On any fragment result, whatever its codes, tells the main activity to show its bottom
        // bar.
        MainActivity.activity.showBommobar();
    }

    /**
     * Builds a custom login prompt. The shown dialog is stored in the field so its buttons can
     * dismiss it; each call replaces the stored dialog.
     */
    private void showLoginDia() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.login_view, null);
        TextView lable_text_tv = (TextView) view.findViewById(R.id.lable_text_tv);
        TextPaint tp = lable_text_tv.getPaint();
        // Renders the label in fake bold through its paint.
        tp.setFakeBoldText(true);

        view.findViewById(R.id.go_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                // Opens registration with type 2, then dismisses the dialog.
                intent.putExtra("type", 2);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.go_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        // Themes 1 to 7 each map to a color; any other value falls back to blue, the same as theme
        // 2.
        switch (event.theme) {
            case 1:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.purple));
                break;
            case 4:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.green));
                break;
            case 5:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.orange));
                break;
            case 6:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.red));
                break;
            case 7:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.grey));
                break;
            default:
                renrorex_rv.setRefreshingColor(getResources().getColor(R.color.blue));
                break;
        }
    }

}

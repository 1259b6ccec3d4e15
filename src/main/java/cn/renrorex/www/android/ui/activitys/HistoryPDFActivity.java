/*
 * Lists papers grouped by month, loading one calendar year per page and going backwards from the
 * year the activity was created. Each request asks for up to 999 papers whose time lies between
 * the year's first and last moment, sent as Unix seconds. sendRquest folds each response into
 * HistoryPDFBean groups keyed by the paper's year_month. Refresh resets page to 1 and load-more
 * fetches the year before the last one loaded. An empty current year triggers an immediate load of
 * the previous year, and an empty earlier year stops load-more. requestPage makes sure a response
 * is applied only if page has not moved since it was sent.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.HistoryPDFParentAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.RenroRexPDFBean;
import cn.renrorex.www.android.beans.HistoryPDFBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_history_pdf)
public class HistoryPDFActivity extends BaseActivity {

    @ViewInject(R.id.historypdf_rv)
    EasyRecyclerView historypdf_rv;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    private HistoryPDFParentAdapter adapter;
    private Refresh refresh;
    /**
     * Page 1 is the current year, page 2 the year before, and so on.
     */
    int page = 1;
    /**
     * The moment the activity was created; its year anchors every page's range.
     */
    private DateTime dateTime = new DateTime();
    private DateTime dateTime2;
    List<HistoryPDFBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setHeadTitle("往期列表");
        dateTime2 = new DateTime(dateTime.getYear(), 1, 1, 0, 0, 0);
        initTheme(this, historypdf_rv);
        setAPPTheme(this);
        historypdf_rv.setLayoutManager(new LinearLayoutManager(this));
        // A 2px divider with 8dp left padding, and none under the last group.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 8.0F), 0);
        itemDecoration.setDrawLastItem(false);
        historypdf_rv.addItemDecoration(itemDecoration);
        historypdf_rv.setAdapterWithProgress(adapter = new HistoryPDFParentAdapter(this));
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
        historypdf_rv.setRefreshListener(refresh);
        refresh.onRefresh();
        historypdf_rv.setRefreshing(true);
    }


    private void sendRquest() {
        // each page covers one calendar year, counting back from the current year
        DateTime dateTimeStart = new DateTime(dateTime.getYear() - page + 1, 1, 1, 0, 0, 0);
        // The range ends one millisecond before the next January 1. For page 2 in year Y it runs
        // from Y-1 January 1 00:00:00.000 to December 31 23:59:59.999 in the device's default time
        // zone. Dividing by 1000 turns the end into ...:59 seconds.
        DateTime dateTimeEnd = dateTimeStart.plusYears(1).minusMillis(1);
        LogUtils.i(dateTimeStart.toString("yyyy-MM-dd HH:mm:ss")+"---"+dateTimeStart.getMillis()/1000+"\n"+dateTimeEnd.toString("yyyy-MM-dd HH:mm:ss")+"---"+dateTimeEnd.getMillis()/1000);
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            historypdf_rv.setVisibility(View.VISIBLE);
            historypdf_rv.setRefreshing(true);
        }
        // Captures the page this request is for. If a refresh resets page to 1 while a page-2
        // request is in flight, that response arrives with requestPage 2 and is dropped.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("offset", "999");
        map.put("start_time", dateTimeStart.getMillis() / 1000 + "");
        map.put("end_time", dateTimeEnd.getMillis() / 1000 + "");
        // The request passes a null token.
        HttpUtils.Get(null,"https://api.app.example/sub/papers", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i(result);
                if (requestPage != page)
                    return;
                // On the first page, a refresh replaces all groups instead of appending.
                if (page == 1)
                    adapter.removeAll();
                // Page advances before parsing, so an immediate load-more below already targets
                // the previous year.
                page++;
                RenroRexPDFBean bean = new Gson().fromJson(result, RenroRexPDFBean.class);
                // group papers by month, appending to the last group when the month matches
                for (int i = 0; i < bean.getData().size(); i++) {
                    // A paper joins the last group only when its year_month equals that group's
                    // date, so grouping relies on same-month papers arriving next to each other,
                    // even across page boundaries. For months A, A, B this builds two groups, and
                    // a next page that starts with B adds to the B group.
                    if (adapter.getCount() > 0 && adapter.getItem(adapter.getCount() - 1).getDate().equals(bean.getData().get(i).getYear_month())) {
                        adapter.getItem(adapter.getCount() - 1).getDataBeans().add(bean.getData().get(i));
                    } else {
                        HistoryPDFBean pdfBean = new HistoryPDFBean();
                        pdfBean.setDate(bean.getData().get(i).getYear_month());
                        List<RenroRexPDFBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(bean.getData().get(i));
                        pdfBean.setDataBeans(dataBeans);
                        adapter.add(pdfBean);
                    }
                }
                // An empty current year, common early in a year, goes straight on to the previous
                // year. An empty earlier year shows the no-more footer. A non-empty year leaves
                // the load-more footer active.
                if(dateTimeStart.getYear()==dateTime.getYear()&&bean.getData().size()==0){
                    refresh.onLoadMore();
                }else if(bean.getData().size()==0){
                    adapter.stopMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                historypdf_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Checks the current page rather than requestPage: on page 1 the list is replaced
                // by the error layout, otherwise the load-more footer pauses.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    historypdf_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });

    }

    @Event(R.id.error_btn)
    private void Click(View view) {
        refresh.onRefresh();
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            sendRquest();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendRquest();
        }
    }
}

/*
 * Shows the signed-in user's wallet: a header with the balance and a withdraw button, above a
 * paged list of payment records in an EasyRecyclerView. A pull-to-refresh, the first load and a
 * tap on the error panel all go through Refresh.onRefresh, which sets page to 1 and fetches the
 * balance. Only when the balance arrives is the first list page requested, and load-more asks for
 * later pages. The shared page counter holds the next page to request, and every list callback
 * compares it with the page it sent so that late answers are dropped. Withdrawing needs a stored
 * WeChat binding and is confirmed through a dialog before the request is posted.
 */
package cn.renrorex.www.android.ui.fragment.person.child.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.WalletListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.BalanceBean;
import cn.renrorex.www.android.beans.PayListBean;
import cn.renrorex.www.android.ui.fragment.person.child.settings.CountFragment;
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

@ContentView(R.layout.person_walletfragment)
public class WalletFragment extends BaseActivity {


    /**
     * A new builder is created on every showDialog call, so this field only holds the most recent
     * dialog's builder.
     */
    AlertDialog.Builder builder;
    /**
     * Holds the next list page to request. It is reset to 1 by onRefresh before any list request
     * is made, because initView triggers a refresh at once, and it goes up by one after each
     * accepted page.
     */
    int page = 0;
    @ViewInject(R.id.walletList_rv)
    EasyRecyclerView easyRecyclerView;

    private WalletListAdapter adapter;
    /**
     * One object serves as both the load-more listener and the pull-to-refresh listener, so both
     * paths share page.
     */
    private Refresh refresh;
    TextView balance_tv;
    Button Withdrawals_btn;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        initTheme(this,easyRecyclerView);
        setHeadTitle("我的钱包");


        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws dividers in the line colour, 2 px high with no left or right inset, and skips the
        // divider after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // The adapter is assigned inside the call, so it must happen before initHeadView and the
        // listener setup, which both use adapter.
        easyRecyclerView.setAdapterWithProgress(adapter = new WalletListAdapter(this));

        initHeadView();


        refresh = new Refresh();
        // Scrolling to the footer calls Refresh.onLoadMore, which requests the current page.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Retries the page that failed: page was not increased on error, so resumeMore
                // asks for the same page again.
                adapter.resumeMore();
            }
        });

        easyRecyclerView.setRefreshListener(refresh);

        // Starts the first load: page becomes 1, then the balance is fetched, then list page 1.
        refresh.onRefresh();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


    }

    @Event(R.id.error_lin)
    private void Click(View v) {
        // The full-screen error panel retries the whole chain, balance first, then page 1.
        refresh.onRefresh();
    }


    private void initHeadView() {
        // The header is inflated once with no parent and handed back by onCreateView, so the same
        // instance is reused.
        final View headView = getLayoutInflater().inflate(R.layout.walletlist_head, null);
        balance_tv = (TextView) headView.findViewById(R.id.balance_tv);
        Withdrawals_btn = (Button) headView.findViewById(R.id.Withdrawals_btn);
        Withdrawals_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored app id means WeChat is not bound. The user gets a toast and is
                // sent to CountFragment instead of seeing the confirm dialog.
                if (Utils.getPreferences().getString("user_weixin_app_id", "").equals("")){
                    Utils.ToastUtils("你还没有绑定微信，无法提现，请先绑定微信");
                    Intent intent = new Intent(WalletFragment.this, CountFragment.class);
                    startActivity(intent);

                }else{
                    showDialog();
                }
            }
        });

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

    private void WithdrawalsRequest() {
            // Posts with no parameters. Success only shows a toast, and failures fall through to
            // the toasts in HttpCallback.onError.
            HttpUtils.Post(MainActivity.token,"https://api.walletapp.example/pay/get-balance", null, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Utils.ToastUtils("提现成功,可能会有延迟请耐心等待");
                }

                @Override
                public void onFinished() {
                    super.onFinished();

                }
            });
    }


    private void getBalance() {
        // Hides the error panel and shows the list with its spinner before the request, so a retry
        // from the error panel restores the list view.
        error_lin.setVisibility(View.GONE);
        easyRecyclerView.setVisibility(View.VISIBLE);
        easyRecyclerView.setRefreshing(true);
        HttpUtils.Get(MainActivity.token,"https://api.walletapp.example/pay/balance", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                BalanceBean bean = gson.fromJson(result, BalanceBean.class);
                // The server amount is divided by 100 for display. For example, 1234 becomes "¥
                // 12.34".
                balance_tv.setText("¥ " + (Double.parseDouble(bean.getData().getBalance() + "")) / 100);
                // The list is requested only after the balance succeeds, so a balance failure
                // shows the error panel and loads no list.
                sendMallList();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
                // The spinner is stopped here because no list request was sent whose onFinished
                // would stop it.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }


    private void sendMallList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Captures the page this request asks for, so the callbacks can tell whether page has
        // changed since it was sent.
        final int reqPage = page;
        map.put("limit", "15");
        HttpUtils.Get(MainActivity.token,"https://api.walletapp.example/pay/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Drops stale answers. For example, if load-more for page 3 is still in flight
                // when a pull-to-refresh sets page to 1, the page 3 result arrives with 3 != 1 and
                // is ignored.
                if (reqPage != page)
                    return;
                Log.i("RENROREX", result.toString());
                Gson gson = new Gson();
                PayListBean bean = gson.fromJson(result, PayListBean.class);
                // Page 1 replaces the existing items, and later pages are appended.
                if (page==1){
                    adapter.clear();
                }
                adapter.addAll(bean.getData());
                // The counter goes up only after a page is accepted, so a failed page is asked for
                // again on retry.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // If the first page fails, the whole list is swapped for the error panel. A later
                // page only pauses load-more, which shows the error footer that resumes on click.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and error, including stale answers, so the refresh spinner
                // always stops once the list request ends.
                easyRecyclerView.setRefreshing(false);
            }

        });
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            sendMallList();
        }

        @Override
        public void onRefresh() {
            // Resetting page before getBalance makes the next list request fetch page 1, and any
            // earlier list request still in flight no longer matches.
            page = 1;
            getBalance();

        }
    }


    public void showDialog(){
        builder = new AlertDialog.Builder(this);
        builder.setTitle("确定提现到微信钱包吗？");
        builder.setMessage("提现最低金额为¥10，将会收取10%手续费");
        //添加选择按钮并注册监听
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming sends the withdrawal. The negative button has no listener, so it only
                // closes the dialog.
                WithdrawalsRequest();
            }
        });
        builder.setNegativeButton("取消", null);
        //创建并显示对话框
        builder.show();
    }



}

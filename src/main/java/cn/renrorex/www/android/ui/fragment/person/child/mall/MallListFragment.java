/*
 * Shows the points mall as a paged two-column grid under a header with the user's avatar, name and
 * point balance, and runs the exchange flow for a tapped item. Pull-to-refresh, load-more and the
 * error retry all go through Refresh into sendRequest. sendRequest shares the page field with its
 * callbacks: page holds the next page to fetch and advances only when a page arrives. Tapping an
 * item opens a confirm dialog. sendGetAddress then checks for a delivery address, and only when
 * one exists does sendExchangeRequest post the exchange and getmyInfo reload the balance.
 */
package cn.renrorex.www.android.ui.fragment.person.child.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.MallListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AddressBean;
import cn.renrorex.www.android.beans.MarketBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.fragment.person.child.settings.AddressFragment;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @module 积分商城页面
 */
@ContentView(R.layout.mall_fragment)
public class MallListFragment extends BaseActivity {


    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    @ViewInject(R.id.mall_rv)
    EasyRecyclerView mall_rv;

    /**
     * Next page number to request. It is 0 until the first refresh sets it to 1, and it is
     * incremented only after a page has been added, so a failed load asks for the same page again.
     */
    int page = 0;
    private MallListAdapter adapter;

    /**
     * Header views assigned in initHeadView; score_tv is filled later by getmyInfo, so
     * initHeadView must run before getmyInfo.
     */
    CircleImageView my_head_iv;
    TextView my_name_tv;
    TextView score_tv;


    /**
     * One listener shared by the list's pull-to-refresh, the adapter's load-more footer and the
     * error_tv retry.
     */
    private Refresh refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        setHeadTitle("积分商城");

        initTheme(this, mall_rv);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mall_rv.setLayoutManager(manager);

        // One dp of spacing, also on the outer edges, but none around header and footer so the
        // header spans without gaps.
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(this, 1));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        mall_rv.addItemDecoration(itemDecoration);

        adapter = new MallListAdapter(this);
        mall_rv.setAdapterWithProgress(adapter);

        // Must come after the adapter is created, because the header is registered through
        // adapter.addHeader.
        initHeadView();

        //设置加载更多
        refresh = new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer left by pauseMore resumes loading, which requests the
                // same page again because page was not advanced.
                adapter.resumeMore();
            }
        });
        mall_rv.setRefreshListener(refresh);
        // Loads the first page right away, moving page from 0 to 1.
        refresh.onRefresh();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the item's uuid and its cost as text; the cost is only shown in the
                // dialog, while the exchange request sends just the uuid.
                showSureDialog(adapter.getItem(position).getUuid(),""+adapter.getItem(position).getNeeds_integral());
            }
        });


        getmyInfo();
    }

    private void initHeadView() {

        // Inflated without a parent and returned unchanged by onCreateView, so this one view
        // instance serves as the header.
        final View headView = getLayoutInflater().inflate(R.layout.mall_list_head, null);

        LinearLayout address_mannner_tv = (LinearLayout) headView.findViewById(R.id.address_mannner_tv);
        // Both header rows get a Click listener, which decides what to open from the clicked
        // view's id.
        address_mannner_tv.setOnClickListener(new Click());
        LinearLayout mall_change_lin = (LinearLayout) headView.findViewById(R.id.mall_change_lin);
        mall_change_lin.setOnClickListener(new Click());

        my_head_iv = (CircleImageView) headView.findViewById(R.id.my_head_iv);
        my_name_tv = (TextView) headView.findViewById(R.id.my_name_tv);
        score_tv = (TextView) headView.findViewById(R.id.score_tv);


        // Avatar and name come from stored preferences and fall back to empty strings; only the
        // score waits for the network in getmyInfo.
        Utils.displayHead(Utils.getPreferences().getString("headimg", ""), my_head_iv);
        my_name_tv.setText(Utils.getPreferences().getString("username", "") );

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
     * 下拉刷新与加载更多
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // A refresh restarts from page 1, so sendRequest shows the spinner and clears the list
            // once the reply arrives.
            page = 1;
            sendRequest();
        }

    }

    @Event(R.id.error_tv)
    private void Click(View v) {
        // Retry from the full-screen error view always reloads from page 1.
        refresh.onRefresh();
    }

    /**
     * @method 获取我的积分信息
     */
    private void getmyInfo(){
        // Authenticated request whose parsed user is stored through Utils.saveUserInfo before the
        // score is shown. It runs at startup and again after each successful exchange, so the
        // balance reflects the spent points.
        HttpUtils.Get(MainActivity.token, "https://api.mall.example/user/info", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Log.i("RENROREX","用户信息----------"+result);

                UserBean userBean = new Gson().fromJson(result,UserBean.class);

                Utils.saveUserInfo(userBean);

                // Appending an empty string turns the integral value into text for setText.
                score_tv.setText(userBean.getData().getUser_profile().getUser_integral()+"");

            }
        });
    }


    /**
     * @method 刷新加载
     */
    private void sendRequest() {

        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            mall_rv.setVisibility(View.VISIBLE);
            mall_rv.setRefreshing(true);
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "15");
        // The page this request was made for, kept so the callbacks can spot a stale reply. For
        // example, page 3 is loading when the user pulls to refresh. page becomes 1, and when the
        // page-3 reply arrives, reqPage 3 != page 1, so it is dropped instead of being appended to
        // the new list.
        final int reqPage = page;

        // The list is fetched with a null token, unlike the user, address and exchange calls.
        HttpUtils.Get(null, "https://api.mall.example/market/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (reqPage != page)
                    return;

                Log.i("RENROREX",result);

                // The list is cleared only when the new first page arrives, so old items stay
                // visible during a refresh.
                if (page == 1)
                    adapter.clear();
                MarketBean bean = new Gson().fromJson(result, MarketBean.class);
                adapter.addAll(bean.getData());
                // Advances only after a successful load; after page 1 loads, the next onLoadMore
                // asks for page 2.
                page++;

            }

            @Override
            public void onFinished() {
                // Runs for every request, stale ones included, so the spinner always stops.
                mall_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // A failed first page replaces the list with the full-screen error view. A failed
                // later page only pauses load-more, which keeps the loaded items and shows the
                // error footer.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    mall_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }


    class Click implements View.OnClickListener{

        @Override
        public void onClick(View view) {

            Intent intent = new Intent();

            // Each header row opens its own screen, the exchange records or the address settings;
            // any other id starts nothing.
            switch (view.getId()){
                case R.id.mall_change_lin:
                    intent.setClass(MallListFragment.this,PayListFragment.class);
                    startActivity(intent);
                    break;
                case R.id.address_mannner_tv:
                    intent.setClass(MallListFragment.this,AddressFragment.class);
                    startActivity(intent);
                    break;
            }

        }
    }

    private void showSureDialog(final String uuid, String srore){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定兑换这个商品吗？这会花费你"+srore+"积分");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The address check runs before any exchange is sent.
                sendGetAddress(uuid);

            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * Confirming opens the address screen, but the exchange is not resumed afterwards, so the user
     * must tap the item again.
     */
    private void showAddress(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你还没有填写收货地址，请填写收货地址");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(MallListFragment.this,AddressFragment.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    private void sendExchangeRequest(String uuid){

        // The loading dialog is dismissed in onFinished, whether the request succeeds or fails.
        Utils.LoadingDialog("提示",this);

        Map<String,Object> map = new HashMap<>();
        map.put("goods_uuid", uuid);

        HttpUtils.Post(MainActivity.token, "https://api.mall.example/market/exchange", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("兑换成功，我们将尽快为您发货");
                // Reloads the point balance after the exchange has spent points.
                getmyInfo();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    private void sendGetAddress(final String uuid){

        HttpUtils.Get(MainActivity.token, "https://api.mall.example/market/address", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Log.i("RENROREX",result);

                AddressBean bean = new Gson().fromJson(result,AddressBean.class);

                // A null data field in the address reply is treated as no address on file.
                if(bean.getData() == null){
                    showAddress();
                }else {
                    sendExchangeRequest(uuid);
                }

            }
        });
    }



}

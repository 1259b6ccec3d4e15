/*
 * Shows the score leaderboard, with a header summarising the signed-in user's score, rank and
 * answer count. initRecylerView sets up the list and calls initHead. initHead inflates the header
 * once and fills it through getUserInfoRequest when the user is logged in, then starts sendRequest
 * for the ranking. sendRequest walks the keys of the response's data object, numbers the entries
 * from the field i, and writes the user's own rank into the header when their uuid appears.
 * Tapping a row opens PersonActivity for that user, and a failed ranking request swaps the list
 * for the error view.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Rank_Adapter;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类的描述：排行榜
 */
@ContentView(R.layout.activity_rank)
public class RankActivity extends BaseActivity {

    @ViewInject(R.id.rank_rv)
    EasyRecyclerView rank_rv;
    private Rank_Adapter adapter;
    /**
     * Next rank number to assign. It starts at 1 and is advanced only by sendRequest as entries
     * are added.
     */
    int i = 1;
    private CircleImageView head_iv;
    private TextView myscro_tv;
    private TextView myrank_tv;
    private TextView myquestion_tv;
    /**
     * Header view, inflated at most once; initHead uses null to tell whether it still needs to be
     * built.
     */
    private View headview;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("积分榜");
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rank_rv.setLayoutManager(manager);
        // Rows are separated by a 1 dp divider in the background color, with none after the last
        // row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color
                .bgcolor), Utils.dip2px(this, 1), 0, 0);
        itemDecoration.setDrawLastItem(false);
        rank_rv.addItemDecoration(itemDecoration);
        rank_rv.setAdapterWithProgress(adapter = new Rank_Adapter(this));
        // The progress view stays until the adapter receives data.
        rank_rv.showProgress();
        initHead();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(RankActivity.this, PersonActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getUser().getUser_uuid());
                startActivity(intent);
            }
        });
    }

    private void initHead() {
        // This guard ensures the header is inflated and added to the adapter only once.
        if (headview == null) {
            headview = getLayoutInflater().inflate(R.layout.rank_head, null);
            head_iv = (CircleImageView) headview.findViewById(R.id.head_iv);
            myscro_tv = (TextView) headview.findViewById(R.id.myscro_tv);
            myrank_tv = (TextView) headview.findViewById(R.id.myrank_tv);
            myquestion_tv = (TextView) headview.findViewById(R.id.myquestion_tv);
            // The header always returns the same inflated view. onBindView has nothing to do,
            // because getUserInfoRequest and sendRequest set the header's text views directly.
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headview;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        // When not logged in, the rank reads as not logged in and the profile request is skipped;
        // the ranking still loads.
        if (MainActivity.isLogin) {
            getUserInfoRequest();
        } else {
            myrank_tv.setText("未登录");
        }
        sendRequest();
    }

    private void sendRequest() {
        // Resets the view from any earlier error state before the request starts.
        rank_rv.setVisibility(View.VISIBLE);
        error_lin.setVisibility(View.GONE);
        // The ranking request carries no token.
        HttpUtils.Get("https://api.app.example/index/score-rank", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // data is an object of keyed entries rather than an array, so each value is
                    // converted back to a string and parsed with Gson on its own.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.get("data").toString());
                    Iterator<String> keys = jsonObject1.keys();
                    // Ranks follow the order in which JSONObject.keys() yields the keys; for
                    // example, three keys get ranks 1, 2 and 3 in that order.
                    while (keys.hasNext()) {
                        RankBean bean = new Gson().fromJson(String.valueOf(jsonObject1.get(keys
                                .next())), RankBean.class);
                        bean.setRank(i);
                        adapter.add(bean);
                        // When an entry belongs to the signed-in user, its rank goes into the
                        // header. For example, a match on the fourth key sets the header rank to
                        // 4.
                        if (MainActivity.uuid.equals(bean.getUser().getUser_uuid())) {
                            myrank_tv.setText("" + i);
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("RENROREX", "出错---" + e.toString());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                // On failure the list is hidden and error_lin is shown; sendRequest reverses this
                // when it starts again.
                rank_rv.setVisibility(View.GONE);
                error_lin.setVisibility(View.VISIBLE);
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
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

    //获取用户信息
    private void getUserInfoRequest() {
        HttpUtils.Get("https://api.app.example/user/" + MainActivity.uuid + "/index?token=" +
                MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "成功---");
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // Fills the score, avatar and answer count; the rank comes from sendRequest
                // instead.
                myscro_tv.setText(userBean.getData().getUser_profile().getUser_integral());
                Utils.displayHead(userBean.getData().getUser_profile().getUser_head_img(),
                        head_iv);
                // The count is joined to an empty string to make text, because setText with an int
                // would be read as a string resource id.
                myquestion_tv.setText("" + userBean.getData().getAnswer_count());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

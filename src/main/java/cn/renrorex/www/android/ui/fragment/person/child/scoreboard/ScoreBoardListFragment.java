/*
 * Shows a ranked list of users fetched from the rank endpoint, with a header row for the signed-in
 * user's rank, score, avatar and answer count. onCreate calls initView, which sets up the list and
 * adapter and then calls initHead. initHead adds the header once, loads the user's own profile
 * only when logged in, and always starts the rank request. The rank callback numbers the entries
 * by their order in the response, finds the current user by comparing user_uuid, and fills myRank
 * and the header's rank text. Tapping a row opens PersonActivity for that user.
 */
package cn.renrorex.www.android.ui.fragment.person.child.scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ScoreBoardListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.scoreboardlist_fragment)
public class ScoreBoardListFragment extends BaseActivity {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.scoreBoardList_rv)
    EasyRecyclerView scoreBoardList_rv;
    private ScoreBoardListAdapter adapter;

    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * Kept in a field so initHead inflates the header only once, and the header ItemView hands
     * back this same instance.
     */
    private View headview;
    TextView myrank_tv, myquestion_tv, myscro_tv;
    CircleImageView head_iv;

    /**
     * A 1-based position in the rank list, so 0 is never a real rank and means the user was not
     * found.
     */
    int myRank = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setAPPTheme(this);
        setHeadTitle("积分榜");

        scoreBoardList_rv.setLayoutManager(new LinearLayoutManager(this));
        // One-dp divider in line_color, converted to pixels, with zero left and right padding;
        // setDrawLastItem(false) leaves no line under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 1), 0, 0);
        itemDecoration.setDrawLastItem(false);
        scoreBoardList_rv.addItemDecoration(itemDecoration);
        // The adapter is assigned inline because initHead and the click listener below both use
        // it, so initHead must come after this line.
        scoreBoardList_rv.setAdapterWithProgress(adapter = new ScoreBoardListAdapter(this));
        // The refreshing indicator is turned on again in sendRequest and cleared in the request's
        // onFinished.
        scoreBoardList_rv.setRefreshing(true);
        initHead();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ScoreBoardListFragment.this, PersonActivity.class);
                // Passes the tapped row's user uuid to PersonActivity under the "userid" extra.
                intent.putExtra("userid", adapter.getItem(position).getUser_uuid());
                startActivity(intent);
            }
        });

    }

    private void initHead() {
        if (headview == null) {
            // The text and image views found here are the ones getmyInfo and the rank callback
            // write to.
            headview = getLayoutInflater().inflate(R.layout.score_board_head, null);
            myrank_tv = (TextView) headview.findViewById(R.id.myrank_tv);
            myquestion_tv = (TextView) headview.findViewById(R.id.myquestion_tv);
            myscro_tv = (TextView) headview.findViewById(R.id.myscro_tv);
            head_iv = (CircleImageView) headview.findViewById(R.id.head_iv);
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
        // The score, avatar and answer count are loaded only for a logged-in user. The rank list
        // is requested in both cases.
        if (MainActivity.isLogin) {
            getmyInfo();
        } else {
            myrank_tv.setText("未登录");
        }
        sendRequest();
    }

    private void getmyInfo() {
        // Sends a GET with the session token and parses the JSON body into UserBean through the
        // getData().getUser_profile() chain.
        HttpUtils.Get(MainActivity.token, "https://api.learnapp.example/user/info", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // The + "" turns the value into text. If it is an int, passing it straight to
                // setText would be read as a string resource id.
                myscro_tv.setText(userBean.getData().getUser_profile().getUser_integral()+"");
                Utils.displayHead(userBean.getData().getUser_profile().getUser_head_img(),head_iv);
                myquestion_tv.setText(userBean.getData().getAnswer_count()+"");
            }
        });
    }

    /**
     * Resets the screen to the loading state, with the list shown, the error layout hidden and the
     * spinner on, before sending an unauthenticated GET.
     */
    private void sendRequest() {
        scoreBoardList_rv.setRefreshing(true);
        scoreBoardList_rv.setVisibility(View.VISIBLE);
        error_lin.setVisibility(View.GONE);

        HttpUtils.Get(null, "https://api.learnapp.example/common/rank", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RankBean bean = new Gson().fromJson(result, RankBean.class);
                // Rank is index + 1 in the order the server returns. For example, the current user
                // at index 2 gets rank 3 and myRank becomes 3.
                for (int i=0;i<bean.getData().size();i++){
                    bean.getData().get(i).setRank(i+1);
                    if (MainActivity.user_uuid.equals(bean.getData().get(i).getUser_uuid())){
                        myRank= i+1;
                    }
                }
                // myRank still 0 means the user's uuid did not match any entry, so the "not yet
                // ranked" text is shown.
                if (myRank==0){
                    myrank_tv.setText("暂未上榜");
                }else {
                    myrank_tv.setText(myRank + "");
                }
                // Appends the numbered entries after the header, in server order.
                adapter.addAll(bean.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On a failed request the list is swapped for the error layout.
                scoreBoardList_rv.setVisibility(View.GONE);
                error_lin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the spinner at the end of the request, whether it succeeded or failed.
                scoreBoardList_rv.setRefreshing(false);

            }
        });
    }
}

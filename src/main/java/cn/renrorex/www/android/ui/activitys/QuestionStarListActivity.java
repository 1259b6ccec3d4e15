/*
 * Shows one user's profile header above a paged list of that user's questions, and lets the viewer
 * follow the user or ask them a question. Profile values arrive as intent extras and fill a header
 * view that is added to the adapter. List pages come from the hot-question endpoint 15 at a time,
 * with the page counter shared between the loader and its callbacks. A separate user-info request
 * sets the follow label and unlocks the follow button, so a follow request can only be sent after
 * that request has succeeded.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.QuestionStarListAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.FollowBean;
import cn.renrorex.www.android.beans.HotQuestionBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_question_starlist)
public class QuestionStarListActivity extends BaseActivity {

    @ViewInject(R.id.start_question_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    @ViewInject(R.id.makeAskFor_Star_tv)
    TextView makeAskFor_Star_tv;
    @ViewInject(R.id.follow_tv)
    TintTextView follow_tv;

    private QuestionStarListAdapter adapter;

    /**
     * Profile values copied from the launching intent; uuid also keys every request here and is
     * passed on to the ask screen.
     */
    String userName;
    String uuid;
    String sum;
    String idiograph;
    String img;

    /**
     * Next page to fetch, starting at 1. It only advances in a successful callback, so a failed
     * page is requested again with the same number; while it is 1, failures use the full-screen
     * error instead of the footer.
     */
    int page = 1;
    private Refresh refresh;
    /**
     * Set once the user-info request succeeds, not when the viewer follows anyone; until then the
     * follow button only shows a wait toast.
     */
    boolean isFollow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = getIntent().getStringExtra("userName");
        uuid = getIntent().getStringExtra("uuid");
        sum = getIntent().getStringExtra("sum");
        idiograph = getIntent().getStringExtra("idiograph");
        img = getIntent().getStringExtra("img");
        Log.i("RENROREX",img);
        setHeadTitle(userName);
        initView();
    }

    private void initView() {
        initTheme(this, easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10), 0);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // The adapter field is assigned inline here because initHeadView and the more, no-more and
        // error setup below all use it.
        easyRecyclerView.setAdapterWithProgress(adapter = new QuestionStarListAdapter(this));
        initHeadView();
        refresh = new Refresh();
        // Scrolling to the end of the list calls refresh, which fetches the next page.
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, which runs refresh again for the
                // same page number.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped question, passing its article uuid and its author's uuid.
                Intent intent = new Intent(QuestionStarListActivity.this, QuestionActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                intent.putExtra("masterUUid", adapter.getItem(position).getUser().getUser_uuid());
                startActivity(intent);
            }
        });
        // The first page is requested directly, because the load-more listener only fires once the
        // list is scrolled to its end.
        refresh.onLoadMore();
        // User info loads alongside the first page; the follow button stays locked until this
        // request succeeds.
        sendGetUserData();
    }


    private void initHeadView() {
        // Inflated with no parent and returned unchanged by onCreateView, so the header is one
        // fixed view. onBindView does nothing because its values are set once, here.
        final View headView = getLayoutInflater().inflate(R.layout.question_starlist_head, null);
        CircleImageView imgHead = (CircleImageView) headView.findViewById(R.id.img);
        TextView name_tv = (TextView) headView.findViewById(R.id.name_tv);
        TextView sum_tv = (TextView) headView.findViewById(R.id.sum_tv);
        TextView idiograph_tv = (TextView) headView.findViewById(R.id.idiograph_tv);

        Utils.displayHead(img, imgHead);
        name_tv.setText(userName);
        sum_tv.setText(sum);
        idiograph_tv.setText(idiograph);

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
     * One handler for three views, wired through the xUtils Event annotation.
     */
    @Event({R.id.follow_tv, R.id.makeAskFor_Star_tv, R.id.error_lin})
    private void Click(View v) {
        switch (v.getId()) {
            case R.id.follow_tv:
                // When logged in and user info has loaded, a follow request is sent; when logged
                // in but not yet loaded, only a toast shows; when logged out, a login prompt
                // anchored to follow_tv appears.
                if (MainActivity.isLogin) {
                    if (isFollow)
                        isFollowRequest();
                    else
                        Utils.ToastUtils("稍等一下哦");
                } else {
                    Utils.showLogin(follow_tv, this);
                }
                break;
            case R.id.makeAskFor_Star_tv:
                if (MainActivity.isLogin) {
                    Intent intent = new Intent(this, MakeQuestionStarActivity.class);
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                } else {
                    // The ask button also anchors its login prompt to follow_tv.
                    Utils.showLogin(follow_tv, this);
                }
                break;
            case R.id.error_lin:
                // Retry from the error layout: page is still 1 here, so sendRequest hides the
                // error layout and shows the list again.
                refresh.onLoadMore();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void sendGetUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // Sends the logged-in token with the user's uuid; the response's be_cared flag picks the
        // follow label and its color.
        HttpUtils.Get(MainActivity.token, "https://api.example/user/info", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // Set before the label is chosen; from here on a follow tap sends a request.
                isFollow = true;
                if (userBean.getData().isBe_cared()) {
                    follow_tv.setText("已关注");
                    follow_tv.setTextColorById(R.color.lable_color);
                } else {
                    follow_tv.setText("+ 关注");
                    follow_tv.setTextColorById(R.color.color_primary);
                }
            }
        });
    }

    /**
     * 关注请求
     */
    private void isFollowRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        // The label is redrawn from the be_cared value the server returns, not flipped locally, so
        // it shows the state the server reports after the request.
        HttpUtils.Post(MainActivity.token, "https://api.example/common/care", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                FollowBean bean = new Gson().fromJson(result, FollowBean.class);
                if (bean.getData().isBe_cared()) {
                    follow_tv.setText("已关注");
                    follow_tv.setTextColorById(R.color.lable_color);
                } else {
                    follow_tv.setText("+ 关注");
                    follow_tv.setTextColorById(R.color.color_primary);
                }
            }
        });
    }


    private void sendRequest() {
        // Only the first page resets the error layout and shows the refresh spinner; later pages
        // rely on the adapter's more footer.
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("limit", "15");
        // The page number goes out as a decimal string, e.g. "2" after one successful load.
        map.put("page", "" + page);

        // No token is sent with the list request.
        HttpUtils.Get(null, "https://api.example/question/hot", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                HotQuestionBean bean = new Gson().fromJson(result, HotQuestionBean.class);
                // Results are appended after earlier pages, and page advances only once they are
                // added.
                adapter.addAll(bean.getData());
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A page-1 failure swaps the list for error_lin; a later failure pauses load-more
                // so the adapter shows its error footer and keeps the items already loaded.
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
                // Runs after success or error, clearing the spinner started for page 1.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * Bridges the adapter's load-more event to sendRequest; initView also calls it directly for
     * the first page.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            sendRequest();
        }
    }


}

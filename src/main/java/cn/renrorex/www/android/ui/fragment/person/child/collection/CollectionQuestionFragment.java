/*
 * Lists the questions a user has collected, 15 per page, with pull-to-refresh and load-more on
 * scroll. It reuses the answer list layout and its list id, and takes the user from the static
 * userid of CollotionActivity. Refresh feeds both gestures into sendRequest, where page is both
 * the next page to request and the check that drops replies a refresh has overtaken. Tapping a
 * question opens it with its uuid and its owner's uuid.
 */
package cn.renrorex.www.android.ui.fragment.person.child.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.CollectionQuestionAdapter;
import cn.renrorex.www.android.base.BaseBackFragment;
import cn.renrorex.www.android.beans.FavQuestion;
import cn.renrorex.www.android.ui.activitys.CollotionActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionQuestionFragment extends BaseBackFragment {
    @ViewInject(R.id.collectionAnswer_rv)
    EasyRecyclerView collectionAnswer_rv;
    private CollectionQuestionAdapter adapter;
    private Refresh refresh;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Next page to request; 0 until the first refresh makes it 1.
     */
    int page = 0;

    public static CollectionQuestionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionQuestionFragment fragment = new CollectionQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the collected answers layout, so the list is found under the collectionAnswer_rv
        // id.
        View view = inflater.inflate(R.layout.collection_answer_fragment, container, false);
        // The injected views are needed by initView, so this comes first.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        Utils.initTheme(collectionAnswer_rv);
        collectionAnswer_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A progress view shows until data first arrives.
        collectionAnswer_rv.setAdapterWithProgress(adapter = new CollectionQuestionAdapter(getActivity()));
        refresh = new Refresh();
        adapter.setMore(R.layout.view_more, refresh);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, requesting the failed page again.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                // The item's article uuid is passed as uuid and its user uuid as masterUUid.
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                intent.putExtra("masterUUid", adapter.getItem(position).getUser_uuid());
                startActivity(intent);
            }
        });
        collectionAnswer_rv.setRefreshListener(refresh);
        // Fetches page 1 once setup is done.
        refresh.onRefresh();
    }

    /**
     * A tap on the empty view restarts from page 1.
     */
    @Event(R.id.empty)
    private void Click(View view) {
        refresh.onRefresh();
    }


    // Pull-to-refresh restarts at page 1; load-more fetches the next page
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {
            sendRequest();
        }

        @Override
        public void onRefresh() {
            // page goes to 1 before sending, so replies to earlier later-page requests become
            // stale.
            page = 1;
            sendRequest();
        }
    }

    /**
     * Page 1 resets the error layout and shows the spinner; later pages use the load-more footer.
     */
    private void sendRequest() {
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            collectionAnswer_rv.setVisibility(View.VISIBLE);
            collectionAnswer_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        // User id read from CollotionActivity at send time.
        map.put("uuid", CollotionActivity.userid);
        map.put("page", page + "");
        // Kept to compare with page when the reply arrives.
        final int reqPage = page;
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.example/user/fav/questions", map, new HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                super.onSuccess(result);
                // Reply for a page that a refresh has since replaced; ignored.
                if (reqPage != page)
                    return;
                if (page == 1) {
                    adapter.clear();
                }
                FavQuestion favQuestion = new Gson().fromJson(result, FavQuestion.class);
                adapter.addAll(favQuestion.getData());
                // Advances after a successful apply, so a failed page is fetched again on retry.
                page++;
            }

            @Override
            public void onFinished() {
                // Not behind the reqPage check, so even an ignored reply ends the spinner.
                collectionAnswer_rv.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (reqPage != page)
                    return;
                // First-page failure shows the error layout in place of the list; later failures
                // pause load-more and keep the loaded questions.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    collectionAnswer_rv.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }
}

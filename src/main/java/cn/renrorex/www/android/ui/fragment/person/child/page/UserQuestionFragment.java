/*
 * Shows the questions of the user passed to newInstance as a paged list, 15 per request from the
 * user questions endpoint, rendered by UserQuestionAdapter. initView reads the uuid from the
 * arguments, sets up the load-more, no-more and error footers, then fires the first load. Refresh
 * and sendRequest share the page counter, which is raised before each request. Page 1 clears the
 * list and later pages append. Tapping a row opens QuestionActivity for that question.
 */
package cn.renrorex.www.android.ui.fragment.person.child.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.UserQuestionAdapter;
import cn.renrorex.www.android.beans.UserQuestionBean;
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

public class UserQuestionFragment extends Fragment {

    @ViewInject(R.id.userquestion_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * 0 before the first load. Each Refresh call raises it, so requests start at page 1.
     */
    int page=0;

    UserQuestionAdapter adapter;
    private Refresh refresh;

    String userid;

    /**
     * Puts the user uuid under "data" for initView to read.
     */
    public static UserQuestionFragment newInstance(String data){

        Bundle args = new Bundle();
        args.putString("data",data);
        UserQuestionFragment fragment = new UserQuestionFragment();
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
        View view = inflater.inflate(R.layout.userquestion_fragment, container, false);
        // Views are injected before initView uses them.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void  initView(){

        //初始化主题色
        Utils.initTheme(easyRecyclerView);
        // A missing "data" key gives an empty uuid.
        userid=getArguments().getString("data","");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.setAdapterWithProgress((adapter =new UserQuestionAdapter(getActivity())));
        refresh = new Refresh();

        adapter.setMore(R.layout.view_more, refresh);//设置更多
        adapter.setNoMore(R.layout.view_nomore);

        // Tapping the error footer that pauseMore shows calls resumeMore, which lets load-more
        // retry the page that failed.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // First load, made once all the footers are set: page goes from 0 to 1, turning on the
        // spinner.
        refresh.onLoadMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the row's article uuid as "uuid" and the profile owner's uuid as
                // "masterUUid".
                Intent  intent = new Intent(getActivity(),QuestionActivity.class);
                intent.putExtra("uuid", adapter.getItem(position).getArticle_uuid());
                intent.putExtra("masterUUid",userid);

                startActivity(intent);
            }
        });
    }
    /**
     * Retry for error_lin. page is still 1 after a first-page failure, so page 1 is fetched again.
     */
    @Event(R.id.error_btn)
    private void  Click(View v){
        sendRequest();
    }
    private void sendRequest(){

        // First page: spinner on, error view hidden, list shown again.
        if(page == 1) {
            easyRecyclerView.setRefreshing(true);
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
        }

        Map<String, String> map = new HashMap<>();
        // Example query for the third page: uuid, page=3, limit=15.
        map.put("uuid", userid);
        map.put("page", page+"");
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.service.example/user/questions", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                // Only page 1 clears existing rows before adding.
                if(page==1){
                    adapter.clear();
                }
                Gson gson = new Gson();
                UserQuestionBean  bean = gson.fromJson(result,UserQuestionBean.class);
                adapter.addAll(bean.getData());


            }

            @Override
            public void onFinished() {
                // Stops the spinner started for page 1.
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A page 1 failure swaps the list for error_lin. Later failures step the page
                // back so the next load asks for it again, and pause the footer.
                if(page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                }else{
                    // Example: a failed page 3 leaves page at 2, so the next onLoadMore asks for
                    // page 3 again.
                    page--;
                    adapter.pauseMore();
                }
            }
        });
    }

    /**
     * Raising page before sendRequest keeps page equal to the page being fetched.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener{

        @Override
        public void onLoadMore() {
            page++;
            sendRequest();
        }
    }
}

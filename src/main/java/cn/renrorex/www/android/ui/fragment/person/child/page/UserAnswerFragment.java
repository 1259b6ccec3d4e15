/*
 * Shows a user's answers as a paged list, fetched 15 at a time from the user answers endpoint and
 * rendered by UserAnswerAdapter. newInstance stores the user uuid in the arguments. onCreateView
 * injects the views, and initView reads that uuid, wires the adapter and fires the first load.
 * Refresh.onLoadMore and sendRequest share the page counter: it is raised before every request,
 * page 1 replaces the list, later pages append, and a failed later page is stepped back so it is
 * asked for again. Tapping a row opens the article or answer behind it.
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
import cn.renrorex.www.android.adapters.UserAnswerAdapter;
import cn.renrorex.www.android.beans.UserAnswerBean;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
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

public class UserAnswerFragment extends Fragment {

    @ViewInject(R.id.useranswer_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * Number of the page being requested. It is 0 before anything is loaded, so the first
     * onLoadMore makes it 1 and the first request asks for page 1.
     */
    int page=0;

    UserAnswerAdapter adapter;
    private Refresh refresh;

    String userid;

    /**
     * Stores the user uuid under the "data" argument key, which initView reads back. initView
     * calls getArguments directly, so the fragment must be built through this method.
     */
    public static UserAnswerFragment  newInstance(String data){

        Bundle args = new Bundle();
        args.putString("data",data);
        UserAnswerFragment fragment = new UserAnswerFragment();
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

        View view = inflater.inflate(R.layout.useranswer_fragment, container, false);
        // Injection must run before initView, because initView uses the injected easyRecyclerView
        // and error_lin.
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
        easyRecyclerView.setAdapterWithProgress((adapter =new UserAnswerAdapter(getActivity())));
        refresh = new Refresh();

        // The adapter calls Refresh when the list reaches the load-more footer, which advances
        // page and fetches the next page.
        adapter.setMore(R.layout.view_more, refresh);//设置更多
        adapter.setNoMore(R.layout.view_nomore);
        // Starts the first load directly. page goes from 0 to 1, so sendRequest turns the spinner
        // on and a successful result replaces the list.
        refresh.onLoadMore();

        // This error footer is what pauseMore shows after a later page fails. Tapping it calls
        // resumeMore so loading more can run again for the page that was stepped back.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row whose article is null only gets a toast saying it was deleted. Type
                // "article" opens ArticleDetailActivity by article uuid. Any other type opens
                // AnswerDetailedActivity with the answer uuid and this fragment's user uuid.
                UserAnswerBean.DataBean data =adapter.getItem(position);

                if(data.getArticle()==null){
                    Utils.ToastUtils("该问题/文章已经被删除");
                }else if(data.getArticle().getArticle_type().equals("article")){
                    Intent  intent = new Intent(getActivity(),ArticleDetailActivity.class);
                    intent.putExtra("uuid",data.getArticle().getArticle_uuid());
                    startActivity(intent);
                }else{
                    Intent  intent = new Intent(getActivity(),AnswerDetailedActivity.class);
                    intent.putExtra("answer_uuid",data.getAnswer_uuid());
                    intent.putExtra("user_uuid",userid);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Retry button inside error_lin, which only a page 1 failure shows. page is still 1 then, so
     * this asks for page 1 again and restores the list view.
     */
    @Event(R.id.error_btn)
    private void  Click(View v){

        sendRequest();
    }
    private void sendRequest(){

        // Only the first page turns the spinner on and swaps error_lin back for the list. Later
        // pages rely on the adapter's load-more footer.
        if(page == 1) {
            easyRecyclerView.setRefreshing(true);
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("uuid", userid);
        // Example: after two scrolls to the end, page is 3, so the query is uuid, page=3,
        // limit=15.
        map.put("page", page+"");
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.service.example/user/answers", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                // Page 1 is a fresh load, so old rows are dropped before the new ones are added.
                // Other pages append.
                if(page==1){
                    adapter.clear();
                }
                Gson gson = new Gson();
                UserAnswerBean  bean = gson.fromJson(result,UserAnswerBean.class);
                adapter.addAll(bean.getData());


            }

            @Override
            public void onFinished() {
                // Turns off the spinner that a page 1 request turned on.
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A page 1 failure hides the list behind error_lin and leaves page at 1 for the
                // retry button. For later pages the counter steps back one: a failed page 3 leaves
                // page at 2, so the next onLoadMore requests page 3 again. pauseMore then swaps
                // the footer for the error view.
                if(page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                }else{
                    page--;
                    adapter.pauseMore();
                }
            }
        });
    }

    /**
     * Load-more listener. Each call raises page first, so sendRequest always sees the page it is
     * about to fetch.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener{

        @Override
        public void onLoadMore() {
            page++;
            sendRequest();
        }
    }
}

/*
 * Shows a paged list for the user uuid passed to newInstance, fetched 15 at a time from the user
 * comments endpoint and shown with UserCommentAdapter and UserCommentBean on the usercomment
 * layout. initView reads the uuid, colours the spinner, wires the adapter and fires the first
 * load. Refresh and sendRequest share the page counter: it is raised before each request, page 1
 * replaces the list, later pages append, and a failed later page is taken back for another try.
 * Tapping a row opens its answer.
 */
package cn.renrorex.www.android.ui.fragment.person.child.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.UserCommentAdapter;
import cn.renrorex.www.android.beans.UserCommentBean;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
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

public class UserPayListFragment extends Fragment {

    @ViewInject(R.id.usercomment_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * The page being requested. It starts at 0, so the first load asks for page 1.
     */
    int page=0;

    UserCommentAdapter  adapter;
    private Refresh refresh;

    String userid;

    /**
     * Stores the user uuid under "data" for initView to read.
     */
    public static UserPayListFragment newInstance(String data){

        Bundle args = new Bundle();
        args.putString("data",data);
        UserPayListFragment fragment = new UserPayListFragment();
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

        View view = inflater.inflate(R.layout.usercomment_fragment, container, false);
        // Injection fills easyRecyclerView and error_lin, which initView then uses.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void  initView(){

        userid=getArguments().getString("data","");

        // Colours the refresh spinner with colorPrimary read from resources.
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorPrimary));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.setAdapterWithProgress((adapter =new UserCommentAdapter(getActivity())));
        refresh = new Refresh();

        adapter.setMore(R.layout.view_more, refresh);//设置更多
        adapter.setNoMore(R.layout.view_nomore);
        // page goes from 0 to 1, so this request shows the spinner and, on success, clears and
        // fills the list.
        refresh.onLoadMore();

        // The error footer appears after pauseMore. Its click calls resumeMore so load-more can
        // retry the stepped-back page.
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
                // Rows with no answer_content only get a deleted toast. Others open
                // AnswerDetailedActivity with the row's answer uuid and this user's uuid.
                if( adapter.getItem(position).getAnswer_content()==null){
                    Utils.ToastUtils("该问题/文章已经被删除");
                }else{
                    Intent  intent = new Intent(getActivity(),AnswerDetailedActivity.class);
                    intent.putExtra("answer_uuid", adapter.getItem(position).getAnswer_uuid());
                    intent.putExtra("user_uuid",userid);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * error_btn sits in error_lin, which only a page 1 failure makes visible.
     */
    @Event(R.id.error_btn)
    private void  Click(View v){
        // retry the failed first page instead of moving on to the next one
        sendRequest();
    }
    private void sendRequest(){

        // Only page 1 turns the spinner on and swaps error_lin back for the list, so a retry from
        // the error view restores the list.
        if(page == 1) {
            easyRecyclerView.setRefreshing(true);
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("uuid", userid);
        map.put("page", page+"");
        map.put("limit", "15");
        HttpUtils.Get(null, "https://api.service.example/user/comments", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Logs each raw response under the APP tag.
                Log.i("APP",result);
                // Page 1, including a retry, replaces the rows; later pages append.
                if(page==1){
                    adapter.clear();
                }
                Gson gson = new Gson();
                UserCommentBean  bean = gson.fromJson(result,UserCommentBean.class);
                adapter.addAll(bean.getData());
            }

            @Override
            public void onFinished() {
                // Turns off the spinner that page 1 turned on.
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A page 1 failure shows error_lin and keeps page at 1 for the retry button. A
                // failed page 2 sets page back to 1 and pauses the footer, so the next load-more
                // asks for page 2 again.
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
     * Raises page before each request. It is used for the first load and by the adapter at the end
     * of the list.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener{

        @Override
        public void onLoadMore() {
            page++;
            sendRequest();
        }
    }
}

/*
 * Lists the answers written by the user whose uuid comes from the hosting activity's intent, in a
 * paged pull-to-refresh list, and lets the signed-in user delete their own answers with a long
 * press. The inner Refresh listener sets the shared page counter and calls getAnswerRequest, which
 * replaces rows on page 1 and appends them on later pages. A tap opens the answered article in
 * IssueActivity or AricleActivity depending on its type. showDelete asks for confirmation, and
 * sendDeleteRequest removes the row once the server accepts.
 */
package cn.renrorex.www.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.AricleActivity;
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.adapters.Trends_Adapter;
import cn.renrorex.www.android.beans.IssueBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReplyFragment extends Fragment {
    @ViewInject(R.id.reply_rv)
    private EasyRecyclerView reply_rv;
    /**
     * One-based page number for getAnswerRequest. Refresh sets or advances it, and onError rolls
     * back a failed load-more.
     */
    private int page = 1;
    private Trends_Adapter trends_adapter;
    private Refresh refresh;
    /**
     * Uuid of the profile being shown. It goes into the answers path and is compared with
     * MainActivity.uuid before deletion is offered.
     */
    private String uuid;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.replyfragment, container, false);
        // Injection must run before initView, because initRecylerView uses reply_rv immediately.
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        uuid = getActivity().getIntent().getStringExtra("uuid");
        initRecylerView();
    }

    private void initRecylerView() {
        reply_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        reply_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        reply_rv.addItemDecoration(itemDecoration);
        reply_rv.setItemAnimator(new DefaultItemAnimator());
        reply_rv.setAdapterWithProgress(trends_adapter = new Trends_Adapter(getActivity()));
        refresh = new Refresh();
        trends_adapter.setMore(R.layout.view_more, refresh);
        trends_adapter.setNoMore(R.layout.view_nomore);
        reply_rv.setRefreshListener(refresh);
        // Starts the first load by hand with page 1; nothing is fetched until this call.
        refresh.onRefresh();
      trends_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
          @Override
          public boolean onItemLongClick(int position) {
              // Deletion is offered only on the signed-in user's own profile. Returning false
              // otherwise leaves the long press unhandled.
              if(uuid.equals(MainActivity.uuid)){
                  // The delete endpoint takes the answer's own uuid, not the article uuid used
                  // when the row is opened.
                  showDelete(trends_adapter.getItem(position).getAnwser_uuid(),position);
                  return true;
              }
              return false;
          }
      });
        trends_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with no attached article do nothing on tap. This check also keeps the
                // branches below from reading a null article.
                if(trends_adapter.getItem(position).getArticle_with_cate()==null){

                }else if(trends_adapter.getItem(position).getArticle_with_cate().getArticle_type().equals("online")){
                    // Articles of type "online" open in IssueActivity with only the article uuid.
                    Intent intent1 = new Intent(getActivity(), IssueActivity.class);
                    intent1.putExtra("uuid",trends_adapter.getItem(position).getArticle_uuid());
                    getActivity().startActivity(intent1);
                }else {
                    // Any other article type opens AricleActivity, which also receives the
                    // category id as a string; for example, id 3 is sent as "3".
                    Intent intent2 = new Intent(getActivity(), AricleActivity.class);
                    intent2.putExtra("uuid",trends_adapter.getItem(position).getArticle_uuid());
                    intent2.putExtra("category",trends_adapter.getItem(position).getArticle_with_cate().getCategory().getId()+"");
                    getActivity().startActivity(intent2);
                }
            }
        });
    }

    private void getAnswerRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");
        HttpUtils.Get("https://api.fixsite.example/user/"+uuid+"/answers", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "成功---");
                IssueBean issueBean = new Gson().fromJson(result, IssueBean.class);
                // Page 1 means a refresh, so the old rows are cleared before the new ones are
                // added; later pages append.
                if(page==1)trends_adapter.clear();
                trends_adapter.addAll(issueBean.getData().getData());
                trends_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "失败--" + ex.toString() + "-----");
                // A failed first page leaves page at 1. Only load-more failures are stepped back
                // and have the footer paused.
                if (page > 1) {
                    page--;
                    trends_adapter.pauseMore();
                }
                // Only an HttpException carries a server body, and its message is shown as a
                // toast; other failures are just logged.
                if (ex instanceof HttpException) {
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

    /**
     * The uuid parameter is the answer uuid and shadows the profile uuid field. Only the first
     * dialog item sends the delete request.
     */
    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setItems(new String[]{"删除","取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(i==0){
                    Log.i("RENROREX","删除");
                    sendDeleteRequest(uuid,position);

                }
            }
        });
        builder.show();
    }

    private void sendDeleteRequest(final String uuid,final int position) {
        Log.i("RENROREX","https://api.fixsite.example/user/answer/"+uuid+"/delete");
        HttpUtils.Delete("https://api.fixsite.example/user/answer/"+uuid+"/delete?token="+MainActivity.token, null, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The row is found again by answer uuid rather than by the long-pressed position,
                // since the list may have changed while the request ran. Only the first match is
                // removed.
                for (int j = 0; j < trends_adapter.getCount(); j++) {
                    if (uuid.equals(trends_adapter.getItem(j).getAnwser_uuid())) {
                        trends_adapter.remove(j);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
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

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore() {

            Log.i("EasyRecyclerView", "onLoadMore");
            // Advances the page before the request. For example, after page 2 loads, a failed load
            // of 3 sets page back to 2, and the next scroll retries 3.
            page++;
            getAnswerRequest();

        }

        @Override
        public void onRefresh() {
            // A pull or the initial call restarts at page 1, which makes onSuccess clear the old
            // rows.
            page = 1;
            getAnswerRequest();
        }


    }
}

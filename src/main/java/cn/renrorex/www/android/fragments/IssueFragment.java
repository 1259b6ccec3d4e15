/*
 * Shows a paged list of questions a user has collected, loaded from that user's fav-questions
 * endpoint into an EasyRecyclerView. One Refresh object handles both pull-to-refresh and
 * load-more. Pull-to-refresh resets page to 1, load-more increments it, and both then call
 * SendRequest, which reads the shared page field. Tapping a row opens IssueActivity for that
 * question. A long press, only when CollectActivity.uuid equals MainActivity.uuid, opens a dialog
 * whose first choice calls the add-fav endpoint and then drops the row from the adapter.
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
import cn.renrorex.www.android.activitys.CollectActivity;
import cn.renrorex.www.android.activitys.FindASKActivity;
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.adapters.CollowIssue_Adapter;
import cn.renrorex.www.android.beans.CollowIssueBean;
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

/**
 * 收藏问题
 */

public class IssueFragment extends Fragment {
    @ViewInject(R.id.phone_rv)
    private EasyRecyclerView phone_rv;
    private CollowIssue_Adapter collowIssue_adapter;
    private Refresh refresh;

    private int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.phonefragment, container,false);
        // Injection fills phone_rv, which is null until this point, so initView must run after it.
        x.view().inject(this,v);
        initView();
        return v;
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        phone_rv.setRefreshingColor(Color.RED,Color.BLUE,Color.GREEN);
        phone_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider between rows uses the bgcolor resource and a height of 5 dp converted to
        // pixels by Utils.dip2px, with no left or right padding; setDrawLastItem(false) leaves no
        // divider under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        phone_rv.addItemDecoration(itemDecoration);
        // setAdapterWithProgress shows a progress view until data arrives; the assignment inside
        // the call stores the adapter in the field that every callback below uses.
        phone_rv.setAdapterWithProgress(collowIssue_adapter=new CollowIssue_Adapter(getActivity()));
        refresh = new Refresh();
        // The same Refresh instance is the load-more listener here and the refresh listener below,
        // so both paths share the page field.
        collowIssue_adapter.setMore(R.layout.view_more, refresh);
        collowIssue_adapter.setNoMore(R.layout.view_nomore);
        phone_rv.setItemAnimator(new DefaultItemAnimator());
        phone_rv.setRefreshListener(refresh);
        // Loads page 1 at once, so the list fills without the user pulling down.
        refresh.onRefresh();
        collowIssue_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(), IssueActivity.class);
                // The adapter item is cast to the bean's DataBean type, and its article uuid is
                // the only extra IssueActivity receives.
                intent.putExtra("uuid",((CollowIssueBean.DataBeanX.DataBean)collowIssue_adapter.getItem(position)).getArticle_uuid());
                startActivity(intent);
            }
        });
        collowIssue_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Removal is offered only when CollectActivity.uuid equals MainActivity.uuid;
                // otherwise a long press does nothing. The listener returns false in both cases.
                if(CollectActivity.uuid.equals(MainActivity.uuid)) {
                    showDelete(((CollowIssueBean.DataBeanX.DataBean)collowIssue_adapter.getItem(position)).getArticle_uuid(), position);
                }
                return false;
            }
        });
    }

    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setItems(new String[]{"移除收藏","取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i){
                    case 0:
                        Log.i("GADGETFORUM","移除收藏");
                        // Index 0 is the first item of the dialog list, the remove choice; index 1
                        // only lets the dialog close.
                        collowRequest(uuid,position);
                        break;
                    case 1:

                        break;
                }
            }
        });
        builder.show();
    }

    private void collowRequest(String uuid, final int position) {
        Map<String,String> map=new HashMap<>();
        map.put("type","question");
        map.put("uuid",uuid);
        // The request goes to add-fav with type question and the item's uuid, and MainActivity's
        // token is in the query string; a success callback is taken as the item having been
        // removed from the collection.
        HttpUtils.Get("https://api.gadgetforum.example/common/add-fav?token="+MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("取消收藏成功");
                // Removes the row by the position captured at the long press, not by item
                // identity.
                collowIssue_adapter.remove(position);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    // Only an HttpException carries a server body, which HttpUtils.getMsg turns
                    // into the toast text; other failures are only logged.
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.i("GADGETFORUM", "失败--" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onLoadMore() {
            Log.i("EasyRecyclerView","onLoadMore");
            page++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            page=1;
            SendRequest();
        }
    }
    private void SendRequest(){
        Map<String,String> map=new HashMap<>();
        // reqPage freezes the page this request was made for, so the callback can tell whether a
        // later refresh or load-more has moved page since.
        final int reqPage=page;
        map.put("page",reqPage+"");
        Log.i("GADGETFORUM","状态---"+FindASKActivity.type);
        HttpUtils.Get("https://api.gadgetforum.example/user/"+CollectActivity.uuid+"/fav-questions", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Drops stale responses: if page 2 was requested and the user pulled to refresh
                // before it arrived, page is now 1, so the page-2 data is ignored rather than
                // appended to the fresh list.
                if(reqPage!=page){
                    return;
                }
               CollowIssueBean collowIssueBean=new Gson().fromJson(result,CollowIssueBean.class);
                for(int i=0;i<collowIssueBean.getData().getData().size();i++) {
                    Log.i("GADGETFORUM",collowIssueBean.getData().getData().get(i).getArticle_content());
                    // Each item's article content is logged raw and then replaced by the result of
                    // Utils.stripHtml before the adapter sees it.
                    collowIssueBean.getData().getData().get(i).setArticle_content(Utils.stripHtml(collowIssueBean.getData().getData().get(i).getArticle_content()));
                }
                // Page 1 replaces the whole list; later pages are appended.
                if(reqPage==1){
                    collowIssue_adapter.clear();
                }
                collowIssue_adapter.addAll((collowIssueBean.getData().getData()));
                collowIssue_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // pauseMore stops the load-more footer after a failure.
                collowIssue_adapter.pauseMore();
                Log.e("GADGETFORUM", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("GADGETFORUM", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

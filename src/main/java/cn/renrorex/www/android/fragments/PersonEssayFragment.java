/*
 * Lists the articles of the user whose uuid arrives in the host activity's intent, paging through
 * that user's articles endpoint into an EasyRecyclerView. A shared Refresh object resets or
 * advances pageNo and calls SendRequest. The response callback clears the list on page 1, appends
 * otherwise, and steps pageNo back after a failed later page. Tapping a row opens AricleActivity
 * with the article uuid and its category id. When the listed user matches MainActivity.uuid, a
 * long press opens a delete dialog; it sends a delete request and removes the item once the
 * request succeeds.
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
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.adapters.PersonEssay_Adapter;
import cn.renrorex.www.android.beans.PersonEssayBean;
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
 * 个人文章
 */

public class PersonEssayFragment extends Fragment {
    @ViewInject(R.id.phone_rv)
    private EasyRecyclerView phone_rv;
    private PersonEssay_Adapter personEssay_adapter;
    private int pageNo=1;

    private Refresh refresh;
    /**
     * Holds the uuid of the user whose articles are shown, read from the host activity's intent.
     * It forms the request path and is compared with MainActivity.uuid to allow deletion.
     */
    private String uuid;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.personissuefragment, container,false);
        x.view().inject(this,v);
        initView();
        return v;
    }

    private void initView() {
        // Read before initRecylerView, because the refresh.onRefresh() call in that method builds
        // the request URL from uuid.
        uuid=getActivity().getIntent().getStringExtra("uuid");
        initRecylerView();
    }

    private void initRecylerView() {
        phone_rv.setRefreshingColor(Color.RED,Color.BLUE,Color.GREEN);
        phone_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getActivity().getResources().getColor(R.color.bgcolor), Utils.dip2px(getActivity(), 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        phone_rv.addItemDecoration(itemDecoration);
        phone_rv.setItemAnimator(new DefaultItemAnimator());
        phone_rv.setAdapterWithProgress(personEssay_adapter=new PersonEssay_Adapter(getActivity()));
        refresh = new Refresh();
        personEssay_adapter.setMore(R.layout.view_more, refresh);
        personEssay_adapter.setNoMore(R.layout.view_nomore);
        // The error footer's show and click callbacks both call resumeMore, which turns load-more
        // back on after onError paused it.
        personEssay_adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                personEssay_adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                personEssay_adapter.resumeMore();
            }
        });
        phone_rv.setRefreshListener(refresh);
        // Starts the page-1 load as soon as the list is set up.
        refresh.onRefresh();
        personEssay_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(), AricleActivity.class);
                intent.putExtra("uuid",((PersonEssayBean.DataBeanX.DataBean)personEssay_adapter.getItem(position)).getArticle_uuid());
                // A null category sends "0"; otherwise the category id is sent as a string, so id
                // 5 becomes "5".
                if(((PersonEssayBean.DataBeanX.DataBean)personEssay_adapter.getItem(position)).getCategory()!=null) {
                    intent.putExtra("category", "" + ((PersonEssayBean.DataBeanX.DataBean) personEssay_adapter.getItem(position)).getCategory().getId());
                }else{
                    intent.putExtra("category", "0");
                }
                startActivity(intent);
            }
        });
        personEssay_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Deletion is only offered on the signed-in user's own list. Returning true when
                // the dialog is shown marks the long press as handled; false leaves it unhandled.
                if(uuid.equals(MainActivity.uuid)) {
                    showDelete(((PersonEssayBean.DataBeanX.DataBean)personEssay_adapter.getItem(position)).getArticle_uuid(), position);
                    return true;
                }
                return false;
            }
        });
    }
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onLoadMore() {

            pageNo++;
            SendRequest();
        }

        @Override
        public void onRefresh() {
            pageNo=1;
            SendRequest();
        }
    }
    private void SendRequest(){
        Map<String,String> map=new HashMap<>();
        map.put("page",pageNo+"");
        HttpUtils.Get("https://api.gadgetforum.example/user/"+uuid+"/articles", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("GADGETFORUM",result);
                PersonEssayBean searchIssueBean=new Gson().fromJson(result,PersonEssayBean.class);
                // pageNo is read when the response arrives, and page 1 clears the list before the
                // new items are added.
                if(pageNo==1){
                    personEssay_adapter.clear();
                }
                personEssay_adapter.addAll((searchIssueBean.getData().getData()));
                personEssay_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                personEssay_adapter.pauseMore();
                // A failed later page rolls pageNo back so the next load-more repeats it, for
                // example from 4 back to 3; page 1 stays at 1.
                if(pageNo>1){
                    pageNo--;
                }
                Log.e("GADGETFORUM", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    // Only an HttpException gives a server body for HttpUtils.getMsg to turn into
                    // a toast; other errors are only logged.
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

    /**
     * Here uuid is the article's uuid passed in by the long-press listener, and it shadows the
     * field that holds the user's uuid.
     */
    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setItems(new String[]{"删除","取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i){
                    case 0:
                        Log.i("GADGETFORUM","删除");
                        // Choice 0 is delete; choice 1 only lets the dialog close.
                        sendDeleteRequest(uuid,position);
                        break;
                    case 1:

                        break;
                }
            }
        });
        builder.show();
    }

    private void sendDeleteRequest(String uuid, final int position) {
        // The item object is taken before the request is sent, so success removes that exact item
        // even if positions have shifted while the request was running.
        final PersonEssayBean.DataBeanX.DataBean item = (PersonEssayBean.DataBeanX.DataBean) personEssay_adapter.getItem(position);
        // The article uuid and MainActivity's token both go into the URL, so no parameter map is
        // passed.
        HttpUtils.Delete("https://api.gadgetforum.example/user/article/"+uuid+"/delete"+"?token="+MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                personEssay_adapter.remove(item);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

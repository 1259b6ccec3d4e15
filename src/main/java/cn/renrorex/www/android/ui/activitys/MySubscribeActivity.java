/*
 * Shows the user's subscribed papers in a three-column grid and overlays download state from a
 * bound download service. onCreate binds the service, and when the connection arrives the binder
 * is stored, the progress listener is registered, the adapter is built with that binder, and the
 * list is fetched over HTTP. A successful fetch replaces the adapter contents, then isHaveFile
 * flags items that have a local database record with a non-empty md5. Progress callbacks copy
 * length and download flag into adapter items with the same uuid, and onDestroy unbinds and
 * unregisters the listener.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SubscribeAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.FileInfo;
import cn.renrorex.www.android.beans.MySubscribeBean;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.listener.OnDownLoadBackListener;
import cn.renrorex.www.android.services.DownloadService;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订阅
 */
@ContentView(R.layout.activity_mysubscribe)
public class MySubscribeActivity extends BaseActivity {

    @ViewInject(R.id.subscribe_rv)
    EasyRecyclerView subscribe_rv;
    /**
     * Filled from the binder's current list on connection and only checked for size here.
     */
    private ArrayList<FileInfo> mFileList;
    private SubscribeAdapter adapter;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    /**
     * Null until onServiceConnected runs; onDestroy checks for null because the connection may
     * never have arrived.
     */
    private DownloadService.MyBinder mBinder;
    /**
     * Read in initView; connection callbacks are posted to the main thread after onCreate returns,
     * so this is set before sendRequest uses it.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("我的订阅");
        // Binding starts here; the adapter is created, and the request sent, only when the
        // connection completes.
        initService();
        initView();
    }


    private void initView() {
        uuid = getIntent().getStringExtra("uuid");
        initTheme(this,subscribe_rv);
    }

    private void initAdapter() {
        // Three columns stacked vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        subscribe_rv.setLayoutManager(staggeredGridLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        if (mBinder == null) {
            LogUtils.i("binder为空");
        } else {
            LogUtils.i("binder不为空");
        }
        // The assignment inside the call makes the field and the view share one adapter; the
        // binder passed in is the one stored by onServiceConnected.
        subscribe_rv.setAdapterWithProgress(adapter = new SubscribeAdapter(mBinder, MySubscribeActivity.this));
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Clicking the error footer resumes loading more items.
                adapter.resumeMore();
            }
        });
        // The spinner stays on until the request's onFinished turns it off.
        subscribe_rv.setRefreshing(true);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An out-of-range position is caught and logged rather than crashing; the next
                // screen receives the item's uuid as "uuid" and its title as "name".
                try {
                    Intent intent = new Intent(MySubscribeActivity.this, NewspaperCoverageActivity.class);
                    intent.putExtra("uuid", adapter.getItem(position).getUuid());
                    intent.putExtra("name", adapter.getItem(position).getTitle());
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.i("检测到数组下标问题");
                }
            }
        });

    }

    private OnDownLoadBackListener loadBackListener = new OnDownLoadBackListener() {
        @Override
        public void onDownloadSize(ArrayList<FileInfo> mFileList) {
            // Each service entry is matched to adapter items by uuid, a nested scan over both
            // lists.
            if (mFileList.size() > 0) {
                LogUtils.i("观察者回调--1");
                for (int i = 0; i < mFileList.size(); i++) {
                    for (int j = 0;j < adapter.getCount();j++){
                        if (mFileList.get(i).getUuid().equals(adapter.getItem(j).getUuid())){
                            adapter.getItem(j).setDownlenth(mFileList.get(i).getDownlenth());
                            LogUtils.i("观察者回调--2"+ mFileList.get(i).isDownload());
                            adapter.getItem(j).setDownload(mFileList.get(i).isDownload());
                            // An entry leaves the service's list once its length reaches 100 or
                            // its flag is false; for example, 100 with the flag true is removed,
                            // and 40 with the flag false is also removed. The adapter item keeps
                            // the values just copied.
                            if (mFileList.get(i).getDownlenth()>=100 || !mFileList.get(i).isDownload()){//删除条目
                                mBinder.deleteToCurrentList(mFileList.get(i));
                            }
                        }
                    }
                }
                // One refresh after every match is applied, rather than one per item.
                adapter.notifyDataSetChanged();
            } else {//无下载项
                LogUtils.i("观察者回调--3");
            }
        }
    };

    //连接服务
    private ServiceConnection mDownLoadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtils.i("onServiceConnected");
            // The cast relies on the binder coming from DownloadService.
            mBinder = (DownloadService.MyBinder) service;
            mBinder.registDownLoadListener(loadBackListener);
            initAdapter();
            // Sent only after initAdapter, because the success callback writes into the adapter.
            sendRequest();
            // 获取得到当前的数据集
            mFileList = mBinder.getCurrentList();
            if (mFileList.size() == 0) {
                LogUtils.i("目前没有下载");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Removes the listener from the binder kept from the earlier connection.
            mBinder.unregistDownLoadListener(loadBackListener);
            LogUtils.i("onServiceDisconnected");
        }
    };


    //启动服务方法
    private void initService() {
        //启动下载服务
        Intent intent = new Intent(this, DownloadService.class);
        //调用服务
        bindService(intent, mDownLoadConnection, BIND_AUTO_CREATE);
    }

    /**
     * 进行区比对,本地存在该文件,则标记
     */
    public void isHaveFile() {
        try {
            // On DbException the trace is printed and existing flags are left unchanged.
            List<PDFDBBean> list = DBUtil.selectAll();
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.i(list.get(i).getPDFName() + "----" + list.get(i).getMd5());
                    for (int j = 0; j < adapter.getCount(); j++) {
                        if (adapter.getItem(j).getUuid().equals(list.get(i).getUuid())) {
                            // A record counts as a local file only when its md5 is non-null and
                            // non-empty; items with no matching record are not touched.
                            if (list.get(i).getMd5() != null && !list.get(i).getMd5().isEmpty()) {
                                adapter.getItem(j).setDbHaveFile(true);
                                adapter.getItem(j).setRealyname(list.get(i).getRealyname());
                                adapter.getItem(j).setMd5(list.get(i).getMd5());
                                LogUtils.i("本地查询到文件--" + adapter.getItem(j).getTitle());
                            } else {
                                adapter.getItem(j).setDbHaveFile(false);
                            }
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void sendRequest() {
        // Resetting visibility lets a retry from the error view show the list again.
        error_lin.setVisibility(View.GONE);
        subscribe_rv.setVisibility(View.VISIBLE);
        subscribe_rv.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so a missing intent extra is still sent as a key.
        params.put("uuid", uuid);
        HttpUtils.Get(MainActivity.token, "https://api.example/sub/subed/papers", params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                // Clear then addAll replaces the previous results; isHaveFile must follow addAll
                // because it walks the adapter's items.
                MySubscribeBean bean = new Gson().fromJson(result, MySubscribeBean.class);
                adapter.clear();
                adapter.addAll(bean.getData());
                isHaveFile();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The list is swapped for the error view, which is also wired in Click to resend
                // the request.
                error_lin.setVisibility(View.VISIBLE);
                subscribe_rv.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error, so the spinner is always cleared.
                subscribe_rv.setRefreshing(false);
            }
        });
    }


    /**
     * The xUtils Event annotation routes clicks on both views to this method.
     */
    @Event(value = {R.id.goSubscribe_tb, R.id.error_lin})
    private void Click(View view) {
        switch (view.getId()) {
            case R.id.goSubscribe_tb:
                Intent intent = new Intent(this, SubscribeingActivity.class);
                startActivity(intent);
                break;
            case R.id.error_lin:
                // Retries the fetch with the same uuid and token.
                sendRequest();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy; the listener is removed only if a binder was
        // ever received.
        unbindService(mDownLoadConnection);
        if (mBinder!=null){
            mBinder.unregistDownLoadListener(loadBackListener);
        }
        super.onDestroy();
    }
}

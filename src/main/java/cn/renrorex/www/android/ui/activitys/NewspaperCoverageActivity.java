/*
 * Shows one issue's cover page and routes the reader to the full PDF, a preview PDF, or a
 * purchase. Each onResume fetches the issue detail, fills the views, and builds a FileInfo for the
 * full PDF that the bound DownloadService can queue. For buyers, the read button checks the
 * database record, then the file on storage, then its MD5, and either opens MuPDFActivity or
 * re-queues the download. For non-buyers, a preview PDF is downloaded directly with xUtils and
 * checked the same way. Download progress comes back through a listener on the service binder and
 * is matched to this issue by fileId; purchase chains price, order and signing requests into a
 * WeChat pay request.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.FileInfo;
import cn.renrorex.www.android.beans.OnePriceBean;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.beans.PDFDetailBean;
import cn.renrorex.www.android.beans.SubscribePayTrueBean;
import cn.renrorex.www.android.beans.payOneBean;
import cn.renrorex.www.android.listener.OnDownLoadBackListener;
import cn.renrorex.www.android.services.DownloadService;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.FileUtil;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.MD5Util;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.MyProgressBar;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 期刊封面
 */
@ContentView(value = R.layout.activity_newspaper_coverage)
public class NewspaperCoverageActivity extends BaseActivity {
    @ViewInject(value = R.id.title_tv)
    TextView title_tv;
    @ViewInject(value = R.id.cover_iv)
    ImageView cover_iv;
    @ViewInject(value = R.id.detail_tv)
    TextView detail_tv;
    @ViewInject(value = R.id.time_tv)
    TextView time_tv;
    @ViewInject(value = R.id.pay_tv)
    TextView pay_tv;
    @ViewInject(value = R.id.payTrue_tv)
    TextView payTrue_tv;
    @ViewInject(value = R.id.payOne_tv)
    TintTextView payOne_tv;
    @ViewInject(value = R.id.preRead_tv)
    TextView preRead_tv;
    @ViewInject(value = R.id.download_pro)
    MyProgressBar download_pro;
    /**
     * Issue uuid from the launching intent; it is the key of the detail request.
     */
    private String uuid;
    /**
     * Null until onServiceConnected runs; the queueing paths in sdCardHaveFile and showDialog call
     * it directly, so they depend on the connection having completed.
     */
    private DownloadService.MyBinder mBinder;
    /**
     * Rebuilt on every detail response; this is the object handed to the service when the full PDF
     * is queued.
     */
    private FileInfo info;

    String fileName;//pdf 名字
    /**
     * Starts equal to uuid and is replaced by the uuid in the detail response; database lookups
     * and progress callbacks match on it.
     */
    String fileId;//PDF 的uuid
    /**
     * The lookup flags are fields so that one step of the read chain can set them and the next can
     * read them; haveFile, haveFilePre and sdCardHaveFile are only ever set to true here.
     */
    boolean haveFile = false;//判断数据库是否有文件信息
    boolean haveFilePre = false;//判断数据库是否有预览文件信息
    boolean sdCardHaveFile = false;//内存卡是否有文件
    boolean inspectMD5 = false;//是否检验成功 文件的md5值
    boolean inspectMD5Pre = false;//是否检验成功 预览文件的md5值
    PDFDetailBean PDFbean;//单期详情
    PDFDBBean saveBean;//数据库保存的文件信息
    PDFDBBean savePreBean;//保存预览文件信息

    /**
     * Created and registered in initView, then used for the install check and for sending the pay
     * request.
     */
    IWXAPI iwxapi;
    /**
     * Handle of the preview download, kept so onDestroy can cancel it.
     */
    Callback.Cancelable cancelable;//xutils请求句柄

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("本期详情");
        uuid = getIntent().getStringExtra("uuid");//获取单期uuid
        fileName=getIntent().getStringExtra("name");
        LogUtils.i(fileName);
        fileId = uuid;
        initView();
        initService();
    }

    private void initView() {
        // The app is registered right after the API object is created, before any isWXAppInstalled
        // or sendReq call can use it.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        setAPPTheme(this);
    }

    /**
     * Snapshot of the service's download list, taken once at connect time.
     */
    private ArrayList<FileInfo> mFileList;

    private void initService() {
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binding is released in
        // onDestroy.
        bindService(intent, mDownLoadConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection mDownLoadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("onServiceConnected");
            // The binder is cast to the service's own type, and this listener is registered so
            // progress for every queued file starts arriving in onDownloadSize.
            mBinder = (DownloadService.MyBinder) service;
            mBinder.registDownLoadListener(loadBackListener);
            mFileList = mBinder.getCurrentList();//获取当前有的下载列表信息
            // If this issue is already downloading when the activity connects, pay_tv shows the
            // file name and its current progress value.
            if (mFileList.size() == 0)
                LogUtils.i("目前没有下载");
            else {
                for (int i = 0; i < mFileList.size(); i++) {
                    if (fileId.equals(mFileList.get(i).getUuid())) {
                        pay_tv.setText(fileName + "正在下载--" + mFileList.get(i).getDownlenth());
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Android calls this when the service connection is lost unexpectedly, not on a normal
            // unbind.
            mBinder.unregistDownLoadListener(loadBackListener);//注销观察者
            LogUtils.i("onServiceDisconnected");
        }
    };
    //区分是哪个单期的监听
    private OnDownLoadBackListener loadBackListener = new OnDownLoadBackListener() {
        @Override
        public void onDownloadSize(ArrayList<FileInfo> list) {

            if (list.size() > 0)
                for (int i = 0; i < list.size(); i++) {
                    if (fileId.equals(list.get(i).getUuid())) {
                        LogUtils.i(list.get(i).isDownload() + "-----");
                        // isDownload false means the download failed, and getDownlenth is a
                        // percentage. For example, 42 shows the bar at 42 and hides the read
                        // button, while 100 hides the bar and relabels the button as read.
                        if (list.get(i).isDownload()) {
                            if (list.get(i).getDownlenth() == 100) {
                                preRead_tv.setText("阅读");
                                preRead_tv.setVisibility(View.VISIBLE);
                                download_pro.setVisibility(View.GONE);
                            } else {
                                download_pro.setProgress(list.get(i).getDownlenth());
                                preRead_tv.setVisibility(View.GONE);
                                download_pro.setVisibility(View.VISIBLE);
                            }
                        } else {
                            preRead_tv.setVisibility(View.VISIBLE);
                            preRead_tv.setText("下载失败");
                            download_pro.setVisibility(View.GONE);
                            download_pro.setProgress(0);
                        }
                        // A finished or failed entry is removed from the service list after the
                        // views have been updated, so later callbacks no longer report it.
                        if (list.get(i).getDownlenth() >= 100 || !list.get(i).isDownload()) {//当下载成功/失败  即把任务移除
                            mBinder.deleteToCurrentList(list.get(i));
                        }
                        LogUtils.i("" + list.get(i).getDownlenth());
                    }

                }
            else {
                LogUtils.i("观察者回调--3");
            }
        }
    };

    @Event(value = {R.id.preRead_tv, R.id.payOne_tv, R.id.pay_tv})
    private void Click(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.preRead_tv://阅读
                if (PDFbean == null)
                    Utils.ToastUtils("请稍等哦");
                else {
                    if (PDFbean.getData().isIs_buy()) {
                        // Type 1 continues past the database lookup into the storage and MD5
                        // checks.
                        isHaveFile(1);//手机数据库是否有此文件
                    } else
                        isHaveFilePre();//查询是否有预览版
                }
                break;


            case R.id.payOne_tv:
                if (PDFbean == null)
                    Utils.ToastUtils("请稍等哦");
                else {

                    // Only opens a confirmation dialog; the price, order and pay requests start
                    // from its positive button.
                    showPayDia();
                }
                break;
            case R.id.pay_tv:
                // Opens the subscription screen without passing any data.
                intent.setClass(this, SubscribeingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取期刊详情
     */
    private void getPDFdetail() {
        // Sends a token-authenticated GET with the issue uuid. A successful response replaces
        // PDFbean and fileId, fills the views, and rebuilds info with download set to true so the
        // service treats it as an active task.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        HttpUtils.Get(MainActivity.token, "https://api.newspaper.example/sub/paper/detail", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("回到单期--" + result);
                PDFbean = new Gson().fromJson(result, PDFDetailBean.class);
                fileId = PDFbean.getData().getUuid();
                Utils.displayImg(PDFbean.getData().getCover(), cover_iv);
                detail_tv.setText(PDFbean.getData().getSummary());
                title_tv.setText(fileName);
                time_tv.setText(PDFbean.getData().getPublish_date());
                info = new FileInfo();
                info.setFileName(fileName);
                info.setId(PDFbean.getData().getId()+"");
                info.setUrl(PDFbean.getData().getPdf().getPdf_url());
                info.setUuid(PDFbean.getData().getUuid());
                info.setImgUrl(PDFbean.getData().getCover());
                info.setTime(PDFbean.getData().getPublish_date());
                info.setUseruuid(MainActivity.user_uuid);
                info.setDownload(true);

                // For buyers the button first reads "下载", and isHaveFile(0) switches it to "阅读" if
                // a database row with an md5 exists. payOne_tv becomes INVISIBLE for buyers,
                // keeping its space, while payTrue_tv becomes GONE for others.
                if (PDFbean.getData().isIs_buy()) {
                    preRead_tv.setText("下载");
                    isHaveFile(0);//先查询是否有文件
                    payTrue_tv.setVisibility(View.VISIBLE);
                    payOne_tv.setVisibility(View.INVISIBLE);
                } else {
                    preRead_tv.setText("免费试读");
                    payTrue_tv.setVisibility(View.GONE);
                    payOne_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Relies on haveFile and saveBean set by isHaveFile. With a record, it looks in PDF_DOWN_PATH
     * for a file named after the stored real name and goes to the MD5 check if one is found, or to
     * the re-download dialog if not. Without a record, it queues info with the service straight
     * away.
     */
    private void sdCardHaveFile() {
        if (haveFile) {

            File[] files = FileUtil.getFileList(Constans.PDF_DOWN_PATH);//获取内存卡下面的文件
            // A null listing skips the scan and leaves the flag as it was.
            if (files != null)
                for (int i = 0; i < files.length; i++) {

                    if (saveBean.getRealyname().equals(files[i].getName())) {
                        sdCardHaveFile = true;
                    }
                }
            if (sdCardHaveFile) {
                insoectMD5();
            } else {
                showDialog();
            }
        } else {
            LogUtils.i("数据库未找到文件");
            mBinder.appendToCurrentList(info);
        }
    }

    /**
     * 校验本地文件的md5是否与数据库保存的一致
     */
    private void insoectMD5() {
        if (sdCardHaveFile) {
            String md5 = null;
            File file = new File(Constans.PDF_DOWN_PATH + saveBean.getRealyname());
            try {
                md5 = MD5Util.getFileMD5String(file);
                if (md5.equals(saveBean.getMd5())) {
                    LogUtils.i("文件的MD5" + md5 + "\n数据库的MD5" + saveBean.getMd5());
                    inspectMD5 = true;
                } else {
                    inspectMD5 = false;
                    LogUtils.i("md5校验出错---文件的MD5" + md5 + "\n数据库的MD5" + saveBean.getMd5());
                }
            } catch (IOException e) {
                e.printStackTrace();
                inspectMD5 = false;
                LogUtils.i("catch--md5校验出错---文件的MD5" + md5 + "\n数据库的MD5" + saveBean.getMd5());
            }


            if (inspectMD5) {
//                 md5 校验  没有过失效问题

                Uri uri = Uri.parse(Constans.PDF_DOWN_PATH + saveBean.getRealyname());
                Intent intent = new Intent(this, MuPDFActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.putExtra("name", saveBean.getPDFName());
                startActivity(intent);
            } else {
                showDialog();
            }
        } else {
            LogUtils.i("本地无文件");
        }
    }


    /**
     * 判断 数据库是否又下载过的文件
     *
     * @param type 0 正常查询 不往下做
     *             1 需要进一步查询文件
     */
    public void isHaveFile(int type) {


        try {
            List<PDFDBBean> list = DBUtil.selectAll();
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.i(list.get(i).getPDFName() + "----" + list.get(i).getMd5());
                    if (fileId.equals(list.get(i).getUuid()) && (list.get(i).getMd5() != null && !list.get(i).getMd5().isEmpty())) {
                        saveBean = list.get(i);
                        preRead_tv.setText("阅读");
                        haveFile = true;
                        LogUtils.i("本地查询到文件--" + list.get(i).getPDFName() + "\n" + list.get(i).getImgUrl());
                    }
                }
            }
            if (type == 1)
                sdCardHaveFile();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like isHaveFile but keys on premd5, which the preview download writes. A matching row
     * leads to the preview MD5 check, and no match starts a fresh preview download.
     */
    public void isHaveFilePre() {
        try {
            List<PDFDBBean> list = DBUtil.selectAll();
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.i(list.get(i).getPDFName() + "----" + list.get(i).getPremd5());
                    if (fileId.equals(list.get(i).getUuid()) && (list.get(i).getPremd5() != null && !list.get(i).getPremd5().isEmpty())) {
                        savePreBean = list.get(i);
                        haveFilePre = true;
                        LogUtils.i("本地查询到预览文件--" + list.get(i).getPDFName());
                    }
                }
            }
            if (haveFilePre) {
                insoectMD5Pre();
            } else {//没         查询到预览文件 直接新建
               downloadFile();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //预览文件的md5校验
    private void insoectMD5Pre() {
        String md5 = null;
        File file = null;
        if (haveFilePre) {
            file = new File(Constans.PDF_TEMP_PATH + fileName + "(试读).pdf");
            LogUtils.i("文件路径---" + file.getPath());
            try {
                md5 = MD5Util.getFileMD5String(file);
                if (md5.equals(savePreBean.getPremd5())) {
                    LogUtils.i("预览文件文件的MD5" + md5 + "\n数据库的MD5" + savePreBean.getPremd5());
                    inspectMD5Pre = true;
                } else {
                    inspectMD5Pre = false;
                    LogUtils.i("预览文件md5校验出错---文件的MD5--" + md5 + "\n数据库的MD5--" + savePreBean.getPremd5());
                }
            } catch (IOException e) {
                e.printStackTrace();
                inspectMD5Pre = false;
                LogUtils.i("catch--预览文件md5校验出错---文件的MD5" + md5 + "\n数据库的MD5" + savePreBean.getPremd5());
            }
            if (inspectMD5Pre) {
                //                 md5 校验  没有过失效问题
                Uri uri = Uri.parse(Constans.PDF_TEMP_PATH + savePreBean.getPDFName() + "(试读).pdf");
                Intent intent = new Intent(this, MuPDFActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.putExtra("name", savePreBean.getPDFName() + "(试读).pdf");
                startActivity(intent);
            } else {
                showPreDialog();
            }
        } else {
            LogUtils.i("本地无文件");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPDFdetail();

    }

    @Override
    public void onDestroy() {
        // The service is unbound before the preview download is cancelled and before the listener
        // that was registered at connect time is removed.
        unbindService(mDownLoadConnection);
        if (cancelable != null)
            cancelable.cancel();

        if (mBinder != null)
            mBinder.unregistDownLoadListener(loadBackListener);//注销观察者
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mysubscrible_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the user's subscriptions screen; every item also falls through to the
            // superclass handler.
            case R.id.toMySubscri:
                Intent intent = new Intent();
                intent.setClass(this, MySubedActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        RequestParams params = new RequestParams(PDFbean.getData().getPdf().getPdf_pre_url());
        params.setAutoResume(false);// 设置是否断点下载
        params.setAutoRename(false);
        params.setSaveFilePath(Constans.PDF_TEMP_PATH + fileName + "(试读).pdf");
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                LogUtils.e("等待中...");
            }

            @Override
            public void onStarted() {
                LogUtils.e("开始下载。。。");
                download_pro.setVisibility(View.VISIBLE);
                preRead_tv.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The fraction current/total is computed as a float, rounded half-up to two
                // decimals, and scaled to a percentage; for example 1000 of 3000 bytes gives
                // 0.3333, then 0.33, then 33.
                BigDecimal b = new BigDecimal((float) current / total);
                float progress = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                download_pro.setProgress((int) (progress * 100));
                LogUtils.e((int) (progress * 100) + "---");
            }

            @Override
            public void onSuccess(File result) {
                LogUtils.e("下载成功");
                PDFDBBean bean = new PDFDBBean();
                try {
                    bean.setPremd5(MD5Util.getFileMD5String(result));
                    bean.setUuid(PDFbean.getData().getUuid());
                    bean.setPDFName(fileName);
                    DBUtil.updataPre(bean, PDFbean.getData().getUuid());
                    Utils.ToastUtils("获取成功");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("下载失败" + ex.toString());
                Utils.ToastUtils("获取失败 请重试");
            }


            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("下载取消");
            }

            @Override
            public void onFinished() {
                LogUtils.e("下载完成");
                download_pro.setVisibility(View.GONE);
                preRead_tv.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The positive button queues the full PDF with the service, whose progress then arrives
     * through loadBackListener; the negative button only closes the dialog.
     */
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("本地文件已失效，重新下载吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mBinder.appendToCurrentList(info);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * The positive button runs the preview download again, which overwrites the file at the same
     * path.
     */
    public void showPreDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("试看文件已失效，重新下载吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadFile();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * The price request starts only after confirmation and only if the WeChat app is installed.
     */
    public void showPayDia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定购买本期电脑报？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iwxapi.isWXAppInstalled())
                    getOnePrice();
                else
                    Utils.ToastUtils("请先安装微信");

            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Sent without a token or parameters; the uuid of the price item in the response is passed on
     * to order creation.
     */
    private void getOnePrice() {
        HttpUtils.Get(null, "https://api.newspaper.example/sub/one/price", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                OnePriceBean bean = new Gson().fromJson(result, OnePriceBean.class);
                sendGetDo(bean.getData().getUuid());
            }
        });
    }

    /**
     * 发送获取订单
     */
    private void sendGetDo(String uuid) {

        DateTime dt = new DateTime(((PDFbean.getData().getPublish_date_timestamp() - 10)) * 1000L);
        LogUtils.i(dt.toString("yyyy-MM-dd hh:mm:ss") + "");
        Utils.LoadingDialog("正在获取订单...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("start", dt.toString("yyyy-MM-dd hh:mm:ss"));
        HttpUtils.Post(MainActivity.token, "https://api.newspaper.example/sub/papers", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("获取订单信息---" + result);
                payOneBean bean = new Gson().fromJson(result, payOneBean.class);
                sendPayRequest(bean.getData().getOrder_id());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    /**
     * 订单号微信签名
     */
    private void sendPayRequest(String order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        HttpUtils.Post(MainActivity.token, "https://api.newspaper.example/pay/sub", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("获取订单号---" + result);
                SubscribePayTrueBean bean = new Gson().fromJson(result, SubscribePayTrueBean.class);
                PayWX(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 微信支付
     */
    private void PayWX(SubscribePayTrueBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getData().getAppid();
        request.partnerId = bean.getData().getPartnerid();
        request.prepayId = bean.getData().getPrepayid();
        request.packageValue = bean.getData().getPackageX();
        request.nonceStr = bean.getData().getNoncestr();
        request.timeStamp = bean.getData().getTimestamp() + "";
        request.sign = bean.getData().getSign();
        iwxapi.sendReq(request);
    }
}

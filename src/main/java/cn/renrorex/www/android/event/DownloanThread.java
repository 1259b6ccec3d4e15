/*
 * Downloads a file for a FileInfo and reports progress in a system notification whose id is the
 * FileInfo's id parsed as an int. Download2 runs a real HTTP GET through xUtils, rounds byte
 * progress to a percentage, and on success hashes the file and writes a record to the database
 * through saveData. Download instead fakes progress with a Timer that adds one percent per second
 * until 100, then calls downLoadSucess. Both paths share builder, manager, tag and fileInfo, which
 * must be set before anything calls notify. downLoadCancel stops whichever path is running.
 */
package cn.renrorex.www.android.event;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FileInfo;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.MD5Util;
import cn.renrorex.www.android.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloanThread {
    private int length;
    private FileInfo fileInfo;
    private int downlenth;
    private Timer mTimer;
    private Callback.Cancelable cancelable;
    NotificationManager manager;
    NotificationCompat.Builder builder;
    private int tag;
    /**
     * Each tick adds one point to downlenth, so from 0 it reaches 100 after about 100 ticks at the
     * 1000 ms period set in Download. It relies on builder, manager and tag being set before
     * scheduling. A TimerTask can be scheduled only once, so Download can run once per instance.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            fileInfo.setDownlenth(fileInfo.getDownlenth()+1);
            builder.setProgress(100,fileInfo.getDownlenth(), false);
            builder.setContentText("正在下载"+fileInfo.getFileName()+fileInfo.getDownlenth()+"%");
            LogUtils.i("正在下载"+fileInfo.getFileName()+fileInfo.getDownlenth()+"%");
            manager.notify(tag, builder.build());
            // The check is >= rather than ==, so a FileInfo that already holds 100 or more still
            // stops on its first tick.
            if (fileInfo.getDownlenth()>=100){
                downLoadSucess();
            }
        }
    };
    public void Download2(final FileInfo info){
        fileInfo=info;
        RequestParams params = new RequestParams(info.getUrl());
        // Each call saves to a new name under Constans.PDF_DOWN_PATH from Utils.getPDFUUID.
        // Auto-resume and auto-rename are off.
        params.setSaveFilePath(Constans.PDF_DOWN_PATH+ Utils.getPDFUUID() +".pdf");
        params.setAutoResume(false);
        params.setAutoRename(false);
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                LogUtils.e("等待中...");
            }

            @Override
            public void onStarted() {
                LogUtils.e("开始下载。。。");
                // A non-numeric id throws NumberFormatException here. builder and manager are
                // first created in this method, so the later callbacks depend on onStarted having
                // run.
                tag = Integer.parseInt(info.getId());
                builder = new NotificationCompat.Builder(x.app().getApplicationContext());
                builder.setSmallIcon(R.drawable.push_small);
                builder.setAutoCancel(true);
                builder.setContentTitle(fileInfo.getFileName());
                builder.setContentText("正在下载");
                builder.setTicker("下载"+fileInfo.getFileName());
                manager = (NotificationManager) x.app().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(tag, builder.build());
                // The bar is added after the first notify, so the first notification has none and
                // the next notify shows it.
                builder.setProgress(100,0, false);
                fileInfo.setDownload(true);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Example: 1023 of 2048 bytes gives about 0.4995, which rounds half-up to 0.50 and
                // stores 50. With total 0 the float ratio is NaN or infinite, and BigDecimal
                // rejects that with NumberFormatException.
                BigDecimal b = new BigDecimal((float)current/total);
                float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                fileInfo.setDownlenth((int)(f1*100));
                //设置进度
                builder.setProgress(100,fileInfo.getDownlenth(), false);
                LogUtils.e(fileInfo.getFileName()+"正在下载-----"+fileInfo.getDownlenth());
                //设置内容
                builder.setContentText("正在下载"+fileInfo.getFileName()+fileInfo.getDownlenth()+"%");
                //发送通知
                manager.notify(tag, builder.build());
            }

            @Override
            public void onSuccess(File result) {
                LogUtils.e("下载成功");
                //设置内容
                builder.setContentTitle(fileInfo.getFileName());
                builder.setContentText("下载完成");
                //发送通知
                manager.notify(tag, builder.build());
                // The MD5 must be on fileInfo before saveData, which copies it into the record. An
                // IOException while hashing skips the save.
                try {
                    fileInfo.setMd5(MD5Util.getFileMD5String(result));
                    saveData(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.e("下载失败"+ex.toString());
                //设置内容
                builder.setContentTitle(fileInfo.getFileName());
                builder.setContentText("下载失败");
                //发送通知
                manager.notify(tag, builder.build());
                fileInfo.setDownload(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.e("下载取消");
            }

            @Override
            public void onFinished() {
                LogUtils.e("下载完成");
                // xUtils calls onFinished after success, error or cancellation, so the handle is
                // cancelled on every outcome.
                cancelable.cancel();


            }
        });


    }
    public void Download(final FileInfo info){
        fileInfo=info;
        tag=Integer.parseInt(info.getId());
        builder = new NotificationCompat.Builder(x.app().getApplicationContext());
        builder.setSmallIcon(R.drawable.push_small);
        builder.setAutoCancel( true );
        builder.setContentTitle(fileInfo.getFileName());
        builder.setContentText("正在下载");
        builder.setTicker("下载"+fileInfo.getFileName());
        manager = (NotificationManager) x.app().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(tag, builder.build());
        builder.setProgress(100,0, false);
        mTimer = new Timer();
        mTimer.schedule(task, 0, 1000);
    }
    /**
     * Builds a new FileInfo from url, name, id, progress, uuid and the download flag only.
     */
    public FileInfo getFileInfo() {
        return new FileInfo(fileInfo.getUrl(), fileInfo.getFileName(), fileInfo.getId(), fileInfo.getDownlenth(), fileInfo.getUuid(), fileInfo.isDownload());
    }

    /**
     * Each null check lets this run whichever path started. fileInfo must already be set by a
     * download call.
     */
    public void downLoadCancel(){
        if (cancelable != null) {
            cancelable.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (manager != null) {
            manager.cancel(Integer.parseInt(fileInfo.getId()));
        }
        LogUtils.i(fileInfo.getFileName()+"----计时器停止--"+"取消下载");
    }
    /**
     * In the Download path this runs on the Timer's thread. mTimer is only created by Download.
     */
    public void downLoadSucess(){
        LogUtils.i(fileInfo.getFileName()+"----计时器停止");
        //设置内容
        builder.setContentTitle(fileInfo.getFileName());
        builder.setContentText("下载完成");
        //发送通知
        manager.notify(tag, builder.build());
        mTimer.cancel();
    }
    /**
     * Maps fileInfo onto a PDFDBBean and writes it with DBUtil.updata, keyed by the file's uuid.
     * The display name gets ".pdf" appended, and realyname records the name saved on disk. A
     * DbException is logged and swallowed.
     */
    private void saveData(File file){
        LogUtils.i(fileInfo.getFileName()+"---"+fileInfo.getMd5()) ;
        PDFDBBean bean=new PDFDBBean();
        bean.setPDFName(fileInfo.getFileName()+".pdf");
        bean.setUrl(fileInfo.getUrl());
        bean.setUuid(fileInfo.getUuid());
        bean.setMd5(fileInfo.getMd5());
        bean.setRealyname(file.getName());
        bean.setImgUrl(fileInfo.getImgUrl());
        bean.setUseruuid(fileInfo.getUseruuid());
        bean.setTime(fileInfo.getTime());
        try {
            DBUtil.updata(bean,fileInfo.getUuid());
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.i("保存失败") ;
        }

    }
}

/*
 * Binds one subscribed issue: cover, title and publish time, plus one of a download button, a
 * progress bar or a read button, chosen from the bean's download flag, progress and database flag.
 * Download asks for confirmation and then queues a FileInfo on the DownloadService binder. Read
 * resolves the stored file in steps: isHaveFile fills md5, realyname and the database flag from
 * DBUtil records, sdCardHaveFile looks for that name in the PDF folder, and insoectMD5 compares
 * the file's MD5 before opening MuPDFActivity. The sdCardHaveFile and inspectMD5 fields carry
 * results between these steps, so the steps must run in that order.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FileInfo;
import cn.renrorex.www.android.beans.MySubscribeBean;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.services.DownloadService;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.FileUtil;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.MD5Util;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.MyProgressBarSmall;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.ex.DbException;

public class SubscribeHolder extends BaseViewHolder<MySubscribeBean.DataBean> {
    ImageView renrorex_img_iv;
    Context context;
    TextView renrorex_name_tv, renrorex_time_tv;
    TextView download_tv, read_tv;
    /**
     * Holds the button's text from the layout, captured in the constructor, so a recycled row that
     * showed "下载失败" gets its original text back.
     */
    CharSequence downloadText;
    MyProgressBarSmall download_pro;
    /**
     * Used only by downloadFile; it must be non-null by the time the user confirms a download.
     */
    DownloadService.MyBinder myBinder;
    int i = 0;
    /**
     * Results passed between the read steps. sdCardHaveFile resets its flag at the start of each
     * check, while inspectMD5 is set only inside insoectMD5.
     */
    boolean sdCardHaveFile = false, inspectMD5 = false;
    /**
     * new Handler() binds to the Looper of the thread that constructs the holder, so the
     * runnable's view updates run on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Each run with i at most 100 increments i, sets it as the progress and reposts itself after
     * 500 ms. Starting from 0 that is 101 steps, about 50 seconds, before a run finds i above 100
     * and switches the row to the read button.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (i <= 100) {
                i++;
                download_pro.setProgress(i);
                handler.postDelayed(runnable, 500);
            } else {
                download_pro.setVisibility(View.GONE);
                download_tv.setVisibility(View.GONE);
                read_tv.setVisibility(View.VISIBLE);
                handler.removeCallbacks(this);
            }
        }
    };

    public SubscribeHolder(DownloadService.MyBinder myBinder,Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        renrorex_img_iv = $(R.id.renrorex_img_iv);
        renrorex_name_tv = $(R.id.renrorex_name_tv);
        renrorex_time_tv = $(R.id.renrorex_time_tv);
        download_tv = $(R.id.download_tv);
        read_tv = $(R.id.read_tv);
        download_pro = $(R.id.download_pro);
        downloadText = download_tv.getText();
        this.context = context;
        this.myBinder = myBinder;
    }

    @Override
    public void setData(final MySubscribeBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getCover(), renrorex_img_iv);
        renrorex_name_tv.setText(data.getTitle());
        renrorex_time_tv.setText(data.getPublish_time());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Three covers span the screen width less 12dp. Example: if widthPixels is 1080 and dip2px
        // gives 36, (1080 - 36) / 3 = 348, and the height is 348 / 5 * 7 = 69 * 7 = 483, a 5:7
        // ratio truncated by integer division.
        params.width = (dm.widthPixels - Utils.dip2px(context, 12)) / 3;
        params.height = params.width / 5 * 7;
        renrorex_img_iv.setLayoutParams(params);

        // Listeners are set again on every bind, so they capture the bean bound now.
        download_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadDia(data);
            }
        });

        read_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the bean already carries the database flag, the database lookup is skipped
                // and the file check starts directly.
                if (data.isDbHaveFile()) {
                    sdCardHaveFile(data);
                } else {
                    isHaveFile(data);
                }

            }
        });

        // Progress is set from the bean on every bind, even when the branches below hide the bar.
        download_pro.setProgress(data.getDownlenth());

        if (data.isDownload()) {
            download_tv.setText(downloadText);
            // A value of 0 means no progress was recorded, so the database flag decides between
            // the read button and the download button.
            if (data.getDownlenth() == 0) {
                if (data.isDbHaveFile()) {
                    download_pro.setVisibility(View.GONE);
                    download_tv.setVisibility(View.GONE);
                    read_tv.setVisibility(View.VISIBLE);
                } else {
                    download_pro.setVisibility(View.GONE);
                    download_tv.setVisibility(View.VISIBLE);
                    read_tv.setVisibility(View.GONE);
                }
            } else if (data.getDownlenth() < 100) {
                download_pro.setVisibility(View.VISIBLE);
                download_tv.setVisibility(View.GONE);
                read_tv.setVisibility(View.GONE);
            } else {

                download_pro.setVisibility(View.GONE);
                download_tv.setVisibility(View.GONE);
                read_tv.setVisibility(View.VISIBLE);
            }
        } else {
            download_pro.setVisibility(View.GONE);
            download_tv.setVisibility(View.VISIBLE);
            read_tv.setVisibility(View.GONE);
            download_tv.setText("下载失败");
        }

    }

    /**
     * Scans every file in PDF_DOWN_PATH for an exact name match with realyname. The loop does not
     * stop at the first match, so every file name is logged. A null listing counts as no file, and
     * a bean without the database flag goes straight to the dialog.
     */
    private void sdCardHaveFile(MySubscribeBean.DataBean data) {
        sdCardHaveFile = false;
        if (data.isDbHaveFile()) {
            File[] files = FileUtil.getFileList(Constans.PDF_DOWN_PATH);
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    LogUtils.i(data.getRealyname() + "-----" + files[i].getName());
                    if (data.getRealyname().equals(files[i].getName())) {
                        sdCardHaveFile = true;
                        LogUtils.i("本地查询到文件----" + files[i].getName());
                    }
                }
            }
            if (sdCardHaveFile) {
                insoectMD5(data);
            } else {
                showDialog();
            }
        } else {
            showDialog();
        }
    }


    private void insoectMD5(MySubscribeBean.DataBean data) {
        if (sdCardHaveFile) {
            // The path is built by plain concatenation, so PDF_DOWN_PATH must end with a separator
            // for this to name the file found in that folder's listing.
            File file = new File(Constans.PDF_DOWN_PATH + data.getRealyname());
            String md5 = null;
            try {
                md5 = MD5Util.getFileMD5String(file);
                // String.equals is case-sensitive, so the stored md5 must use the same letter case
                // as the output of MD5Util.
                if (md5.equals(data.getMd5())) {
                    LogUtils.i("文件的MD5" + md5 + "\n" + "数据库的MD5" + data.getMd5());
                    inspectMD5 = true;
                } else {
                    inspectMD5 = false;
                    LogUtils.i("md5校验出错---文件的MD5" + md5 + "\n" + "数据库的MD5" + data.getMd5());
                }
            } catch (IOException e) {
                e.printStackTrace();
                inspectMD5 = false;
                LogUtils.i("catch--md5校验出错---文件的MD5" + md5 + "\n" + "数据库的MD5" + data.getMd5());
            }

            // On a match, MuPDFActivity receives the file path as ACTION_VIEW data and the issue
            // title in the "name" extra.
            if (inspectMD5) {
                Uri uri = Uri.parse(Constans.PDF_DOWN_PATH + data.getRealyname());
                Intent intent = new Intent(context,
                        MuPDFActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.putExtra("name", data.getTitle());
                context.startActivity(intent);
            } else {
                showDialog();
            }
        } else {
            LogUtils.i("本地无文件");
        }
    }

    // 通过数据库查询
    public void isHaveFile(MySubscribeBean.DataBean data) {
        // Reads every DBUtil record. For each record whose uuid equals the bean's and whose md5 is
        // non-empty, it copies md5, realyname and the database flag onto the bean, so a later
        // matching record overwrites an earlier one. An empty or null result, or a DbException,
        // clears the flag, while a list with no match leaves the flag unchanged; the file check
        // then runs in every case.
        try {
            List<PDFDBBean> list = DBUtil.selectAll();
            if (null != list && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.i(list.get(i).getPDFName() + "----" + list.get(i).getMd5());
                    if (data.getUuid().equals(list.get(i).getUuid())) {
                        if (list.get(i).getMd5() != null && !list.get(i).getMd5().isEmpty()) {
                            //本地查询到文件
                            data.setMd5(list.get(i).getMd5());
                            data.setDbHaveFile(true);
                            data.setRealyname(list.get(i).getRealyname());
                            LogUtils.i("本地查询到文件--" + list.get(i).getPDFName());
                        }
                    }
                }
            } else {
                //无文件
                data.setDbHaveFile(false);
            }
        } catch (DbException e) {
            e.printStackTrace();
            //无文件
            data.setDbHaveFile(false);
        }
        sdCardHaveFile(data);
    }

    /**
     * Reached from the file check when the file is absent or its MD5 does not match the stored
     * one.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("本地文件已失效，重新下载吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Copies the bean's title, id as text, PDF URL, uuid, publish time and cover into a FileInfo,
     * adds the user uuid held in MainActivity.user_uuid, and appends it to the service binder's
     * list.
     */
    private void downloadFile(MySubscribeBean.DataBean data) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(data.getTitle());
        fileInfo.setId(data.getId() + "");
        fileInfo.setUrl(data.getPdf_url());
        fileInfo.setUuid(data.getUuid());
        fileInfo.setUseruuid(MainActivity.user_uuid);
        fileInfo.setTime(data.getPublish_time());
        fileInfo.setImgUrl(data.getCover());
        myBinder.appendToCurrentList(fileInfo);
    }

    /**
     * Only the confirm button starts the download; cancel just closes the dialog.
     */
    private void showDownloadDia(final MySubscribeBean.DataBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("开始下载本期电脑报？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadFile(data);
            }
        });
        builder.show();
    }

}

// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// the version dialog (更新/取消). 更新 downloads the package (progress dialog when the params ask
// for it) into the app's cache and reports to the APKDownloadListener.
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionDialogActivity extends Activity {
    private APKDownloadListener apkDownloadListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;
    private AlertDialog versionDialog;
    private ProgressDialog progressDialog;
    private VersionParams params;
    private String downloadUrl, title, updateMsg;
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (VersionParams) getIntent().getSerializableExtra(AVersionService.PARAMS);
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        title = getIntent().getStringExtra("title");
        updateMsg = getIntent().getStringExtra("updateMsg");
        showVersionDialog();
    }

    public void showVersionDialog() {
        versionDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(updateMsg)
                .setPositiveButton("更新", (d, w) -> {
                    if (commitClickListener != null) commitClickListener.onCommitClick();
                    download();
                })
                .setNegativeButton("取消", null).create();
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.setOnDismissListener(d -> {
            if (dialogDismissListener != null) dialogDismissListener.dialogDismiss(d);
            if (!downloading) finish();
        });
        versionDialog.show();
    }

    private void download() {
        downloading = true;
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        // The package always goes to the app's cache here; the library's params carry a download
        // path of their own, which this stub does not have.
        final File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                name != null ? name : "update.apk");
        if (!params.forceRedownload && file.exists()) {
            finishDownload(file);
            return;
        }
        if (params.showDownloadingDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载");
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(downloadUrl).openConnection();
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + c.getResponseCode());
                long total = c.getContentLength(), done = 0;
                int last = -1;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (p != last) runOnUiThread(() -> onProgress(p));
                        last = p;
                    }
                }
                if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                runOnUiThread(() -> finishDownload(file));
            } catch (IOException e) {
                Log.e("VersionDialogActivity", "download failed: " + e);
                part.delete();
                runOnUiThread(() -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    if (apkDownloadListener != null) apkDownloadListener.onDownloadFail();
                    finish();
                });
            }
        }).start();
    }

    private void onProgress(int progress) {
        if (progressDialog != null) progressDialog.setProgress(progress);
        if (apkDownloadListener != null) apkDownloadListener.onDownloading(progress);
    }

    private void finishDownload(File file) {
        if (progressDialog != null) progressDialog.dismiss();
        if (apkDownloadListener != null) apkDownloadListener.onDownloadSuccess(file);
        finish();
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
    }

    public void setCommitClickListener(CommitClickListener listener) {
        commitClickListener = listener;
    }

    public void setDialogDimissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    @Override
    protected void onDestroy() {
        if (versionDialog != null && versionDialog.isShowing()) versionDialog.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}

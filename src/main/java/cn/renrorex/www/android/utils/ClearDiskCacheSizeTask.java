/*
 * Empties Glide's disk cache on a background thread, hiding the size text and showing a progress
 * bar meanwhile. When it finishes, it restores the text, shows a toast and starts
 * GetDiskCacheSizeTask on Glide's default cache folder inside the app cache directory so that the
 * shown size is updated.
 */
package cn.renrorex.www.android.utils;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

import org.xutils.x;

public class ClearDiskCacheSizeTask extends AsyncTask<Void, Void, Void> {

    private final TextView resultView;
    private final ProgressBar progressBar;

    public ClearDiskCacheSizeTask(TextView resultView, ProgressBar progressBar) {
        this.resultView = resultView;
        this.progressBar = progressBar;
    }



    @Override
    protected Void doInBackground(Void... params) {
        // Glide's clearDiskCache must not run on the main thread, which is why it runs in
        // doInBackground.
        Glide.get(x.app().getApplicationContext()).clearDiskCache();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        resultView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
Utils.ToastUtils("缓存已清除");
        // Works out the size again after clearing, so the text shows what is left in the cache.
        new GetDiskCacheSizeTask(resultView).execute(new File(x.app().getApplicationContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
    }

    @Override
    protected void onPreExecute() {
        resultView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

}

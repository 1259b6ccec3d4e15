/*
 * Keeps the in-progress download list and the registered listeners as service state, reached only
 * through the bound MyBinder. appendToCurrentList queues an item, starts its thread and kicks off
 * a Handler loop that reports to every listener. The loop stops as soon as the list is empty, and
 * each new append restarts it.
 */
package cn.renrorex.www.android.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import cn.renrorex.www.android.beans.FileInfo;
import cn.renrorex.www.android.event.DownloanThread;
import cn.renrorex.www.android.listener.OnDownLoadBackListener;

import java.util.ArrayList;

/**
 * 报纸 PDF 下载服务。每个任务交给一个 DownloanThread（保存文件、通知栏进度、记入数据库）；
 * 有任务时每半秒把当前任务列表（含进度）回报给登记的监听者，由监听者在完成或失败后移除任务。
 */
public class DownloadService extends Service {

    /**
     * Shared by the binder, the report loop and listeners, which remove finished items through
     * deleteToCurrentList.
     */
    private final ArrayList<FileInfo> currentList = new ArrayList<>();
    private final ArrayList<OnDownLoadBackListener> listeners = new ArrayList<>();
    /**
     * Created on the thread that builds the service, so report runs there and touches the lists
     * from that thread.
     */
    private final Handler handler = new Handler();
    private final MyBinder binder = new MyBinder();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending copy of this runnable so that several appends in a row
            // still leave a single polling chain.
            handler.removeCallbacks(this);
            // An empty list ends the loop without rescheduling, so no timer stays alive while
            // nothing downloads.
            if (currentList.isEmpty()) {
                return;
            }
            // Iterates over a copy so a listener may unregister during its callback without
            // breaking the loop.
            for (OnDownLoadBackListener listener : new ArrayList<>(listeners)) {
                // Each listener gets its own list copy, but the FileInfo objects inside are the
                // shared ones.
                listener.onDownloadSize(new ArrayList<>(currentList));
            }
            // Polls every 500 ms for as long as at least one item remains.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Removes the pending poll so the runnable does not fire after the service is gone.
        handler.removeCallbacks(report);
        super.onDestroy();
    }

    public class MyBinder extends Binder {

        public void appendToCurrentList(FileInfo fileInfo) {
            currentList.add(fileInfo);
            // The item is in the list before its thread starts, so the first report already
            // includes it.
            new DownloanThread().Download2(fileInfo);
            // Posting while a loop is running is harmless, because run cancels duplicate posts
            // first.
            handler.post(report);
        }

        public void deleteToCurrentList(FileInfo fileInfo) {
            currentList.remove(fileInfo);
        }

        public ArrayList<FileInfo> getCurrentList() {
            // Returns the live list itself, so changes made by the caller affect what the service
            // reports.
            return currentList;
        }

        public void registDownLoadListener(OnDownLoadBackListener listener) {
            listeners.add(listener);
        }

        public void unregistDownLoadListener(OnDownLoadBackListener listener) {
            listeners.remove(listener);
        }
    }
}

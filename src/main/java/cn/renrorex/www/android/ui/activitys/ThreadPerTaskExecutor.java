/*
 * Runs each submitted task on a new thread started at once, so tasks never queue or share a
 * thread.
 */
package cn.renrorex.www.android.ui.activitys;

import java.util.concurrent.Executor;

class ThreadPerTaskExecutor implements Executor {
    public void execute(Runnable r) {
        new Thread(r).start();
    }
}

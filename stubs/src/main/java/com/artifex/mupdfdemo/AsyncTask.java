// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo), written from the app's calls:
// MuPDF's own AsyncTask: doInBackground on a worker thread, onPostExecute on the main thread.
package com.artifex.mupdfdemo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        EXECUTOR.execute(() -> {
            final Result r = doInBackground(params);
            MAIN.post(() -> onPostExecute(r));
        });
        return this;
    }
}

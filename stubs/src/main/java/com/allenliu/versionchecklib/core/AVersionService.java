// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// the service a version check starts. It requests the params' URL off the main thread and hands the
// answer to onResponses on the main thread; showVersionDialog opens VersionDialogActivity.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AVersionService extends Service {
    static final String PARAMS = "VERSION_PARAMS";
    private VersionParams versionParams;

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        versionParams = (VersionParams) intent.getSerializableExtra(PARAMS);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(versionParams.requestUrl).openConnection();
                // This stub sends only the method, with no headers or request parameters, and its
                // method enum holds GET alone; the library's params also carry headers, request
                // parameters and POST requests.
                c.setRequestMethod(versionParams.requestMethod.name());
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + c.getResponseCode());
                final String body = read(c.getInputStream());
                main.post(() -> {
                    onResponses(AVersionService.this, body);
                    stopSelf(startId);
                });
            } catch (IOException e) {
                Log.e("AVersionService", "version request failed: " + e);
                main.post(() -> stopSelf(startId));
            }
        }).start();
        return START_NOT_STICKY;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        startActivity(new Intent(this, VersionDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(PARAMS, versionParams).putExtra("downloadUrl", downloadUrl)
                .putExtra("title", title).putExtra("updateMsg", updateMsg));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

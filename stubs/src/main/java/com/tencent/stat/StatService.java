// Stand-in for Tencent MTA analytics (com.tencent.stat), written from the app's calls:
// there is no analytics server here, so nothing is sent; the calls only log what they were given.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        Log.d("StatService", "start " + appKey + " " + sdkVersion);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.d("StatService", "event " + event + " " + properties);
    }
}

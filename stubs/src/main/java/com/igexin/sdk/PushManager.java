// Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's calls:
// the push client. Its client id is a random id made once on this device and kept in the app's
// preferences; there is no push server here, so no message arrives unless delivered to the
// registered GTIntentService (see its ACTION_* constants).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    /** Registers the app's receiver service and reports the service pid and client id to it. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        context.startService(new Intent(context, service).setAction(GTIntentService.ACTION_SERVICE_PID)
                .putExtra("pid", Process.myPid()));
        context.startService(new Intent(context, service).setAction(GTIntentService.ACTION_CLIENT_ID)
                .putExtra("clientid", getClientid(context)));
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String cid = sp.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", cid).apply();
        }
        return cid;
    }
}

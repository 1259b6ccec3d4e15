/*
 * Receives callbacks from the push SDK's intent service and turns pass-through messages into an
 * opened article screen. A message payload is read as bytes, decoded to a string and parsed by
 * Gson into a push bean, whose uuid is handed to the article detail screen along with type 2. The
 * client-id and command-result callbacks only log what they get. The pid and online-state
 * callbacks do nothing.
 */
package cn.renrorex.www.android.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.renrorex.www.android.beans.PushBean;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class IntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        Log.i("RENROREX", "推送MessageData----" + msg.getMessageId() + "\n" + msg.getPayloadId() + "\n" + msg.getPayload() + "\n" + msg.getTaskId() + "\n" + msg.getClientId() + "\n" + msg.toString());
        // A null payload is only logged, so no screen is opened for that message.
        byte[] temp = msg.getPayload();
        if (temp == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decoded with the platform default charset before Gson parses it as JSON.
            String data = new String(temp);
            Log.i("RENROREX", "推送---" + data);
            PushBean bean = new Gson().fromJson(data, PushBean.class);
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            // NEW_TASK is needed because the activity is started from a service context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The detail screen gets exactly two extras from a push: type 2 and the uuid taken
            // from the payload.
            intent.putExtra("type", 2);
            intent.putExtra("uuid", bean.getUuid());
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i("RENROREX", "推送CommandResult----" + cmdMessage.toString());
    }

}

// Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's calls:
// a pass-through (透传) message as handed to GTIntentService.onReceiveMessageData.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private final String taskId, messageId, payloadId, clientId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, byte[] payload, String clientId) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
        this.clientId = clientId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public String toString() {
        return "GTTransmitMessage{taskId=" + taskId + ", messageId=" + messageId + ", payloadId=" + payloadId
                + ", payload=" + (payload == null ? 0 : payload.length) + " bytes, clientId=" + clientId + "}";
    }
}

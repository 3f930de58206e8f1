/*
 * Stand-in for MobPush's custom (pass-through) message (com.mob.pushsdk).
 */
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private String messageId;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }
}
